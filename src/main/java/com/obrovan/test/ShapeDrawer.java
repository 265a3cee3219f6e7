/*
 * Measures a CornerSize against outBounds to get a radius and forwards it, with the center point,
 * to drawWithRadius.
 */
package com.obrovan.test;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapePath;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class ShapeDrawer {
    public void drawWithRadius(@NonNull ShapePath ssv, float cx, float cy, float radius) {
        throw null;
    }

    public void drawWithBounds(@NonNull ShapePath ssv, float cx, float cy,
                                                      @NonNull RectF outBounds,
                                                      @NonNull CornerSize measurer) {
        // The radius depends on outBounds, so a relative corner size scales with the rectangle.
        float radius = measurer.getCornerSize(outBounds);
        drawWithRadius(ssv, cx, cy, radius);
    }
}
