package com.obrovan.test;

/**
 * Styling information of a bar data set.
 */
public interface BarDataProvider extends ItemCountSource<BarEntry> {

    /**
     * Getters only; implementations decide the defaults and value ranges.
     */
    int getFillColor();

    int getBarShadowColor();

    int getHighlightAlpha();

    boolean isDrawBarShadow();

    String[] getStackLabels();

    int getFillAlpha();

    float getBarBorderWidth();
}
