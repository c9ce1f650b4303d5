/*
 * Implementers receive an untyped object plus one boolean flag per result.
 */
package com.evvator.miningexams.callbacks;

public interface ResultCallback {
    void onResult(Object object, boolean val);
}
