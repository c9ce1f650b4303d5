package com.evvator.miningexams.math;

public class LargeFactorial {
    private int length = 1;
    /**
     * Fixed capacity of 1000 digits; a result needing more overflows the array.
     */
    private int[] digits = new int[1000];

    LargeFactorial() {}

    /**
     * Multiplies the current large number by an int x.
     * @param x the other number
     * @param len the number of digits in the current large number
     * @return the new number of digits in the current number
     */
    private int multiplyDigits(int x, int len) {
        // Each step keeps digit*x+carry within int, so x must stay small; e.g. 9*x+carry must not
        // overflow.
        int carry = 0; // the carried results.
        for (int i = 0; i < len; ++i) {
            int newCarry = digits[i] * x + carry;
            digits[i] = newCarry % 10;
            carry = newCarry / 10;
        }
        // Leftover carry becomes new high digits, e.g. 24*5: digits 4,2 give 0,2 with carry 1, so
        // 120.
        while (carry != 0) {
            digits[len++] = carry % 10;
            carry /= 10;
        }
        return len;
    }

    /**
     * Returns the number of digits in the current number.
     * @return the number of digits
     */
    public int getLength() {
        return length;
    }

    /**
     * Calculates the factorial of some number n and returns it as the digits
     * array, least significant digit first; only the first {@link #getLength()}
     * entries belong to the number.
     * @param n the number to find the factorial of
     * @return the digit array
     */
    public int[] factorial(int n) {
        // Starts again from 1; digits above the length are overwritten before they are read.
        length = 1;
        digits[0] = 1;
        for (int i = 2; i <= n; ++i) {
            length = multiplyDigits(i, length);
        }
        return digits;
    }
}
