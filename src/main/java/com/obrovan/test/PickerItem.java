/*
 * Contract for a picker entry: its display text and a drawable of any type.
 */
package com.obrovan.test;

public interface PickerItem {
  String getPickerViewText();
  Object getPickerDrawable();
}
