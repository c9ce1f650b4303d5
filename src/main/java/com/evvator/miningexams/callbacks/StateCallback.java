/*
 * Implementers are told through onEnabled or onDisabled when a state changes.
 */
package com.evvator.miningexams.callbacks;

public interface StateCallback {
	void onEnabled();
	void onDisabled();
}
