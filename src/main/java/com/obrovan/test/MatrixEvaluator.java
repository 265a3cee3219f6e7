/*
 * Interpolates two 3x3 matrices entry by entry for animators: a scale entry going from 1 to 3 at
 * fraction 0.25 gives 1 + 2 × 0.25 = 1.5. The same arrays and result matrix are reused on every
 * call, so callers must copy the result to keep it.
 */
package com.obrovan.test;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    private final Matrix result = new Matrix();

    @Override
    @NonNull
    public Matrix evaluate(float value, @NonNull Matrix startValue, @NonNull Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            endValues[i] = startValues[i] + (endValues[i] - startValues[i]) * value;
        }
        result.setValues(endValues);
        return result;
    }
}
