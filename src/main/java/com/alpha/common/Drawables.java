/*
 * Each field is a drawable resource id, usable with setImageResource, setBackgroundResource or
 * ContextCompat.getDrawable. A removed or renamed drawable fails the build here first.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class Drawables {
    public static final int bg_blue = R.drawable.bg_blue;
    public static final int bg_green = R.drawable.bg_green;
    public static final int bg_grey = R.drawable.bg_grey;
    public static final int bg_red = R.drawable.bg_red;
    /**
     * Each of the three ball colours has a primary and a secondary drawable, and these are
     * separate resources.
     */
    public static final int blue_ball_primary = R.drawable.blue_ball_primary;
    public static final int blue_ball_secondary = R.drawable.blue_ball_secondary;
    public static final int green_ball_primary = R.drawable.green_ball_primary;
    public static final int green_ball_secondary = R.drawable.green_ball_secondary;
    /**
     * number_01 through number_10 are ten separate drawables, not an array, so the caller has to
     * map an index to the right field.
     */
    public static final int number_01 = R.drawable.number_01;
    public static final int number_02 = R.drawable.number_02;
    public static final int number_03 = R.drawable.number_03;
    public static final int number_04 = R.drawable.number_04;
    public static final int number_05 = R.drawable.number_05;
    public static final int number_06 = R.drawable.number_06;
    public static final int number_07 = R.drawable.number_07;
    public static final int number_08 = R.drawable.number_08;
    public static final int number_09 = R.drawable.number_09;
    public static final int number_10 = R.drawable.number_10;
    public static final int red_ball_primary = R.drawable.red_ball_primary;
    public static final int red_ball_secondary = R.drawable.red_ball_secondary;
}
