/*
 * Chart data provider that also exposes its line data as an ItemList.
 */
package com.obrovan.test;

public interface LineDataProvider extends ChartDataProvider {

    ItemList getLineData();
}
