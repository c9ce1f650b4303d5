/*
 * Implementers receive one text message per call, through onMessage.
 */
package com.evvator.miningexams.callbacks;

public interface MessageCallback {
	void onMessage(String message);
}
