package com.obrovan.test;

import android.graphics.Canvas;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Helper for accessing features in {@link Canvas}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    /**
     * Use {@link Canvas#saveLayerAlpha(float, float, float, float, int) saveLayerAlpha} above API 21.
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right,
            float bottom, int alpha) {
        // API 22 and up use the overload without flags. API 21 itself and below pass ALL_SAVE_FLAG
        // explicitly, because the condition is strictly greater than 21.
        if (Build.VERSION.SDK_INT > 21) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
}
