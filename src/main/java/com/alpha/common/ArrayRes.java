/*
 * Every field holds the id of an array resource, not its contents. It goes wherever Android takes
 * an array id, such as Resources.getStringArray or obtainTypedArray. A field stops compiling as
 * soon as its resource is renamed or removed, so a broken reference shows up at build time rather
 * than on screen.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ArrayRes {
    public static final int agencyReportTabs = R.array.agencyReportTabs;
    public static final int agencyReportTypes = R.array.agencyReportTypes;
    public static final int credit_conversion_titles = R.array.credit_conversion_titles;
    public static final int feedbackTypeLabels = R.array.feedbackTypeLabels;
    public static final int feedbackTypeValues = R.array.feedbackTypeValues;
    public static final int gameRecordTabs = R.array.gameRecordTabs;
    public static final int intelligent_tracking_tabs = R.array.intelligent_tracking_tabs;
    public static final int preset_amounts = R.array.preset_amounts;
    public static final int recordTitles = R.array.recordTitles;
    public static final int recordTypes = R.array.recordTypes;
    /**
     * selected_icons and unselected_icons are two separate arrays, so editing one leaves the
     * other's items and length unchanged.
     */
    public static final int selected_icons = R.array.selected_icons;
    public static final int subordinateReportTabs = R.array.subordinateReportTabs;
    public static final int tabTitles = R.array.tabTitles;
    public static final int tabTypes = R.array.tabTypes;
    public static final int titles11x5 = R.array.titles11x5;
    public static final int titlesFc3d = R.array.titlesFc3d;
    public static final int titlesKsan = R.array.titlesKsan;
    public static final int titlesPk10 = R.array.titlesPk10;
    public static final int titlesSsc = R.array.titlesSsc;
    public static final int transaction_tab_titles = R.array.transaction_tab_titles;
    public static final int transaction_tab_types = R.array.transaction_tab_types;
    public static final int unselected_icons = R.array.unselected_icons;
    /**
     * zodiac_icons and zodiacIcons are two distinct resources, unlike the aliases in AnimRes, so
     * each field reaches only the array spelled its own way.
     */
    public static final int zodiac_icons = R.array.zodiac_icons;
    public static final int zodiacIcons = R.array.zodiacIcons;
}
