package com.google.android.gms.internal;

/**
 * One round over a shared state; the mixers implement it.
 */
interface ik {
    /**
     * Returns nothing, so a round can act only by writing into the given arrays or the shared
     * state.
     */
    void a(byte[] first, byte[] second);
}
