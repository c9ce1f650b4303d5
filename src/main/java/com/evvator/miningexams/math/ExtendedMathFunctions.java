package com.evvator.miningexams.math;

import com.b.a.a.e;
import com.b.a.a.f;
import com.b.a.a.h;

import java.util.Iterator;

/**
 * A simple extension of the built-in evaluator functions
 * to include sqrt, cbrt and inverse trig in degrees.
 */
public class ExtendedMathFunctions extends e {
    private static final f SQRT_FUNC = new f("sqrt", 1);
    private static final f CBRT_FUNC = new f("cbrt", 1);
    private static final f ASIND_FUNC = new f("asind", 1);
    private static final f ACOSD_FUNC = new f("acosd", 1);
    private static final f ATAND_FUNC = new f("atand", 1);

    /**
     * Starts from the base evaluator's default functions so the built-ins stay available alongside
     * the new ones.
     */
    private static final h FUNCTIONS = e.a();

    static {
        FUNCTIONS.a(SQRT_FUNC);
        FUNCTIONS.a(CBRT_FUNC);
        FUNCTIONS.a(ASIND_FUNC);
        FUNCTIONS.a(ACOSD_FUNC);
        FUNCTIONS.a(ATAND_FUNC);
    }

    public ExtendedMathFunctions() {
        super(FUNCTIONS);
    }

    @Override
    public Double b(f function, Iterator<Double> iterator, Object o) {
        // Compared by reference, so only these exact static instances match; an equal-looking f
        // built elsewhere falls through to super.
        if (function == SQRT_FUNC) {
            return Math.sqrt(iterator.next());
        } else if (function == CBRT_FUNC) {
            return Math.cbrt(iterator.next());
        } else if (function == ASIND_FUNC) {
          // Math.asin returns NaN outside [-1, 1]; e.g. asind(0.5) gives 30.
          return  Math.toDegrees(Math.asin(iterator.next()));
        } else if (function == ACOSD_FUNC) {
          return  Math.toDegrees(Math.acos(iterator.next()));
        } else if (function == ATAND_FUNC) {
          return  Math.toDegrees(Math.atan(iterator.next()));
        }
        return super.b(function, iterator, o);
    }

    // Routes the untyped evaluation to the Double-typed one.
    @Override
    public Object a(f function, Iterator iterator, Object o) {
        // Without this override the untyped path would not reach the custom functions.
        return b(function, iterator, o);
    }
}
