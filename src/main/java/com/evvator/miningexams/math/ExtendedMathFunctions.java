/*
 * Extends a double-valued expression evaluator with five one-argument functions: square root, cube
 * root, and arcsine, arccosine and arctangent in degrees. The static block adds them to the
 * parameter set passed to the superclass constructor. The evaluate method handles these five and
 * passes every other function to the built-in handling.
 */
package com.evvator.miningexams.math;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Iterator;

/**
 * A simple extension of the built-in evaluator functions
 * to include sqrt, cbrt and inverse trig in degrees.
 */
public class ExtendedMathFunctions extends DoubleEvaluator {
    private static final Function SQRT_FUNC = new Function("sqrt", 1);
    private static final Function CBRT_FUNC = new Function("cbrt", 1);
    private static final Function ASIND_FUNC = new Function("asind", 1);
    private static final Function ACOSD_FUNC = new Function("acosd", 1);
    private static final Function ATAND_FUNC = new Function("atand", 1);

    private static final Parameters FUNCTIONS = DoubleEvaluator.getDefaultParameters();

    static {
        FUNCTIONS.add(SQRT_FUNC);
        FUNCTIONS.add(CBRT_FUNC);
        FUNCTIONS.add(ASIND_FUNC);
        FUNCTIONS.add(ACOSD_FUNC);
        FUNCTIONS.add(ATAND_FUNC);
    }

    public ExtendedMathFunctions() {
        super(FUNCTIONS);
    }

    @Override
    protected Double evaluate(Function function, Iterator<Double> iterator, Object o) {
        // Matches by reference, so only the exact Function instances registered above are caught;
        // each takes one argument, read with a single next().
        if (function == SQRT_FUNC) {
            return Math.sqrt(iterator.next());
        } else if (function == CBRT_FUNC) {
            return Math.cbrt(iterator.next());
        } else if (function == ASIND_FUNC) {
          // Math.asin returns radians, so asind(1) gives π/2, converted to 90; inputs outside
          // -1..1 give NaN.
          return  Math.toDegrees(Math.asin(iterator.next()));
        } else if (function == ACOSD_FUNC) {
          return  Math.toDegrees(Math.acos(iterator.next()));
        } else if (function == ATAND_FUNC) {
          return  Math.toDegrees(Math.atan(iterator.next()));
        }
        return super.evaluate(function, iterator, o);
    }
}
