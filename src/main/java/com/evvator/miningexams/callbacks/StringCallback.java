/*
 * Implementers receive either a result string on success or a failure message.
 */
package com.evvator.miningexams.callbacks;

public interface StringCallback {
	void onSuccess(String result);

	void onFailure(String message);
}
