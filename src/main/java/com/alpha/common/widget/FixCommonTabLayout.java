/*
 * Widens CommonTabLayout's setTabData to a raw ArrayList so callers can pass a list of any element
 * type without casting; the call goes straight to the parent.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

/** The tab bar of the tab pages: a CommonTabLayout that takes a list of any tab entries. */
public class FixCommonTabLayout extends CommonTabLayout {

    public FixCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setTabData(ArrayList tabEntities) {
        super.setTabData(tabEntities);
    }
}
