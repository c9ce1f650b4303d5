package com.evvator.miningexams.callbacks;

/**
 * Signals start of work and errors with a message.
 */
public interface ErrorCallback {
	void onError(String message);
	void onStart();
}
