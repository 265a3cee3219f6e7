/*
 * Picks an Activity theme from a saved color choice and remembers it in a process-wide static
 * field. The first applyTheme call reads the saved id through KeyboardUtils, maps its ThemeColor
 * to a StyleIds style, caches that style and applies it. Later calls reuse the cached style
 * without reading the saved value again. resetTheme clears the cache, so the next applyTheme reads
 * the saved choice afresh.
 */
package com.obrovan.test;

import android.app.Activity;

import com.alpha.common.StyleIds;

public class ThemeHelper {

    /**
     * Cached style id shared by every Activity in the process; -1 means not resolved yet, and the
     * check in applyTheme treats any value at or below 0 the same way.
     */
    private static int currentTheme = -1;

    /**
     * Activity.setTheme affects views inflated after it, so this call belongs before the activity
     * sets its content view.
     */
    public static void applyTheme(Activity activity) {
        if (activity == null) {
            return;
        }
        // Once a style is cached, the saved setting is not consulted again, so a changed saved
        // theme shows only after resetTheme.
        if (currentTheme > 0) {
            activity.setTheme(currentTheme);
            return;
        }
        KeyboardUtils.ThemeColor themeColor = KeyboardUtils.ThemeColor.fromId(KeyboardUtils.getSavedThemeId(activity));
        // Any ThemeColor without its own case below reaches default and keeps this style.
        int themeId = StyleIds.themeDefault;
        // Each case maps one ThemeColor constant to the style with the matching name; a new color
        // needs its own case here, or it silently gets the default style.
        switch (themeColor) {
            case RED:
                themeId = StyleIds.themeRed;
                break;
            case MORE_RED_1:
                themeId = StyleIds.themeMoreRed1;
                break;
            case MORE_RED_2:
                themeId = StyleIds.themeMoreRed2;
                break;
            case MORE_RED_3:
                themeId = StyleIds.themeMoreRed3;
                break;
            case MORE_RED_4:
                themeId = StyleIds.themeMoreRed4;
                break;
            case MORE_RED_5:
                themeId = StyleIds.themeMoreRed5;
                break;
            case MORE_RED_6:
                themeId = StyleIds.themeMoreRed6;
                break;
            case MORE_RED_7:
                themeId = StyleIds.themeMoreRed7;
                break;
            case CORAL:
                themeId = StyleIds.themeCoral;
                break;
            case GOLD:
                themeId = StyleIds.themeGold;
                break;
            case CUSTOMER:
                themeId = StyleIds.themeCustomer;
                break;
            case ORANGE:
                themeId = StyleIds.themeOrange;
                break;
            case MORE_ORANGE_1:
                themeId = StyleIds.themeMoreOrange1;
                break;
            case MORE_ORANGE_2:
                themeId = StyleIds.themeMoreOrange2;
                break;
            case MORE_ORANGE_3:
                themeId = StyleIds.themeMoreOrange3;
                break;
            case MORE_ORANGE_4:
                themeId = StyleIds.themeMoreOrange4;
                break;
            case MORE_ORANGE_5:
                themeId = StyleIds.themeMoreOrange5;
                break;
            case GREEN:
                themeId = StyleIds.themeGreen;
                break;
            case MORE_GREEN_1:
                themeId = StyleIds.themeMoreGreen1;
                break;
            case MORE_GREEN_2:
                themeId = StyleIds.themeMoreGreen2;
                break;
            case MORE_GREEN_3:
                themeId = StyleIds.themeMoreGreen3;
                break;
            case MORE_GREEN_4:
                themeId = StyleIds.themeMoreGreen4;
                break;
            case BLUE:
                themeId = StyleIds.themeBlue;
                break;
            case MORE_BLUE_1:
                themeId = StyleIds.themeMoreBlue1;
                break;
            case MORE_BLUE_2:
                themeId = StyleIds.themeMoreBlue2;
                break;
            case MORE_BLUE_3:
                themeId = StyleIds.themeMoreBlue3;
                break;
            case MORE_BLUE_4:
                themeId = StyleIds.themeMoreBlue4;
                break;
            case MORE_BLUE_5:
                themeId = StyleIds.themeMoreBlue5;
                break;
            case NOBLE_BLUE:
                themeId = StyleIds.themeNobleBlue;
                break;

            case PURPLE:
                themeId = StyleIds.themePurple;
                break;
            case MORE_PURPLE_1:
                themeId = StyleIds.themeMorePurple1;
                break;
            case MORE_PURPLE_2:
                themeId = StyleIds.themeMorePurple2;
                break;
            case MORE_PURPLE_3:
                themeId = StyleIds.themeMorePurple3;
                break;
            case MORE_PURPLE_4:
                themeId = StyleIds.themeMorePurple4;
                break;
            case MORE_PURPLE_5:
                themeId = StyleIds.themeMorePurple5;
                break;
            case MORE_PURPLE_6:
                themeId = StyleIds.themeMorePurple6;
                break;
            case MORE_YELLOW_1:
                themeId = StyleIds.themeMoreYellow1;
                break;
            case MORE_YELLOW_2:
                themeId = StyleIds.themeMoreYellow2;
                break;
            case MORE_YELLOW_3:
                themeId = StyleIds.themeMoreYellow3;
                break;
            case MORE_YELLOW_4:
                themeId = StyleIds.themeMoreYellow4;
                break;
            case MORE_YELLOW_5:
                themeId = StyleIds.themeMoreYellow5;
                break;
            case MORE_GRAY_1:
                themeId = StyleIds.themeMoreGray1;
                break;
            case MORE_GRAY_2:
                themeId = StyleIds.themeMoreGray2;
                break;
            case MORE_GRAY_3:
                themeId = StyleIds.themeMoreGray3;
                break;
            default:
                break;
        }
        // The default style is cached too, so a saved id that matches no specific case is not read
        // again on later calls.
        currentTheme = themeId;
        activity.setTheme(themeId);
    }

    /**
     * Forces the next applyTheme to read the saved choice again; it does not change any activity's
     * theme by itself.
     */
    public static void resetTheme() {
        currentTheme = -1;
    }
}
