/*
 * Read access to chart on, highlight and value-drawing flags, plus bar settings.
 */
package com.obrovan.test;

public interface ChartDataView extends ChartProvider {
  boolean isChartEnabled();
  boolean isHighlightEnabled();
  boolean isDrawValuesEnabled();
  
  ChartSettings getBarData();
}
