/*
 * Material CornerSize whose radius scales with the shape's height: the radius is fraction times
 * the bounds height. Example: 0.5 on a 40-pixel-tall rect gives 20, a pill shape. equals and
 * hashCode use only fraction.
 */
package com.obrovan.test;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class FractionalShapeSize implements CornerSize {
    private final float fraction;

    public FractionalShapeSize(@FloatRange(from = 0.0d, to = 1.0d) float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getCornerSize(@NonNull RectF rect) {
        return this.fraction * rect.height();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FractionalShapeSize)) {
            return false;
        }
        if (this.fraction != ((FractionalShapeSize) obj).fraction) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.fraction)});
    }
}
