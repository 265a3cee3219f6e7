package com.obrovan.test;

import java.util.Random;

/**
 * Sets a random vector on the frame: its length lies between minRadius and maxRadius,
 * its angle (in degrees) between minAngle and maxAngle.
 */
public class RadialInitializer implements Initializer {

    private float minRadius, maxRadius;
    private int minAngle, maxAngle;

    public RadialInitializer(float minRadius, float maxRadius, int minAngle, int maxAngle) {
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;

        // bring both angles into non-negative degrees and keep minAngle <= maxAngle
        while (this.minAngle < 0) {
            this.minAngle += 360;
            this.maxAngle += 360;
        }

        while (this.maxAngle < 0) {
            this.maxAngle += 360;
        }

        // Both angles shift together while minAngle is negative, so -90 and 10 become 270 and 370;
        // the swap then only applies when the given angles were in reverse order.
        if (this.minAngle > this.maxAngle) {
            int tmp = this.minAngle;
            this.minAngle = this.maxAngle;
            this.maxAngle = tmp;
        }
    }

    @Override
    public void initialize(AnimationFrameBase particle, Random r) {
        float radius = r.nextFloat() * (maxRadius - minRadius) + minRadius;
        // nextInt's bound is exclusive, so maxAngle itself is never chosen; with equal angles the
        // call is skipped because nextInt(0) throws.
        float angle = (maxAngle == minAngle) ? minAngle : r.nextInt(maxAngle - minAngle) + minAngle;
        // Degrees to radians; 90 becomes about 1.5708.
        double rad = (float) (Math.PI * angle / 180f);
        particle.vectorX = (float) (radius * Math.cos(rad));
        particle.vectorY = (float) (radius * Math.sin(rad));
    }
}
