/*
 * Contract for objects whose corner and edge shape can be replaced with a Material
 * ShapeAppearanceModel.
 */
package com.obrovan.test;

import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.annotation.NonNull;

public interface ShapeAppearanceAware {
  void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
