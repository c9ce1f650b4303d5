package com.evvator.miningexams.callbacks;

/**
 * Receives a click without view arguments.
 */
public interface ClickListener {
	void onClick2();
}
