/*
 * Builds a rounded corner as a circular arc inside a square whose side is twice the radius scaled
 * by the interpolation.
 */
package com.obrovan.test;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

import androidx.annotation.NonNull;

public class RoundedCornerTreatment extends CornerTreatment {

  float cornerRadius = -1;

    @Override
    public void getCornerPath(
            @NonNull ShapePath shadowPath,
                              float angle,
                              float interpolation,
                              float radius) {
        float size = radius;

        // The path starts at (0, interpolation × radius), with the shadow starting at 180 degrees
        // and sweeping 180 − angle.
        shadowPath.reset(
                0,
                interpolation * size,
                180,
                180 - angle);

        // With radius 8 and interpolation 1 the arc's bounding square is 16 by 16; the arc starts
        // at 180 degrees and sweeps the corner's angle.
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
