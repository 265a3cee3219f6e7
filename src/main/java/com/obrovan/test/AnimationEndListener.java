/*
 * Animation end callback for ChatOrderFragment: it notifies the supplied callback first and only
 * then clears the fragment's animating flag, so the callback still sees the flag set.
 */
package com.obrovan.test;

import android.view.animation.Animation;

class AnimationEndListener extends ChatOrderFragment.AnimationListenerBase {
    final ChatOrderFragment outer;
    final AnimationCallback listener;

    AnimationEndListener(ChatOrderFragment outer, AnimationCallback listener) {
        outer.super();
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.listener.onAnimationFinished();
        this.outer.animating = false;
    }
}
