/*
 * Supplies an ItemViewFactory view: a hint image that slides sideways in an endless loop, along
 * with fixed layout values for its host.
 */
package com.obrovan.test;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alpha.common.DrawableIds;

public class SlideInTitleAnim implements ItemViewFactory {

    @Override
    public View createView(LayoutInflater inflater) {
        ImageView imageView = new ImageView(inflater.getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(DrawableIds.slide_hint);

        // The keyframes -20, 20, -20 make one left-right-left swing per 1500 ms cycle, and because
        // the swing ends where it starts, RESTART loops without a visible jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", -20, 20, -20);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        // The animation starts here, so the image is already moving when it is returned, and with
        // INFINITE repeats it runs until cancelled elsewhere.
        animator.start();

        return imageView;
    }

    @Override
    public int getLayoutId() {
        return 32;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getSpacing() {
        return -10;
    }

    @Override
    public int getPadding() {
        return -25;
    }
}
