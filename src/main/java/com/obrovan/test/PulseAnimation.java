/*
 * Scales a view up by 10% over 400 ms, pivoting on its centre: a 100-pixel button reaches 110,
 * gaining 5 pixels on each side.
 */
package com.obrovan.test;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** A button's pulse while a request runs: grows a little and back, around its centre. */
public class PulseAnimation extends ScaleAnimation {

    public PulseAnimation() {
        super(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setDuration(400);
        setRepeatMode(Animation.REVERSE);
    }
}
