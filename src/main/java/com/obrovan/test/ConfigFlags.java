/*
 * Gives each name the int id of the R.bool resource with the same name, copied into a static final
 * constant. These constants are resource ids, not the boolean values. Reading a value means
 * passing the id to Resources.getBoolean on a Context. All of them point into R.bool.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ConfigFlags {
    /**
     * Each line pairs a constant with the R.bool entry of the same name. Renaming a resource
     * therefore breaks only the matching line here at compile time, while callers keep using the
     * name they know. The values are whatever ids the resource build assigns, which can change
     * between builds, so they are not fit for storing.
     */
    public static final int AM_PM_DEFAULT = R.bool.AM_PM_DEFAULT;
    public static final int BALANCE_REFRESH_DEFAULT = R.bool.BALANCE_REFRESH_DEFAULT;
    public static final int BETTING_OPTIONS_DEFAULT = R.bool.BETTING_OPTIONS_DEFAULT;
    public static final int COMMON_DEFAULT = R.bool.COMMON_DEFAULT;
    public static final int CROSS_SCREEN_AD_DEFAULT = R.bool.CROSS_SCREEN_AD_DEFAULT;
    public static final int DEPOSIT_IMAGE_JUMP_DEFAULT = R.bool.DEPOSIT_IMAGE_JUMP_DEFAULT;
    public static final int DRAW_TIME_DEFAULT = R.bool.DRAW_TIME_DEFAULT;
    public static final int DTC_PERMISSION_DEFAULT = R.bool.DTC_PERMISSION_DEFAULT;
    public static final int FORCE_LANDSCAPE_DEFAULT = R.bool.FORCE_LANDSCAPE_DEFAULT;
    public static final int FREE_TRIAL_DEFAULT = R.bool.FREE_TRIAL_DEFAULT;
    public static final int GAME_LANDSCAPE_DEFAULT = R.bool.GAME_LANDSCAPE_DEFAULT;
    public static final int HISTORY_ACTIVITY_DEFAULT = R.bool.HISTORY_ACTIVITY_DEFAULT;
    public static final int LOCAL_DOMAINS_DEFAULT = R.bool.LOCAL_DOMAINS_DEFAULT;
    public static final int MAINTENANCE_NOTICE_DEFAULT = R.bool.MAINTENANCE_NOTICE_DEFAULT;
    public static final int NAVIGATION_BAR_COLOR_DEFAULT = R.bool.NAVIGATION_BAR_COLOR_DEFAULT;
    public static final int NEXT_DRAW_TIME_DEFAULT = R.bool.NEXT_DRAW_TIME_DEFAULT;
    public static final int ONLINE_RECHARGE_DEFAULT = R.bool.ONLINE_RECHARGE_DEFAULT;
    public static final int RECHARGE_FLOW_DEFAULT = R.bool.RECHARGE_FLOW_DEFAULT;
    public static final int RECHARGE_FULL_SCREEN_DEFAULT = R.bool.RECHARGE_FULL_SCREEN_DEFAULT;
    public static final int REGISTER_MODE_DEFAULT = R.bool.REGISTER_MODE_DEFAULT;
    public static final int RELATED_GAMES_DEFAULT = R.bool.RELATED_GAMES_DEFAULT;
    public static final int SCORE_LIVE_LANDSCAPE_DEFAULT = R.bool.SCORE_LIVE_LANDSCAPE_DEFAULT;
    public static final int SCORE_LIVE_URL_DEFAULT = R.bool.SCORE_LIVE_URL_DEFAULT;
    public static final int SERVICE_ID_DEFAULT = R.bool.SERVICE_ID_DEFAULT;
    public static final int SERVICE_URL_DEFAULT = R.bool.SERVICE_URL_DEFAULT;
    public static final int SERVICE_URL_SECOND_DEFAULT = R.bool.SERVICE_URL_SECOND_DEFAULT;
    public static final int SHOW_BETTING_DEFAULT = R.bool.SHOW_BETTING_DEFAULT;
    public static final int SHOW_SIGN_IN_TAG_DEFAULT = R.bool.SHOW_SIGN_IN_TAG_DEFAULT;
    public static final int SHOW_USER_NAME_DEFAULT = R.bool.SHOW_USER_NAME_DEFAULT;
    public static final int SIDEBAR_DEFAULT = R.bool.SIDEBAR_DEFAULT;
    public static final int SITE_SWITCH_DEFAULT = R.bool.SITE_SWITCH_DEFAULT;
    public static final int TITLE_COLOR_DEFAULT = R.bool.TITLE_COLOR_DEFAULT;
    public static final int VPN_SERVICE_DOMAIN_DEFAULT = R.bool.VPN_SERVICE_DOMAIN_DEFAULT;
    public static final int WECHAT_SERVICE_DEFAULT = R.bool.WECHAT_SERVICE_DEFAULT;
    public static final int WECHAT_SERVICE_TIP_DEFAULT = R.bool.WECHAT_SERVICE_TIP_DEFAULT;
    public static final int WINNING_NOTIFICATION_DEFAULT = R.bool.WINNING_NOTIFICATION_DEFAULT;
}
