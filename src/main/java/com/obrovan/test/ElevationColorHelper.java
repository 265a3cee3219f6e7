/*
 * Tints a color according to an elevation, using theme values read once in the constructor.
 * applyOverlay goes ahead only when the enabled flag is set and the color, with its alpha ignored,
 * equals targetColor. blendColor turns the elevation into a strength from 0 to 1 with
 * computeElevation. It passes the opaque color, maxAlpha and that strength to
 * ThemeColors.blendWithAlpha, then restores the input's alpha.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

/**
 * 根据海拔高度为目标颜色叠加主题覆盖色。
 */
public class ElevationColorHelper {
    /**
     * Display density at construction time, in pixels per dp. computeElevation divides by it and
     * returns 0 when it is not positive.
     */
    private final float density;
    /**
     * isTargetColor forces the input's alpha to 255 before comparing. A match is therefore only
     * possible when this theme value also has alpha 255; with the default 0x00000000, no input
     * matches.
     */
    private final int targetColor; // 目标颜色（不含透明度比较），用于判断是否需要叠加
    /**
     * Color resolved from ThemeAttrs.overlayColor, 0x00000000 when the theme lacks it. blendColor
     * passes it as the second argument of ThemeColors.blendWithAlpha.
     */
    private final int maxAlpha;
    /**
     * When false, applyOverlay returns every color unchanged. blendColor itself does not check
     * this flag.
     */
    private final boolean enabled;

    public ElevationColorHelper(@NonNull Context context) {
        enabled = AttrResolver.resolveBoolean(context, ThemeAttrs.overlayEnabled, false);
        maxAlpha = ThemeColors.getThemeColor(context, ThemeAttrs.overlayColor, 0x00000000);
        targetColor = ThemeColors.getThemeColor(context, ThemeAttrs.overlayTargetColor, 0x00000000);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 判断颜色是否为目标颜色（去除 alpha 值比较）
     */
    private boolean isTargetColor(@ColorInt int color) {
        // Replaces the top byte with 255 and keeps the RGB bits. For example, 0x80FF0000 becomes
        // 0xFFFF0000 and equals a target of 0xFFFF0000.
        final int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
        return opaqueColor == targetColor;
    }

    /**
     * 根据海拔高度计算覆盖强度（0~1之间）
     */
    public float computeElevation(float elevation) {
        // A non-positive elevation means no overlay. A non-positive density would otherwise divide
        // by zero or flip the sign.
        if (density <= 0 || elevation <= 0) return 0f;

        final float elevationDp = elevation / density;
        // Worked example: elevation 8 px at density 2 gives 4 dp. log1p(4) is about 1.609, times
        // 4.5 is 7.24, plus 2 is 9.24, so the method returns 0.0924.
        final float factor = (float) Math.log1p(elevationDp) * 4.5f + 2f;

        // The cap at 1 only applies once factor reaches 100. That needs log1p(dp) of about 21.8,
        // roughly 2.9e9 dp, so ordinary elevations stay far below 1.
        return Math.min(factor / 100f, 1f);
    }

    /**
     * 根据海拔高度混合覆盖色，保留原始透明度
     */
    public @ColorInt
    int blendColor(@ColorInt int color, float elevation) {
        final float elevationOverlay = computeElevation(elevation);
        final int originalAlpha = Color.alpha(color);
        // Blends an opaque copy and then puts the original alpha back. An input with alpha 0x80
        // comes back with alpha 0x80, whatever alpha blendWithAlpha returns.
        final int opaqueOverlayColor = ColorUtils.setAlphaComponent(color, 255);
        final int blendedColor =
                ThemeColors.blendWithAlpha(opaqueOverlayColor, maxAlpha, elevationOverlay);
        return ColorUtils.setAlphaComponent(blendedColor, originalAlpha);
    }

    /**
     * 仅在启用且输入颜色为目标颜色时叠加覆盖色
     */
    public @ColorInt
    int applyOverlay(@ColorInt int color, float elevation) {
        if (enabled && isTargetColor(color)) {
            return blendColor(color, elevation);
        }
        return color;
    }

    /**
     * 是否启用颜色混合
     */
    public boolean isEnabled() {
        return enabled;
    }
}
