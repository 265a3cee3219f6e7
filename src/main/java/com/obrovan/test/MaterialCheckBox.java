/*
 * A checkbox that can tint its button with colors taken from the theme. The constructor reads the
 * material_checkbox attributes from a theme-wrapped context, applies an explicit button tint if
 * one is given and stores the use-theme-colors flag. onAttachedToWindow then applies the theme
 * tint only when no tint is set yet. The four-state tint list is built lazily once per instance
 * and reused after that.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

public class MaterialCheckBox extends AppCompatCheckBox {

    private static final int defaultStyleRes = StyleIds.widget_checkbox;
    /**
     * Rows line up with the colors indexes in getMaterialThemeColorsTintList: enabled checked,
     * enabled unchecked, disabled checked, disabled unchecked. A negative attribute means that
     * state must be absent, and ColorStateList uses the first row that matches.
     */
    private static final int[][] stateList = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Null until first needed; after that the cached list is reused, so theme color changes later
     * in the view's life are not picked up.
     */
    @Nullable
    private ColorStateList materialTintList;
    /**
     * Starts from the XML attribute, default false, and is updated by setUseMaterialThemeColors;
     * it is read again on each attach.
     */
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, ThemeAttrs.checkbox_style);
    }

    public MaterialCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped inside the super call itself, because the call to super must be
        // the first statement.
        super(ThemeOverlayHelper.createThemedContext(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);
        // Ensure we are using the correctly themed context rather than the context that was passed in.
        Context context2 = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context2, attrs, AttrIds.material_checkbox, defStyleAttr, defaultStyleRes);
        // An explicit button tint from XML is applied at once; onAttachedToWindow then sees a
        // non-null tint and leaves it alone.
        if (a.hasValue(AttrIds.material_checkbox_button_tint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2,
                    a,
                    AttrIds.material_checkbox_button_tint));
        }
        useMaterialThemeColors = a.getBoolean(AttrIds.material_checkbox_use_material_theme_colors, false);
        // Recycled after the last read; the TypedArray must not be used after this.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[][] states = stateList;
            int[] colors = new int[states.length];

            int colorControlActivated =
                    ThemeColors.getViewThemeColor(this, ThemeAttrs.color_control_activated);
            int colorOnSurface =
                    ThemeColors.getViewThemeColor(this, ThemeAttrs.color_on_surface);
            int colorSurface =
                    ThemeColors.getViewThemeColor(this, ThemeAttrs.color_surface);

            // Use Material theme's colors for CheckBox.
            colors[0] = ThemeColors.blendWithAlpha(colorOnSurface, colorControlActivated, 1.0f);
            // Unchecked enabled uses factor 0.54 and both disabled states share 0.38, so disabled
            // checked and unchecked get the same color.
            colors[1] = ThemeColors.blendWithAlpha(colorSurface, colorOnSurface, 0.54f);
            colors[2] = ThemeColors.blendWithAlpha(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ThemeColors.blendWithAlpha(colorSurface, colorOnSurface, 0.38f);

            materialTintList = new ColorStateList(states, colors);
        }
        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach but only fills in the tint when none is set, so a tint set in code
        // or XML wins.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether to use the Material theme colors.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // With the flag false, onAttachedToWindow no longer puts the theme tint back.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
