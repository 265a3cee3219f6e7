package com.obrovan.test;

/**
 * Registry of configuration entries, each pairing a key constant with a default. ConfigItem
 * defaults come from ConfigStrings and TextConfig defaults from ConfigFlags. PROMOTION_STYLE is
 * the only NumberConfig and DOMAIN_SPACE_REPLACEMENT the only ConfigEntry. All entries are created
 * when the class first loads.
 */
public class AppConfig {
    public static final ConfigItem PAYMENT_RETURN_DOMAIN = new ConfigItem(ConfigStrings.PAYMENT_RETURN_DOMAIN_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * ChatFollowingSlipsProvider treats an empty value as "not logged in".
     */
    public static final ConfigItem USER_TOKEN = new ConfigItem(ConfigStrings.USER_TOKEN_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final ConfigItem APP_VERSION = new ConfigItem(ConfigStrings.APP_VERSION_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_TEXT_SIZE = new ConfigItem(ConfigStrings.TAB_TEXT_SIZE_KEY, ConfigStrings.TAB_TEXT_SIZE_DEFAULT);
    public static final ConfigItem TAB_ICON_SIZE = new ConfigItem(ConfigStrings.TAB_ICON_SIZE_KEY, ConfigStrings.TAB_ICON_SIZE_DEFAULT);
    public static final ConfigItem TAB_NORMAL_COLOR = new ConfigItem(ConfigStrings.TAB_NORMAL_COLOR_KEY, ConfigStrings.TAB_NORMAL_COLOR_DEFAULT);
    public static final ConfigItem TAB_SELECTED_COLOR = new ConfigItem(ConfigStrings.TAB_SELECTED_COLOR_KEY, ConfigStrings.TAB_SELECTED_COLOR_DEFAULT);
    public static final ConfigItem SERVER_URL = new ConfigItem(ConfigStrings.SERVER_URL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem H5_URL = new ConfigItem(ConfigStrings.H5_URL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_TEXT_COLOR = new ConfigItem(ConfigStrings.TAB_TEXT_COLOR_KEY, ConfigStrings.TAB_TEXT_COLOR_DEFAULT);
    /**
     * This and the other entries using COMMON_DEFAULT share one default, so changing that constant
     * changes all of them.
     */
    public static final ConfigItem FIRST_TAB_VISIBLE = new ConfigItem(ConfigStrings.FIRST_TAB_VISIBLE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem VPN_SIDEBAR = new ConfigItem(ConfigStrings.VPN_SIDEBAR_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_CONFIG_TYPE = new ConfigItem(ConfigStrings.TAB_CONFIG_TYPE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_ITEM_STYLE = new ConfigItem(ConfigStrings.TAB_ITEM_STYLE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_STYLE_SWITCH = new ConfigItem(ConfigStrings.TAB_STYLE_SWITCH_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * TITLE_COLOR, NAVIGATION_BAR_COLOR and the later TextConfig entries read their defaults from
     * ConfigFlags, not ConfigStrings.
     */
    public static final TextConfig TITLE_COLOR = new TextConfig(ConfigStrings.TITLE_COLOR_KEY, ConfigFlags.TITLE_COLOR_DEFAULT);
    public static final TextConfig NAVIGATION_BAR_COLOR = new TextConfig(ConfigStrings.NAVIGATION_BAR_COLOR_KEY, ConfigFlags.NAVIGATION_BAR_COLOR_DEFAULT);
    /**
     * ChatFollowingSlipsProvider uses getValue as a boolean; when it is true, following a bet is
     * refused.
     */
    public static final TextConfig FREE_TRIAL = new TextConfig(ConfigStrings.FREE_TRIAL_KEY, ConfigFlags.FREE_TRIAL_DEFAULT);
    public static final ConfigItem LATEST_VERSION_URL = new ConfigItem(ConfigStrings.LATEST_VERSION_URL_KEY, ConfigStrings.LATEST_VERSION_URL_DEFAULT);

    public static final TextConfig SITE_SWITCH = new TextConfig(ConfigStrings.SITE_SWITCH_KEY, ConfigFlags.SITE_SWITCH_DEFAULT);

    public static final TextConfig MAINTENANCE_NOTICE = new TextConfig(ConfigStrings.MAINTENANCE_NOTICE_KEY, ConfigFlags.MAINTENANCE_NOTICE_DEFAULT);

    public static final TextConfig BETTING_OPTIONS = new TextConfig(ConfigStrings.BETTING_OPTIONS_KEY, ConfigFlags.BETTING_OPTIONS_DEFAULT);

    public static final TextConfig RELATED_GAMES = new TextConfig(ConfigStrings.RELATED_GAMES_KEY, ConfigFlags.RELATED_GAMES_DEFAULT);

    public static final TextConfig ONLINE_RECHARGE = new TextConfig(ConfigStrings.ONLINE_RECHARGE_KEY, ConfigFlags.ONLINE_RECHARGE_DEFAULT);

    public static final TextConfig WECHAT_SERVICE = new TextConfig(ConfigStrings.WECHAT_SERVICE_KEY, ConfigFlags.WECHAT_SERVICE_DEFAULT);

    public static final TextConfig SERVICE_URL = new TextConfig(ConfigStrings.SERVICE_URL_KEY, ConfigFlags.SERVICE_URL_DEFAULT);

    /**
     * WECHAT_IMAGE_HINT, SPECIAL_NOTICE, BLOCKCHAIN_GAMES and SHOW_ODDS share SHARED_DEFAULT.
     */
    public static final ConfigItem WECHAT_IMAGE_HINT = new ConfigItem(ConfigStrings.WECHAT_IMAGE_HINT_KEY, ConfigStrings.SHARED_DEFAULT);
    public static final TextConfig WECHAT_SERVICE_TIP = new TextConfig(ConfigStrings.WECHAT_SERVICE_TIP_KEY, ConfigFlags.WECHAT_SERVICE_TIP_DEFAULT);
    public static final TextConfig SERVICE_ID = new TextConfig(ConfigStrings.SERVICE_ID_KEY, ConfigFlags.SERVICE_ID_DEFAULT);

    public static final TextConfig SERVICE_URL_SECOND = new TextConfig(ConfigStrings.SERVICE_URL_SECOND_KEY, ConfigFlags.SERVICE_URL_SECOND_DEFAULT);

    public static final ConfigItem SERVICE_OPEN_MODE = new ConfigItem(ConfigStrings.SERVICE_OPEN_MODE_KEY, ConfigStrings.SERVICE_OPEN_MODE_DEFAULT);

    public static final TextConfig DRAW_TIME = new TextConfig(ConfigStrings.DRAW_TIME_KEY, ConfigFlags.DRAW_TIME_DEFAULT);

    /**
     * POPUP_NOTICE and NEW_ACTIVITY share NOTICE_DEFAULT.
     */
    public static final ConfigItem POPUP_NOTICE = new ConfigItem(ConfigStrings.POPUP_NOTICE_KEY, ConfigStrings.NOTICE_DEFAULT);
    public static final ConfigItem LOGIN_NOTICE = new ConfigItem(ConfigStrings.LOGIN_NOTICE_KEY, ConfigStrings.LOGIN_NOTICE_DEFAULT);
    public static final ConfigItem SPECIAL_NOTICE = new ConfigItem(ConfigStrings.SPECIAL_NOTICE_KEY, ConfigStrings.SHARED_DEFAULT);

    public static final TextConfig RECHARGE_FLOW = new TextConfig(ConfigStrings.RECHARGE_FLOW_KEY, ConfigFlags.RECHARGE_FLOW_DEFAULT);

    public static final TextConfig AM_PM = new TextConfig(ConfigStrings.AM_PM_KEY, ConfigFlags.AM_PM_DEFAULT);

    public static final TextConfig VPN_SERVICE_DOMAIN = new TextConfig(ConfigStrings.VPN_SERVICE_DOMAIN_KEY, ConfigFlags.VPN_SERVICE_DOMAIN_DEFAULT);

    public static final TextConfig RECHARGE_FULL_SCREEN = new TextConfig(ConfigStrings.RECHARGE_FULL_SCREEN_KEY, ConfigFlags.RECHARGE_FULL_SCREEN_DEFAULT);

    public static final ConfigItem TRANSFER_PLATFORM_ID = new ConfigItem(ConfigStrings.TRANSFER_PLATFORM_ID_KEY, ConfigStrings.TRANSFER_PLATFORM_ID_DEFAULT);
    public static final TextConfig SCORE_LIVE_URL = new TextConfig(ConfigStrings.SCORE_LIVE_URL_KEY, ConfigFlags.SCORE_LIVE_URL_DEFAULT);
    public static final TextConfig SCORE_LIVE_LANDSCAPE = new TextConfig(ConfigStrings.SCORE_LIVE_LANDSCAPE_KEY, ConfigFlags.SCORE_LIVE_LANDSCAPE_DEFAULT);

    public static final ConfigItem NEW_ACTIVITY = new ConfigItem(ConfigStrings.NEW_ACTIVITY_KEY, ConfigStrings.NOTICE_DEFAULT);

    public static final TextConfig LOCAL_DOMAINS = new TextConfig(ConfigStrings.LOCAL_DOMAINS_KEY, ConfigFlags.LOCAL_DOMAINS_DEFAULT);
    public static final ConfigItem BLOCKCHAIN_GAMES = new ConfigItem(ConfigStrings.BLOCKCHAIN_GAMES_KEY, ConfigStrings.SHARED_DEFAULT);
    public static final TextConfig DTC_PERMISSION = new TextConfig(ConfigStrings.DTC_PERMISSION_KEY, ConfigFlags.DTC_PERMISSION_DEFAULT);
    public static final TextConfig FORCE_LANDSCAPE = new TextConfig(ConfigStrings.FORCE_LANDSCAPE_KEY, ConfigFlags.FORCE_LANDSCAPE_DEFAULT);
    public static final TextConfig GAME_LANDSCAPE = new TextConfig(ConfigStrings.GAME_LANDSCAPE_KEY, ConfigFlags.GAME_LANDSCAPE_DEFAULT);

    public static final ConfigItem SHOW_ODDS = new ConfigItem(ConfigStrings.SHOW_ODDS_KEY, ConfigStrings.SHARED_DEFAULT);

    public static final ConfigItem LOTTERY_LIST = new ConfigItem(ConfigStrings.LOTTERY_LIST_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem OWN_GAMES = new ConfigItem(ConfigStrings.OWN_GAMES_KEY, ConfigStrings.OWN_GAMES_DEFAULT);
    public static final TextConfig DEPOSIT_IMAGE_JUMP = new TextConfig(ConfigStrings.DEPOSIT_IMAGE_JUMP_KEY, ConfigFlags.DEPOSIT_IMAGE_JUMP_DEFAULT);

    public static final ConfigItem HOME_JUMP = new ConfigItem(ConfigStrings.HOME_JUMP_KEY, ConfigStrings.HOME_JUMP_DEFAULT);

    public static final ConfigItem DRAGON_TIGER = new ConfigItem(ConfigStrings.DRAGON_TIGER_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final ConfigItem LUCKY_DRAW = new ConfigItem(ConfigStrings.LUCKY_DRAW_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final ConfigItem FESTIVAL_EVENT = new ConfigItem(ConfigStrings.FESTIVAL_EVENT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final TextConfig HISTORY_ACTIVITY = new TextConfig(ConfigStrings.HISTORY_ACTIVITY_KEY, ConfigFlags.HISTORY_ACTIVITY_DEFAULT);

    public static final TextConfig NEXT_DRAW_TIME = new TextConfig(ConfigStrings.NEXT_DRAW_TIME_KEY, ConfigFlags.NEXT_DRAW_TIME_DEFAULT);

    public static final TextConfig BALANCE_REFRESH = new TextConfig(ConfigStrings.BALANCE_REFRESH_KEY, ConfigFlags.BALANCE_REFRESH_DEFAULT);

    public static final TextConfig CROSS_SCREEN_AD = new TextConfig(ConfigStrings.CROSS_SCREEN_AD_KEY, ConfigFlags.CROSS_SCREEN_AD_DEFAULT);
    public static final TextConfig SIDEBAR = new TextConfig(ConfigStrings.SIDEBAR_KEY, ConfigFlags.SIDEBAR_DEFAULT);

    public static final ConfigItem PUBLIC_ACCOUNT = new ConfigItem(ConfigStrings.PUBLIC_ACCOUNT_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final ConfigItem FISHING_GAMES = new ConfigItem(ConfigStrings.FISHING_GAMES_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem ELECTRONIC_GAMES = new ConfigItem(ConfigStrings.ELECTRONIC_GAMES_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final TextConfig REGISTER_MODE = new TextConfig(ConfigStrings.REGISTER_MODE_KEY, ConfigFlags.REGISTER_MODE_DEFAULT);

    public static final TextConfig SHOW_USER_NAME = new TextConfig(ConfigStrings.SHOW_USER_NAME_KEY, ConfigFlags.SHOW_USER_NAME_DEFAULT);

    /**
     * The only NumberConfig here; its default comes from ConfigNumbers.
     */
    public static final NumberConfig PROMOTION_STYLE = new NumberConfig(ConfigStrings.PROMOTION_STYLE_KEY, ConfigNumbers.PROMOTION_STYLE_DEFAULT);

    public static final ConfigItem REGISTER_BONUS = new ConfigItem(ConfigStrings.REGISTER_BONUS_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final ConfigItem LOGIN_JUMP_URL = new ConfigItem(ConfigStrings.LOGIN_JUMP_URL_KEY, ConfigStrings.LOGIN_JUMP_URL_DEFAULT);

    public static final ConfigItem SAME_IMAGE_WECHAT_URL = new ConfigItem(ConfigStrings.SAME_IMAGE_WECHAT_URL_KEY, ConfigStrings.SAME_IMAGE_WECHAT_URL_DEFAULT);

    public static final ConfigItem SIGN_IN = new ConfigItem(ConfigStrings.SIGN_IN_KEY, ConfigStrings.SIGN_IN_DEFAULT);
    /**
     * LOTTERY_DOMAIN and SPORTS_DOMAIN share DOMAIN_DEFAULT.
     */
    public static final ConfigItem LOTTERY_DOMAIN = new ConfigItem(ConfigStrings.LOTTERY_DOMAIN_KEY, ConfigStrings.DOMAIN_DEFAULT);
    public static final ConfigItem DRAGON_TIGER_TIP = new ConfigItem(ConfigStrings.DRAGON_TIGER_TIP_KEY, ConfigStrings.DRAGON_TIGER_TIP_DEFAULT);
    /**
     * Its value is shown as the amount unit label on follow-slip chat cards.
     */
    public static final ConfigItem CURRENCY_UNIT = new ConfigItem(ConfigStrings.CURRENCY_UNIT_KEY, ConfigStrings.CURRENCY_UNIT_DEFAULT);
    public static final ConfigItem MERCHANT_SOUND = new ConfigItem(ConfigStrings.MERCHANT_SOUND_KEY, ConfigStrings.MERCHANT_SOUND_DEFAULT);
    public static final ConfigItem SPORTS_DOMAIN = new ConfigItem(ConfigStrings.SPORTS_DOMAIN_KEY, ConfigStrings.DOMAIN_DEFAULT);
    public static final ConfigItem ICON_SCHEDULER = new ConfigItem(ConfigStrings.ICON_SCHEDULER_KEY, ConfigStrings.ICON_SCHEDULER_DEFAULT);

    public static final ConfigItem WITHDRAW_STYLE = new ConfigItem(ConfigStrings.WITHDRAW_STYLE_KEY, ConfigStrings.WITHDRAW_STYLE_DEFAULT);
    /**
     * The only ConfigEntry here; its key and default still come from ConfigStrings.
     */
    public static final ConfigEntry DOMAIN_SPACE_REPLACEMENT = new ConfigEntry(ConfigStrings.DOMAIN_SPACE_REPLACEMENT_KEY, ConfigStrings.DOMAIN_SPACE_REPLACEMENT_DEFAULT);

    public static final ConfigItem CHAT_ROOM = new ConfigItem(ConfigStrings.CHAT_ROOM_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final TextConfig SHOW_SIGN_IN_TAG = new TextConfig(ConfigStrings.SHOW_SIGN_IN_TAG_KEY, ConfigFlags.SHOW_SIGN_IN_TAG_DEFAULT);

    public static final ConfigItem MG_GAMES = new ConfigItem(ConfigStrings.MG_GAMES_KEY, ConfigStrings.COMMON_DEFAULT);
}
