package com.evvator.miningexams.api;

/**
 * Receives the raw reply of one request: the body, a failed request, or no connection.
 */
public interface ApiCallback2 {
    void onSuccess(String response);

    /**
     * Gets the error body, or the code and reason when the body is empty.
     */
    void onFailure(String response);

    void onMessage(String response);
}
