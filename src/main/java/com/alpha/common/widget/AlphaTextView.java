/*
 * Fades its own text colour and background when given an alpha, instead of the generic view alpha.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose alpha (0 to 255) callers set through onSetAlpha; it applies the alpha to its
 * text colour and background itself (TextListAdapter dims numbers this way).
 */
public class AlphaTextView extends AppCompatTextView {

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true tells View the alpha is already applied here; withAlpha covers every colour
     * state.
     */
    @Override
    public boolean onSetAlpha(int alpha) {
        setTextColor(getTextColors().withAlpha(alpha));
        Drawable background = getBackground();
        if (background != null) {
            // mutate keeps views that share this background resource at full opacity.
            background.mutate().setAlpha(alpha);
        }
        return true;
    }
}
