/*
 * Wraps a view's context in the theme overlay named by materialThemeOverlay, resolved from the
 * view's attributes, default style attribute and default style. createThemedContext reads that
 * overlay first; if one is set and the context is not already a ContextThemeWrapper for it, a new
 * wrapper is built and any android:theme or app theme set on the view is reapplied on top so it
 * wins over the overlay. Otherwise the given context comes back unchanged.
 */
package com.obrovan.test;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {
    /**
     * Order matters: readThemeStyle takes index 0 (android:theme) and falls back to index 1 only
     * when index 0 is unset.
     */
    private static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = new int[]{R.attr.materialThemeOverlay};

    @StyleRes
    private static int readThemeStyle(@NonNull Context context, AttributeSet attributeSet) {
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int themeStyle = themeArray.getResourceId(0, 0);
        int overlayStyle = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        return themeStyle != 0 ? themeStyle : overlayStyle;
    }

    @StyleRes
    private static int readStyleAttr(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int style = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return style;
    }

    @NonNull
    public static Context createThemedContext(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int style = readStyleAttr(context, attributeSet, defStyleAttr, defStyleRes);
        // Skips wrapping when the context already carries this exact overlay, so repeated calls do
        // not stack wrappers.
        boolean hasOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == style;
        if (style != 0 && !hasOverlay) {
            Context themedContext = new ContextThemeWrapper(context, style);
            int themeStyle = readThemeStyle(context, attributeSet);
            if (themeStyle != 0) {
                // Forcing the apply lets the view's own theme override values the overlay already
                // set.
                themedContext.getTheme().applyStyle(themeStyle, true);
            }
            return themedContext;
        }

        return context;
    }
}
