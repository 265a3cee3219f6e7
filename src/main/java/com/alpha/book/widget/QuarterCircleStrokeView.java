/*
 * Draws a 1.5dp stroke of a fixed colour along one quarter of an oval, filling the view.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obrovan.test.ViewUtils;

public class QuarterCircleStrokeView extends View {

    private Paint paint;
    public QuarterCircleStrokeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        paint.setStrokeWidth(ViewUtils.dpToPx(1.5f,getContext()));
        paint.setColor(Color.parseColor("#9f2520"));
        paint.setStyle(Paint.Style.STROKE);
        // The oval is twice the view's size and anchored at the top-left, so its centre is the
        // bottom-right corner. Starting at 180 degrees and sweeping 90, the arc runs from the
        // bottom-left corner up to the top-right corner, bulging toward the top-left.
        canvas.drawArc(0,0,width * 2,height *2,180,90,false,paint);

    }
}
