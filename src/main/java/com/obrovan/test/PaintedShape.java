/*
 * Fills a path with a solid color or draws a drawable inside it. When qc1.q() is at least 18 it
 * clips the canvas; otherwise a color fill draws the path with the inherited field c, and a
 * drawable fill throws.
 */
package com.obrovan.test;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public abstract class PaintedShape extends dc1 {
    public PaintedShape(o91 c, rc1 ws) {
        super(c, ws);
    }

    private boolean supportsClipPath() {
        return qc1.q() >= 18;
    }

    protected void fillPathWithColor(Canvas c, Path path, int color, int alpha) {
        // alpha replaces the color's top byte: color 0xFF336699 with alpha 128 becomes 0x80336699,
        // and only alpha's low eight bits survive the shift.
        alpha <<= 24;
        color = color & 0x00FFFFFF;
        color = color | alpha;

        // save and restoreToCount bracket clipPath, so the clip does not carry over into later
        // drawing on the canvas.
        if (this.supportsClipPath()) {
            int check = c.save();
            c.clipPath(path);
            c.drawColor(color);
            c.restoreToCount(check);
        } else {

            // save
            Paint.Style previous = this.c.getStyle();
            int previousColor = this.c.getColor();

            // set
            this.c.setStyle(Paint.Style.FILL);
            this.c.setColor(color);


            c.drawPath(path, this.c);

            // restore
            this.c.setColor(previousColor);
            this.c.setStyle(previous);
        }
    }

    protected void drawClippedDrawable(Canvas c, Path clipPath, Drawable drawable) {

        if (!this.supportsClipPath()) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level " + qc1.q() + ".");
        }

        int check = c.save();
        c.clipPath(clipPath);

        // The bounds come from a_4's four values, each truncated to int.
        drawable.setBounds((int) a_4.h(), (int) a_4.j(),
                (int) a_4.i(), (int) a_4.f());
        drawable.draw(c);

        c.restoreToCount(check);
    }

}
