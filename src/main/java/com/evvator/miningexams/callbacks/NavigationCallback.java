/*
 * Implementers handle forward and back moves through onForward and onBack.
 */
package com.evvator.miningexams.callbacks;

public interface NavigationCallback {
	void onForward();
	void onBack();
}
