/*
 * Animates a view's layout height from startHeight toward endHeight as the animation runs.
 */
package com.obrovan.test;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
    protected final int startHeight;
    protected final View view;
    protected float heightDelta;

    public HeightAnimation(View view, int startHeight, int endHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.heightDelta = endHeight - startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // With start 100 and end 300, at time 0.5 the height is 100 + 200 * 0.5 = 200. Fractions
        // are truncated, and requestLayout applies the new height.
        view.getLayoutParams().height = (int) (startHeight + heightDelta * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
