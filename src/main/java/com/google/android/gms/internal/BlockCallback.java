package com.google.android.gms.internal;

/**
 * One round over a shared CipherState; StateMixer3 implements it.
 */
interface BlockCallback {
    /**
     * Returns nothing, so a round can act only by writing into the given arrays or the shared
     * state.
     */
    void mix(byte[] block, byte[] blockBatchEnd);
}
