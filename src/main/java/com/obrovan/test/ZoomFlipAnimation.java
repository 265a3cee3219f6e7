/*
 * Flips a view about its vertical centre line, turning it from 0 to 180 degrees around the Y axis
 * over 400 ms with deceleration.
 */
package com.obrovan.test;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class ZoomFlipAnimation extends Animation {
    private int pivotX;
    private int pivotY;
    private Camera camera = new Camera();

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding onto the previous one; at
        // interpolatedTime 0.5 the view is turned 90 degrees, edge-on.
        camera.save();
        this.camera.rotateY(180.0F * interpolatedTime);
        camera.getMatrix(matrix);
        // Shifting by -pivot before the camera matrix and by +pivot after it makes the view turn
        // about its centre instead of its top-left corner; a 200x100 view pivots at (100, 50).
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.pivotX = width / 2;
        this.pivotY = height / 2;
        setDuration(400);
        setInterpolator(new DecelerateInterpolator());
    }
}
