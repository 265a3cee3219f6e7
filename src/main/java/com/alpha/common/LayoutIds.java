/*
 * Layout resource ids, each usable with setContentView or LayoutInflater.inflate to build its view
 * tree.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class LayoutIds {
    public static final int activity_charge = R.layout.activity_charge;
    public static final int dialog_fast_pay = R.layout.dialog_fast_pay;
}
