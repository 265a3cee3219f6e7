/*
 * Color helpers that read theme attributes through AttrResolver and blend colors with ColorUtils.
 * Only the two OrDefault lookups fall back to a given color when an attribute does not resolve;
 * the others leave that case to AttrResolver.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public class ThemeColors {

    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int attr, @ColorInt int defaultColor) {
        TypedValue typedValue = AttrResolver.resolveTypedValue(context, attr);
        if (typedValue != null) {
            // Returns the raw data of the resolved value without checking its type.
            return typedValue.data;
        }
        return defaultColor;
    }

    @ColorInt
    public static int getThemeColorByName(Context context, @AttrRes int attr, String name) {
        return AttrResolver.resolveIntOrThrow(context, attr, name);
    }

    @ColorInt
    public static int getViewThemeColor(@NonNull View view, @AttrRes int attr) {
        return AttrResolver.resolveIntForView(view, attr);
    }

    @ColorInt
    public static int getViewThemeColorOrDefault(@NonNull View view, @AttrRes int attr, @ColorInt int defaultColor) {
        // Goes through the view's context, and unlike getViewThemeColor it falls back to
        // defaultColor.
        return getThemeColor(view.getContext(), attr, defaultColor);
    }

    @ColorInt
    public static int compositeColors(@ColorInt int background, @ColorInt int overlay) {
        // The arguments are swapped because ColorUtils takes the foreground first, so overlay is
        // drawn over background.
        return ColorUtils.compositeColors(overlay, background);
    }

    @ColorInt
    public static int blendWithAlpha(@ColorInt int background, @ColorInt int overlay, @FloatRange(from = 0.0d, to = 1.0d) float ratio) {
        // Only the overlay's alpha is scaled. Example: alpha 255 with ratio 0.4 gives round(102.0)
        // = 102 before compositing.
        return compositeColors(background, ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * ratio)));
    }

    @ColorInt
    public static int blendViewColors(@NonNull View view, @AttrRes int backgroundAttr, @AttrRes int overlayAttr, @FloatRange(from = 0.0d, to = 1.0d) float ratio) {
        // Both colors are read from the view's theme and then blended as in blendWithAlpha.
        return blendWithAlpha(getViewThemeColor(view, backgroundAttr), getViewThemeColor(view, overlayAttr), ratio);
    }
}
