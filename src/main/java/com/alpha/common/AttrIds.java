/*
 * Holds attribute resource ids as int constants, three fixed numbers and two taken from the
 * generated R class.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

public final class AttrIds {
    public static final int firstAttr = 2130968735;
    public static final int secondAttr = 2130968810;
    public static final int thirdAttr = 2130968818;
    public static final int accentColor = R.attr.colorAccent;
    public static final int primaryColor = R.attr.colorPrimary;
}
