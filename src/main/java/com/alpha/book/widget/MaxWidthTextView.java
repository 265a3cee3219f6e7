/*
 * Caps a text view's width at 180dp, as returned by ViewUtils.dpToPx, before the normal text
 * measurement runs.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrovan.test.ViewUtils;

public class MaxWidthTextView extends AppCompatTextView {
    private float maxWidth;
    public MaxWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxWidth();
    }

    private void initMaxWidth(){
        maxWidth = ViewUtils.dpToPx(180.0F,getContext());
    }

    @Override
    protected void onMeasure(int width, int height) {
        int widthMode = MeasureSpec.getMode(width);
        int widthSize = MeasureSpec.getSize(width);

        // In each of the three modes, only the size is lowered and the mode is kept. An EXACTLY
        // spec of 1080 with a maxWidth of 540 becomes EXACTLY 540, while a spec already below
        // maxWidth is left as it is.
        if (widthMode == MeasureSpec.EXACTLY) {
            if (widthSize > maxWidth) {
                widthSize = (int)maxWidth;
            }
        }

        if (widthMode == MeasureSpec.UNSPECIFIED) {
            if (widthSize > maxWidth) {
                widthSize = (int)maxWidth;
            }
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            if (widthSize > maxWidth) {
                widthSize = (int)maxWidth;
            }
        }

        width = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        super.onMeasure(width, height);
    }
}
