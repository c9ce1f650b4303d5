/*
 * Single no-argument callback for a click-like event.
 */
package com.evvator.miningexams.utils;

public interface ClickListener {
    void onClick();
}
