/*
 * Holds one answer option as a numeric position paired with its display text, set and read through
 * accessors.
 */
package com.evvator.miningexams.model;

public class Choice {
    private int index;
    private String label;
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getLabel() {
        return label;
    }
}
