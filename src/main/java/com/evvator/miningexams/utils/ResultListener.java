/*
 * Callback that receives one result object of any type.
 */
package com.evvator.miningexams.utils;

public interface ResultListener {
    void onResult(Object data);
}
