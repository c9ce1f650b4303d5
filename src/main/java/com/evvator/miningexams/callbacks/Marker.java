package com.evvator.miningexams.callbacks;

/**
 * Marker Interface
 */

public interface Marker {
}
