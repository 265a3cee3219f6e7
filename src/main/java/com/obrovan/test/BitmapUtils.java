/*
 * Renders the window's decor view into a new ARGB_8888 bitmap the size of the window.
 */
package com.obrovan.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Bitmap helpers. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A picture of the activity's window as it shows now. */
    public static Bitmap captureScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a window that is not yet laid out gives a blank 1x1
        // bitmap instead of a crash.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
