/*
 * Pairs an int index with a label. Both are set only in the constructor and have no setters, so
 * they keep the values they were given.
 */
package com.obrovan.test;

public class IndexedLabel {
    private int index;
    private String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
