/*
 * Moves an item in a straight line over time. updateFrame computes the position for a given clock
 * time, and draw paints the bitmap at that position, rotated about its own centre.
 */
package com.obrovan.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * One animated item (a particle): its bitmap starts at (startX, startY) at startTime and moves by
 * (vectorX, vectorY) per millisecond, turned by initialValue degrees, until timeToLive has passed.
 * The Initializer implementations set the vector and the starting rotation.
 */
public class AnimationFrameBase {
    protected Bitmap frameBitmap;
    protected long startTime;
    protected long timeToLive = Long.MAX_VALUE;
    protected float startX, startY;
    public float vectorX, vectorY;
    public int initialValue;
    private float currentX, currentY;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();

    /** Moves the item to where it is at currentTime; false once its time to live is over. */
    public boolean updateFrame(long currentTime) {
        long elapsed = currentTime - startTime;
        // The test is strictly greater, so the item is still alive at exactly timeToLive; the
        // default Long.MAX_VALUE never expires.
        if (elapsed > timeToLive) {
            return false;
        }
        // For example, startTime 1000, currentTime 1500 and vectorX 0.2 give elapsed 500 and x =
        // startX + 100.
        currentX = startX + vectorX * elapsed;
        currentY = startY + vectorY * elapsed;
        return true;
    }

    public void draw(Canvas canvas) {
        matrix.reset();
        // Rotate about the bitmap centre first, then translate, so the item spins in place.
        // frameBitmap must be set before draw is called.
        matrix.postRotate(initialValue, frameBitmap.getWidth() / 2f, frameBitmap.getHeight() / 2f);
        matrix.postTranslate(currentX, currentY);
        canvas.drawBitmap(frameBitmap, matrix, paint);
    }
}
