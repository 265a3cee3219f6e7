/*
 * Creates one ImageView per piece inside the activity's content view and animates it with
 * ViewPropertyAnimator. Each piece removes itself in its end action, so no piece stays after
 * timeToLive. The setters change the ranges only for later oneShot calls; pieces already moving
 * keep their values. One Random instance serves every draw.
 */
package com.obrovan.test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * A burst of confetti over the screen: oneShot throws pieces (the drawable) out of a view's centre, each at a speed,
 * scale, start angle and spin drawn from the set ranges, fading out over timeToLive ms, then removed.
 * Speeds are in pixels per millisecond and spins in degrees per second.
 */
public class ConfettiView {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    /**
     * Defaults: scale 1, speed 0.1 px/ms, no spin and start angle 0. An unconfigured burst
     * therefore sends unscaled, unrotated pieces 0.1 × timeToLive pixels out.
     */
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed = 0.1f, maxSpeed = 0.1f;
    private float minRotationSpeed, maxRotationSpeed;
    private int minRotation, maxRotation;

    public ConfettiView(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public void setScaleRange(float min, float max) {
        minScale = min;
        maxScale = max;
    }

    public void setSpeedRange(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
    }

    public void setRotationSpeedRange(float min, float max) {
        minRotationSpeed = min;
        maxRotationSpeed = max;
    }

    public void setInitialRotationRange(int min, int max) {
        minRotation = min;
        maxRotation = max;
    }

    public void oneShot(View emitter, int numParticles) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        // Returns without doing anything when the activity has no content view.
        if (parent == null) return;
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        // Finds the emitter's centre relative to the content view by subtracting the content
        // origin from window positions. For example, an emitter at (100, 300) sized 40×20, with
        // content at (0, 80), gives x = 100 + 20 = 120 and y = 300 − 80 + 10 = 230.
        float x = at[0] - origin[0] + emitter.getWidth() / 2f;
        float y = at[1] - origin[1] + emitter.getHeight() / 2f;
        // The count is capped at maxParticles for each call, and zero or a negative count adds
        // nothing. Overlapping bursts can still exceed the cap in total.
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            ImageView piece = new ImageView(activity);
            piece.setImageResource(drawableRes);
            parent.addView(piece, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            double angle = random.nextDouble() * 2 * Math.PI;
            // Distance is speed times lifetime: 0.5 px/ms over 1000 ms moves a piece 500 px.
            float distance = range(minSpeed, maxSpeed) * timeToLive;
            float scale = range(minScale, maxScale);
            piece.setX(x);
            piece.setY(y);
            piece.setScaleX(scale);
            piece.setScaleY(scale);
            // The start angle falls in [min, max). When max ≤ min, nextInt(1) returns 0, so the
            // angle is exactly min.
            piece.setRotation(minRotation + random.nextInt(Math.max(1, maxRotation - minRotation)));
            piece.animate()
                    .translationXBy((float) (Math.cos(angle) * distance))
                    .translationYBy((float) (Math.sin(angle) * distance))
                    .rotationBy(range(minRotationSpeed, maxRotationSpeed) * timeToLive / 1000f)
                    .alpha(0f)
                    .setDuration(timeToLive)
                    .withEndAction(() -> parent.removeView(piece))
                    .start();
        }
    }

    private float range(float min, float max) {
        // Uniform in [min, max); with equal bounds it always returns min.
        return min + random.nextFloat() * (max - min);
    }
}
