package com.obrovan.test;

/**
 * Read-only holder of four margin values. With no setters here, unset fields read as 0.
 */
public final class Margins {

    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Gets the left margin.
     *
     * @return the margin.
     */
    public int getLeft() {
        return left;
    }

    /**
     * Gets the right margin.
     *
     * @return the margin.
     */
    public int getRight() {
        return right;
    }

    /**
     * Gets the top margin.
     *
     * @return the margin.
     */
    public int getTop() {
        return top;
    }

    /**
     * Gets the bottom margin.
     *
     * @return the margin.
     */
    public int getBottom() {
        return bottom;
    }
}
