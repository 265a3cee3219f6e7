/*
 * Read access to a chart's data, its visible-count limit, highlight distance and y range.
 */
package com.obrovan.test;

public interface ChartDataSource {
    ChartDataModel getData();

    int getMaxVisibleCount();

    float getMaxHighlightDistance();

    float getYChartMax();

    float getYChartMin();
}
