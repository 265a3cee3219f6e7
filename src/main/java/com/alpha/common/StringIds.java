/*
 * Each field is a string resource id. getString(id) or TextView.setText(id) gives its text for the
 * current locale, and getString(id, args) fills in a format string. A field is an int and never
 * the text itself, so concatenating one with other text would show its number, not its words.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StringIds {
    public static final int actualAmountTitle = R.string.actualAmountTitle;
    public static final int amount_empty = R.string.amount_empty;
    public static final int amount_invalid = R.string.amount_invalid;
    public static final int amount_out_of_range = R.string.amount_out_of_range;
    public static final int betRecordApi = R.string.apiBase;
    public static final int convert_hint = R.string.convert_hint;
    /**
     * The NotInstalled strings, one per app name from facebookNotInstalled to
     * whatsappNotInstalled, are separate resources, and each needs its own translation.
     */
    public static final int facebookNotInstalled = R.string.facebookNotInstalled;
    public static final int feeSuffixTitle = R.string.feeSuffixTitle;
    public static final int feeTitle = R.string.feeTitle;
    public static final int loadFailedMessage = R.string.loadFailedMessage;
    public static final int networkErrorMessage = R.string.networkErrorMessage;
    public static final int offline_title_suffix = R.string.offline_title_suffix;
    public static final int online_title_suffix = R.string.online_title_suffix;
    public static final int poundageLabel = R.string.poundageLabel;
    public static final int qqNotInstalled = R.string.qqNotInstalled;
    public static final int rate_format = R.string.rate_format;
    public static final int remark_empty = R.string.remark_empty;
    public static final int shareTitle = R.string.shareTitle;
    public static final int skypeNotInstalled = R.string.skypeNotInstalled;
    public static final int submitSuccess = R.string.submitSuccess;
    public static final int telegramNotInstalled = R.string.telegramNotInstalled;
    /**
     * timeRangeLabel, timeRangeSeparator and timeRangeSuffix are three separate strings, so the
     * label, separator and suffix can each change without touching the others.
     */
    public static final int timeRangeLabel = R.string.timeRangeLabel;
    public static final int timeRangeSeparator = R.string.timeRangeSeparator;
    public static final int timeRangeSuffix = R.string.timeRangeSuffix;
    public static final int tokenKey = R.string.apiBase;
    public static final int twitterNotInstalled = R.string.twitterNotInstalled;
    public static final int unitYuan = R.string.unitYuan;
    public static final int web_title = R.string.web_title;
    public static final int wechatNotInstalled = R.string.wechatNotInstalled;
    public static final int weiboNotInstalled = R.string.weiboNotInstalled;
    public static final int whatsappNotInstalled = R.string.whatsappNotInstalled;
}
