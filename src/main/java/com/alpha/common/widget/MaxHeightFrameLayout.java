/*
 * Frame layout whose height is capped at the smaller of an attribute height and a ratio of the
 * display height. The constructor reads both attributes and computes the cap once, so the cap does
 * not follow later display changes. onMeasure then rewrites the height spec so the parent class
 * never measures taller than the cap.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alpha.common.StyleableAttrs;

/**
 * 限制最大高度：取属性指定的高度与屏幕高度乘以比率（默认0.6）两者中的较小值
 */
public class MaxHeightFrameLayout extends FrameLayout {
    private float maxHeightRatio = 0.6f;
    /**
     * Zero or negative means no attribute height was given, in which case the cap comes from the
     * ratio alone.
     */
    private float maxHeight = 0f;


    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        clampMaxHeight();
    }

    //读取属性，并赋值
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MAX_HEIGHT_ATTRS);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == StyleableAttrs.MAX_HEIGHT_RATIO) {
                maxHeightRatio = a.getFloat(attr, 0.6f);
            } else if (attr == StyleableAttrs.MAX_HEIGHT_DIMENSION) {
                maxHeight = a.getDimension(attr, 0f);
            }
        }
        a.recycle();
    }

    //获取屏幕的高度
    private int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    //处理最大高度
    private void clampMaxHeight() {
        if(maxHeight<=0){
            // Example: a display height of 2000 with ratio 0.6 gives a cap of 1200. An attribute
            // of 800 would be kept, while one of 1500 is cut to 1200.
            maxHeight = maxHeightRatio * getScreenHeight(getContext());
        }else {
            maxHeight = Math.min(maxHeight,maxHeightRatio*getScreenHeight(getContext()));
        }
    }


    //按最大高度限制测量高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with a cap of 1200: EXACTLY 1500 becomes EXACTLY 1200, EXACTLY 900 and AT_MOST
        // 900 stay as they are, and UNSPECIFIED becomes AT_MOST 1200.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if(heightMode == MeasureSpec.EXACTLY){
            // The same cap applies in every mode. An UNSPECIFIED spec becomes AT_MOST with the
            // cap as its size.
            heightSize = heightSize<=maxHeight ? heightSize : (int) maxHeight;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = (int) maxHeight;
            heightMode = MeasureSpec.AT_MOST;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = heightSize<=maxHeight ? heightSize : (int) maxHeight;
        }
        // Apart from UNSPECIFIED, the mode is kept. Only the size is reduced.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }
}
