/*
 * A single callback run once an animation is over.
 */
package com.obrovan.test;

/** Told when an animation has finished (AnimationEndListener). */
public interface AnimationCallback {
    void onAnimationFinished();
}
