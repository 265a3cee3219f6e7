/*
 * Reads an ImageView's image matrix into one reused Matrix and writes animated values straight
 * back through setImageMatrix.
 */
package com.obrovan.test;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * {@link Property} implementation used to expose {@link ImageView#setImageMatrix(Matrix)} to
 * property animation.
 */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {

  private final Matrix matrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @NonNull
  @Override
  public Matrix get(@NonNull ImageView imageView) {
    // get returns the same Matrix instance on every call and overwrites it each time, so a caller
    // that keeps the value must copy it first.
    matrix.set(imageView.getImageMatrix());
    return matrix;
  }

  @Override
  public void set(@NonNull ImageView imageView, @NonNull Matrix matrix) {
    imageView.setImageMatrix(matrix);
  }
}
