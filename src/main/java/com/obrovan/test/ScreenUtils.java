/*
 * Returns the display's full pixel width, measured on the first call and cached in static fields
 * for all later calls.
 */
package com.obrovan.test;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

/**
 * 屏幕相关辅助类
 */

public class ScreenUtils {
    private static Point sizePoint;
    private static WindowManager windowManager;
    /**
     * 0 means not yet measured. Once set, the first width is returned even if the display size or
     * orientation changes later.
     */
    private static int cachedWidth;

    /**
     * @return 屏幕真实宽度（首次获取后缓存），单位px
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenWidth(Context context) {
        if (cachedWidth == 0) {
            if (sizePoint == null) {
                sizePoint = new Point();
            }
            // getRealSize reports the whole display, including areas covered by system bars. The
            // application context is passed so the WindowManager kept in a static field comes from
            // it, not from the caller's context.
            getWindowManager(context.getApplicationContext()).getDefaultDisplay().getRealSize(sizePoint);
            cachedWidth = sizePoint.x;
        }
        return cachedWidth;
    }

    private static WindowManager getWindowManager(Context context) {
        // Fetched on first use only; later calls return that first instance whatever context they
        // pass.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
