/*
 * Implementers receive one of two outcomes, through onPositive or onNegative.
 */
package com.evvator.miningexams.callbacks;

public interface ActionCallback {
	void onPositive();
	void onNegative();
}
