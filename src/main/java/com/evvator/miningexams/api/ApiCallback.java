package com.evvator.miningexams.api;

/**
 * Receives the outcome of a request that a model made: the url doubles as the tag.
 */
public interface ApiCallback {
    void onSuccess(String url, String status, Object data);

    void onFailure(String url, String status, Object message);

    /**
     * Fragments treat this as a lost connection and offer a retry.
     */
    void onMessage(String url, Object message);
}
