/*
 * Declares the contract for one chart data set whose entries are of type T. It covers the set's
 * label and visibility, colors and fill colors by index, the entry count and x bounds, and its
 * axis dependency and mode. It also covers value text typeface, formatter and drawing flags, line,
 * circle and form sizes, and the highlight flag. Lookups map an index, an x value or an x/y point
 * to entries, and an index to highlights.
 */
package com.obrovan.test;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

public interface ChartDataSet<T extends ChartEntry> {
  // 数据集相关信息
  String getLabel();
  boolean isVisible();

  // 数据相关信息
  List<Integer> getColors();
  int getColorAt(int index);
  int getColorCount();

  int getEntryCount();
  float getXMin();
  float getXMax();
  void calcMinMax(float fromX, float toX);

  AxisDependency getAxisDependency();

  ChartConfig.Mode getMode();

  Typeface getValueTypeface();
  ValueFormatter getValueFormatter();
  void setValueFormatter(ValueFormatter formatter);
  boolean isDrawValuesEnabled();

  float getFormSize();
  float getFormLineWidth();
  float getXOffset();

  boolean isDrawFilled();

  int getFillColorAt(int index);

  FillStyle.Format getFillFormat();

  // <editor-fold desc="Line">
  float getLineWidth();

  DashPathEffect getDashPathEffect();
  // </editor-fold>

  // <editor-fold desc="Circle">
  float getCircleRadius();
  boolean isDrawCircles();
  // </editor-fold>

  // <editor-fold desc="提示相关信息">
  boolean isHighlightEnabled();
  // </editor-fold>

  // <editor-fold desc="点击相关信息">
  int indexOfEntry(T e);
  T getEntryForIndex(int index);

  T getEntryForXY(float xValue, float yValue, DataSeries.Rounding rounding);
  T getEntryAtXY(float x, float y);
  List<T> getEntriesForXValue(float xValue);

  List<Highlight> getDataSetList();

  Highlight getHighlightAt(int index);

  Highlight getHighlight();
}
