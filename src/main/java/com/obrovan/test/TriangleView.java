/*
 * Custom view that draws a filled triangle pointing up or down. Its size starts at 16 by 8 dp and
 * is converted to pixels once in the constructor. During layout that pixel size is forced onto the
 * layout params. onDraw builds a closed path from the pixel size and fills it with the current
 * color.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;

public class TriangleView extends View {

    /**
     * These hold dp values only until the constructor converts them to pixels in place.
     */
    private int realWidth = 16;
    private int realHeight = 8;

    private int color = ContextCompat.getColor(getContext(), ColorIds.colorUpperU);

    private boolean orientation = true;


    // 尖尖向上的
    public TriangleView(Context context) {
        super(context);
        scaleToDensity();
    }

    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 16 dp at density 2.0 gives
        // 32.5, truncated to 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 机型适配 (dp ->->->像素)
    private void scaleToDensity() {
        realWidth = dpToPx(getContext(), realWidth);
        realHeight = dpToPx(getContext(), realHeight);
    }


    public int getRealHeight() {
        return realHeight;
    }

    public int getRealWidth() {
        return realWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //创建画笔
        Paint mPaint = new Paint();
        mPaint.setColor(color);

        Path path = new Path();

        if (orientation) {
            //尖尖朝上
            path.moveTo(realWidth / 2, 0);
            path.lineTo(0, realHeight);
            path.lineTo(realWidth, realHeight);
        } else {
            //尖尖朝下
            path.moveTo(0, 0);
            path.lineTo(realWidth, 0);
            path.lineTo(realWidth / 2, realHeight);
        }
        path.close();
        canvas.drawPath(path, mPaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Overwrites the layout params with the triangle's pixel size, so the view sizes itself to
        // the drawing.
        getLayoutParams().height = realHeight;
        getLayoutParams().width = realWidth;
    }


    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    // 三角形箭头方向:  向上or向下
    public void setOrientation(boolean orientation) {
        // Unlike setColor, this does not call invalidate, so the new direction appears only at the
        // next redraw.
        this.orientation = orientation;
    }

}
