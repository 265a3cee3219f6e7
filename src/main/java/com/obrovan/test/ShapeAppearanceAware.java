package com.obrovan.test;

import androidx.annotation.NonNull;

public interface ShapeAppearanceAware {
  /**
   * The model argument must not be null.
   */
  void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
