/*
 * Adds visible and display counts to a data source of objects.
 */
package com.obrovan.test;

public interface CountedDataSet extends ChartDataSource2<Object> {
    int getVisibleCount();

    int getDisplayCount();
}
