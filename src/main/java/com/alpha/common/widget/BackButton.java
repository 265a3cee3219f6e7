/*
 * An image view that falls back to the toolbar back-arrow drawable and is clickable; no tap action
 * is set here.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The back arrow at the left of a title bar; its screen sets what a tap does.
 */
public class BackButton extends AppCompatImageView {
    public BackButton(Context context) {
        this(context, null);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only when the layout gave no image, so android:src still wins.
        if (getDrawable() == null) {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
        setClickable(true);
    }
}
