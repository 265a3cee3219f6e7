/*
 * Frame layout that paints a styleable drawable into the strips covered by the system window
 * insets. The drawable is read once from attributes. Drawing stays off until onApplyWindowInsets
 * sees non-empty insets while a drawable is present. After that, each inset dispatch stores the
 * new values and schedules a redraw, and onDraw paints the drawable over the four edge bands
 * before the normal frame layout drawing.
 */
package com.alpha.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.alpha.common.StyleableAttrs;

/**
 * 为系统栏设置背景画
 */
public class InsetBackgroundFrameLayout extends FrameLayout {

    public InsetBackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(getContext(), attrs, 0, 0);
    }

    private Drawable background;
    /**
     * Last system window insets, allocated on the first inset dispatch and reused afterwards. It
     * stays null until then, which keeps onDraw from painting.
     */
    private Rect systemInsets;

    private void initAttributes(Context context, AttributeSet attrs,int defStyleAttr, int defStyleRes){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.INSET_BACKGROUND_ATTRS, defStyleAttr, defStyleRes);
        background = typedArray.getDrawable(StyleableAttrs.INSET_BACKGROUND_DRAWABLE);
        typedArray.recycle();

        // Drawing is skipped until there are insets to paint, so a layout with no insets never
        // runs this onDraw.
        setWillNotDraw(true);

    }

    @TargetApi(20)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if(systemInsets == null){
            systemInsets = new Rect();
        }
        systemInsets.set(insets.getSystemWindowInsetLeft(),insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),insets.getSystemWindowInsetBottom());
        //尚未开启绘制时，有内边距且有背景才开启绘制
        if(willNotDraw()){
            // Once drawing has been turned on, this branch is skipped, so later inset changes
            // never turn it back off.
            setWillNotDraw(systemInsets.isEmpty() || background == null);
        }
        ViewCompat.postInvalidateOnAnimation(this);
        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(background !=null){
            // Registering as the callback lets the drawable invalidate this view when it changes.
            // It is cleared again on detach.
            background.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(background!=null){
            background.setCallback(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount  = canvas.save();
        // Shifting by the scroll offset keeps the bands on the visible edges even when the content
        // is scrolled.
        canvas.translate(getScrollX(),getScrollY());
        int width = getWidth();
        int height  = getHeight();
        if(systemInsets !=null && background != null){
            //上
            background.setBounds(0,0,width,systemInsets.top);
            background.draw(canvas);
            //下
            background.setBounds(0,height-systemInsets.bottom,width,height);
            background.draw(canvas);
            //左
            background.setBounds(0,systemInsets.top,systemInsets.left,height-systemInsets.bottom);
            background.draw(canvas);
            //右
            background.setBounds(width-systemInsets.right,systemInsets.top,width,height-systemInsets.bottom);
            background.draw(canvas);
        }
        canvas.restoreToCount(saveCount);
        super.onDraw(canvas);
    }
}
