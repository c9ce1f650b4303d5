package com.evvator.miningexams.interfaces;

import java.util.List;

/**
 * An entry of an offer list that may hold a list of tests.
 */
public interface ListItem {
    /**
     * The element type is left open; each implementation decides what a test is.
     */
    List<?> getTests();

    boolean isValid();
}
