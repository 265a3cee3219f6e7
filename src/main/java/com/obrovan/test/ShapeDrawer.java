package com.obrovan.test;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class ShapeDrawer {
    public void drawWithRadius(@NonNull lf1 ssv, float cx, float cy, float radius) {
        throw null;
    }

    public void drawWithBounds(@NonNull lf1 ssv, float cx, float cy,
                                                      @NonNull RectF outBounds,
                                                      @NonNull bf1 measurer) {
        // The radius comes from the measurer, and drawing then goes through drawWithRadius, so
        // overriding that method covers both entry points.
        float radius = measurer.a(outBounds);
        drawWithRadius(ssv, cx, cy, radius);
    }
}
