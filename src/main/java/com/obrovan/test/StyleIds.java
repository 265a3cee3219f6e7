package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StyleIds {
    public static final int widget_checkbox = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}
