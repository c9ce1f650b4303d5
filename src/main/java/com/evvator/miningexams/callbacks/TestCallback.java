package com.evvator.miningexams.callbacks;

import com.evvator.miningexams.model.TestListItem;

/**
 * Callback receiving a test item
 */

public interface TestCallback {
	/**
	 * Receives one selected test item.
	 */
	void accept(TestListItem item);
}
