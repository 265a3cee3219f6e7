/*
 * Each field is a style resource id. A theme id can be applied with Activity.setTheme, which
 * affects only views inflated after the call, so it has to come before setContentView. It can also
 * be wrapped in a ContextThemeWrapper for a single view tree. shareDialog is a style id that can
 * serve as a dialog's theme.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StyleIds {
    public static final int shareDialog = R.style.shareDialog;
    /**
     * None of these names contains a dot, so no style inherits from another by its name alone. Any
     * parent comes from the style's own parent attribute.
     */
    public static final int themeBlue = R.style.themeBlue;
    public static final int themeCoral = R.style.themeCoral;
    public static final int themeCustomer = R.style.themeCustomer;
    /**
     * themeDefault is only a name here; nothing in this class makes it the theme an activity
     * starts with.
     */
    public static final int themeDefault = R.style.themeDefault;
    public static final int themeGold = R.style.themeGold;
    public static final int themeGreen = R.style.themeGreen;
    /**
     * The themeMore families are numbered per colour and the counts differ: five blue, three gray,
     * four green, five orange, six purple, seven red and five yellow. No single number range fits
     * every colour.
     */
    public static final int themeMoreBlue1 = R.style.themeMoreBlue1;
    public static final int themeMoreBlue2 = R.style.themeMoreBlue2;
    public static final int themeMoreBlue3 = R.style.themeMoreBlue3;
    public static final int themeMoreBlue4 = R.style.themeMoreBlue4;
    public static final int themeMoreBlue5 = R.style.themeMoreBlue5;
    public static final int themeMoreGray1 = R.style.themeMoreGray1;
    public static final int themeMoreGray2 = R.style.themeMoreGray2;
    public static final int themeMoreGray3 = R.style.themeMoreGray3;
    public static final int themeMoreGreen1 = R.style.themeMoreGreen1;
    public static final int themeMoreGreen2 = R.style.themeMoreGreen2;
    public static final int themeMoreGreen3 = R.style.themeMoreGreen3;
    public static final int themeMoreGreen4 = R.style.themeMoreGreen4;
    public static final int themeMoreOrange1 = R.style.themeMoreOrange1;
    public static final int themeMoreOrange2 = R.style.themeMoreOrange2;
    public static final int themeMoreOrange3 = R.style.themeMoreOrange3;
    public static final int themeMoreOrange4 = R.style.themeMoreOrange4;
    public static final int themeMoreOrange5 = R.style.themeMoreOrange5;
    public static final int themeMorePurple1 = R.style.themeMorePurple1;
    public static final int themeMorePurple2 = R.style.themeMorePurple2;
    public static final int themeMorePurple3 = R.style.themeMorePurple3;
    public static final int themeMorePurple4 = R.style.themeMorePurple4;
    public static final int themeMorePurple5 = R.style.themeMorePurple5;
    public static final int themeMorePurple6 = R.style.themeMorePurple6;
    public static final int themeMoreRed1 = R.style.themeMoreRed1;
    public static final int themeMoreRed2 = R.style.themeMoreRed2;
    public static final int themeMoreRed3 = R.style.themeMoreRed3;
    public static final int themeMoreRed4 = R.style.themeMoreRed4;
    public static final int themeMoreRed5 = R.style.themeMoreRed5;
    public static final int themeMoreRed6 = R.style.themeMoreRed6;
    public static final int themeMoreRed7 = R.style.themeMoreRed7;
    public static final int themeMoreYellow1 = R.style.themeMoreYellow1;
    public static final int themeMoreYellow2 = R.style.themeMoreYellow2;
    public static final int themeMoreYellow3 = R.style.themeMoreYellow3;
    public static final int themeMoreYellow4 = R.style.themeMoreYellow4;
    public static final int themeMoreYellow5 = R.style.themeMoreYellow5;
    public static final int themeNobleBlue = R.style.themeNobleBlue;
    public static final int themeOrange = R.style.themeOrange;
    public static final int themePurple = R.style.themePurple;
    public static final int themeRed = R.style.themeRed;
}
