/*
 * Places a material BadgeDrawable over a view. attachBadge first sizes the badge to the view's
 * drawing rectangle through updateBounds, then hosts it either as the foreground of the badge's
 * custom FrameLayout parent or in the view's overlay. detachBadge undoes whichever of the two
 * hosts applies. On API levels below 18 a custom parent is required, because the overlay path is
 * not taken there. setRectAroundCenter is a standalone geometry helper.
 */
package com.obrovan.test;

import com.google.android.material.badge.BadgeDrawable;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BadgeUtils {

    /**
     * True below API 18. On those versions attachBadge refuses a badge without a custom parent,
     * and detachBadge always goes through the custom parent.
     */
    public static final boolean IS_LEGACY_ANDROID = Build.VERSION.SDK_INT < 18;

    // 更新badgeDrawable边界, 并将其附加到自定义父级或view的overlay上
    public static void attachBadge(@NonNull BadgeDrawable badgeDrawable, @NonNull View view, @Nullable FrameLayout customBadgeParent) {
        // Bounds and coordinates are set before hosting so the badge is positioned when first
        // drawn. The host is then read back from the badge, not from the customBadgeParent
        // argument.
        updateBounds(badgeDrawable, view, customBadgeParent);

        if (badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
        } else {
            if (IS_LEGACY_ANDROID) {
                throw new IllegalArgumentException("Trying to reference null customBadgeParent");
            }

            view.getOverlay().add(badgeDrawable);
        }
    }

    /** 移除BadgeDrawable从父View中 */
    public static void detachBadge(@Nullable BadgeDrawable badgeDrawable, @NonNull View view) {
        if (badgeDrawable == null) {
            return;
        }
        if (IS_LEGACY_ANDROID || badgeDrawable.getCustomBadgeParent() != null) {
            // noinspection ConstantConditions
            badgeDrawable.getCustomBadgeParent().setForeground(null);
        } else {
            view.getOverlay().remove(badgeDrawable);
        }
    }


    // 更新BadgeDrawable边界
    public static void updateBounds(
            @NonNull BadgeDrawable badgeDrawable, @NonNull View view, @Nullable FrameLayout customBadgeParent) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.updateBadgeCoordinates(view, customBadgeParent);
    }


    /**
     * Fills rect with the box centred on (cx, cy). Each edge is cast to int, which truncates
     * toward zero: cx 10.7 with halfWidth 3 gives left 7 and right 13.
     */
    public static void setRectAroundCenter(
            @NonNull Rect rect, float cx, float cy, float halfWidth, float halfHeight) {
        rect.set(
                (int) (cx - halfWidth),
                (int) (cy - halfHeight),
                (int) (cx + halfWidth),
                (int) (cy + halfHeight));
    }

}
