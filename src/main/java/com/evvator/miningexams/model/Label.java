/*
 * Holds one text value, readable only through its getter.
 */
package com.evvator.miningexams.model;

@SuppressWarnings("ALL")
public class Label {

    private String text;

    public Label() {
    }

    public String getText() {
        return text;
    }

}
