/*
 * Chart data over entry sets whose bar width ratio starts at 0.85.
 */
package com.obrovan.test;

public class ChartSettings extends ChartDataBase<ChartEntrySet> {
  private float barWidthRatio = 0.85f;

  public float getBarWidthRatio() {
    return barWidthRatio;
  }

}
