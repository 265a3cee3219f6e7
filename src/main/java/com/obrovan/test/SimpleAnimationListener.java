/*
 * Subclasses override only the callbacks they need, such as onAnimationEnd, and inherit empty
 * bodies for the rest of AnimationListener.
 */
package com.obrovan.test;

import android.view.animation.Animation;

/** An animation listener that does nothing unless a method is overridden. */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
