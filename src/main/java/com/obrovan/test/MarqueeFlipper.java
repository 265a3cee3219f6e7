/*
 * A ViewFlipper that fades lines in and out and takes its child views from a Factory; it sets no
 * flip timing of its own, so when and how often it flips is left to ViewFlipper's settings or its
 * caller.
 */
package com.obrovan.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/** The flipper that CallMarqueeView turns its notice lines with; the lines come from a factory. */
public class MarqueeFlipper extends ViewFlipper {
    public MarqueeFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /** Replaces the lines with the factory's. */
    public void setMarqueeFactory(Factory factory) {
        // Old lines are removed first, so calling this twice shows only the second factory's
        // views.
        removeAllViews();
        for (View view : factory.createViews()) addView(view);
    }

    /** Makes the lines a flipper shows. */
    public interface Factory {
        List<View> createViews();
    }
}
