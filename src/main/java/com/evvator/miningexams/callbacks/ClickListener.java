package com.evvator.miningexams.callbacks;

/**
 * Told by MyApplication.notifyAppStateChanged, e.g. when a push message arrives.
 */
public interface ClickListener {
	void onAppStateChanged();
}
