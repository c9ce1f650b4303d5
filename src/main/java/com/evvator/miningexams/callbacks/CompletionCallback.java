/*
 * Implementers are told through onDone that some piece of work has finished.
 */
package com.evvator.miningexams.callbacks;

public interface CompletionCallback {
	void onDone();
}
