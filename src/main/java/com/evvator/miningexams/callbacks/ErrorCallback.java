package com.evvator.miningexams.callbacks;

/**
 * Signals an empty cart and errors with a message.
 */
public interface ErrorCallback {
	void onError(String message);
	void onCartEmpty();
}
