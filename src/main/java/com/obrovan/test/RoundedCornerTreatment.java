package com.obrovan.test;

import androidx.annotation.NonNull;

public class RoundedCornerTreatment extends ShapeDrawer {

  float cornerRadius = -1;

    @Override
    public void getCornerPath(
            @NonNull MessageStatus shadowPath,
                              float angle,
                              float interpolation,
                              float radius) {
        float size = radius;

        shadowPath.arcTo(
                0,
                interpolation * size,
                180,
                180 - angle);

        // Diameter scaled by interpolation: radius 8 at interpolation 0.5 gives an 8 by 8 box for
        // the arc.
        float edgeOffset = 2 * interpolation * size;
        shadowPath.addArc(
                0,
                0,
                edgeOffset,
                edgeOffset,
                180,
                angle);
    }
}
