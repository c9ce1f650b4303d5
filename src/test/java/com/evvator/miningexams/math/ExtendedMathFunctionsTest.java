/*
 * Checks that the evaluator adds sqrt, cbrt and the inverse sine, cosine and tangent in degrees
 * alongside its own operators, each to within 1e-9.
 */
package com.evvator.miningexams.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExtendedMathFunctionsTest {

    @Test
    public void addedFunctionsEvaluateBesideTheBuiltIns() {
        ExtendedMathFunctions evaluator = new ExtendedMathFunctions();
        assertEquals(5.0, evaluator.evaluate("sqrt(25)"), 1e-9);
        assertEquals(-3.0, evaluator.evaluate("cbrt(-27)"), 1e-9);
        assertEquals(30.0, evaluator.evaluate("asind(0.5)"), 1e-9);
        assertEquals(60.0, evaluator.evaluate("acosd(0.5)"), 1e-9);
        assertEquals(45.0, evaluator.evaluate("atand(1)"), 1e-9);
        assertEquals(7.0, evaluator.evaluate("sqrt(9)+2^2"), 1e-9);
        // 2 lies outside asin's range, so the result is NaN rather than an exception.
        assertTrue(Double.isNaN(evaluator.evaluate("asind(2)")));
    }
}
