package com.evvator.miningexams.utils;

/**
 * Told by MyApplication.logObject that a competition test was attempted (the object is its test id).
 */
public interface Logger {
    /**
     * The id arrives as Object, so implementations must cast it themselves.
     */
    void onTestAttempted(Object o);
}
