/*
 * Declares the app's named settings as one table of static constants. Each constant pairs a key
 * constant from ConfigStrings with a default value. Callers read a setting through its item
 * object: the chat slip provider calls get(Context) on a ConfigItem and uses the result as text,
 * and calls load(Context) on a TextConfig in a yes/no test. Five holder types appear: ConfigItem,
 * whose defaults come from ConfigStrings; TextConfig, whose defaults come from ConfigFlags;
 * NumberConfig, whose defaults come from ConfigNumbers; plus one ConfigEntry and one
 * StringSetConfig. Some constants are not new objects but point at an earlier constant, so two or
 * three names reach the same item.
 */
package com.obrovan.test;

/**
 * The class holds only static final fields and no methods, so every item is created once, in the
 * order written, when the class is first initialized. A field that aliases another must stay below
 * its target, because Java rejects reading a static field by its simple name before that field's
 * declaration.
 */
public class AppConfig {
    /**
     * The payment return domain and the user token fall back to COMMON_DEFAULT, the default most
     * text items here share. The chat slip provider treats an empty USER_TOKEN value as a
     * logged-out user: it shows a toast and stops before opening the follow-bet dialog.
     */
    public static final ConfigItem PAYMENT_RETURN_DOMAIN = new ConfigItem(ConfigStrings.PAYMENT_RETURN_DOMAIN_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_TOKEN = new ConfigItem(ConfigStrings.USER_TOKEN_KEY, ConfigStrings.COMMON_DEFAULT);

    /**
     * APP_VERSION also falls back to COMMON_DEFAULT, so its fallback is the same value as every
     * other common text item's.
     */
    public static final ConfigItem APP_VERSION = new ConfigItem(ConfigStrings.APP_VERSION_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * The tab text size, icon size and the two tab colors each have a default constant of their
     * own, unlike the neighbouring tab items that use COMMON_DEFAULT. Editing one of these
     * defaults changes only that item.
     */
    public static final ConfigItem TAB_TEXT_SIZE = new ConfigItem(ConfigStrings.TAB_TEXT_SIZE_KEY, ConfigStrings.TAB_TEXT_SIZE_DEFAULT);
    public static final ConfigItem TAB_ICON_SIZE = new ConfigItem(ConfigStrings.TAB_ICON_SIZE_KEY, ConfigStrings.TAB_ICON_SIZE_DEFAULT);
    public static final ConfigItem TAB_NORMAL_COLOR = new ConfigItem(ConfigStrings.TAB_NORMAL_COLOR_KEY, ConfigStrings.TAB_NORMAL_COLOR_DEFAULT);
    public static final ConfigItem TAB_SELECTED_COLOR = new ConfigItem(ConfigStrings.TAB_SELECTED_COLOR_KEY, ConfigStrings.TAB_SELECTED_COLOR_DEFAULT);
    /**
     * The server and H5 address items both fall back to COMMON_DEFAULT.
     */
    public static final ConfigItem SERVER_URL = new ConfigItem(ConfigStrings.SERVER_URL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem H5_URL = new ConfigItem(ConfigStrings.H5_URL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_TEXT_COLOR = new ConfigItem(ConfigStrings.TAB_TEXT_COLOR_KEY, ConfigStrings.TAB_TEXT_COLOR_DEFAULT);
    /**
     * These tab and sidebar items are ConfigItem instances, so their fallback is a ConfigStrings
     * value, not a ConfigFlags one as for the TextConfig items further down.
     */
    public static final ConfigItem FIRST_TAB_VISIBLE = new ConfigItem(ConfigStrings.FIRST_TAB_VISIBLE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem VPN_SIDEBAR = new ConfigItem(ConfigStrings.VPN_SIDEBAR_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_CONFIG_TYPE = new ConfigItem(ConfigStrings.TAB_CONFIG_TYPE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_ITEM_STYLE = new ConfigItem(ConfigStrings.TAB_ITEM_STYLE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TAB_STYLE_SWITCH = new ConfigItem(ConfigStrings.TAB_STYLE_SWITCH_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * This is the first TextConfig. Its default comes from ConfigFlags rather than ConfigStrings,
     * and the chat slip provider shows this type read with load(Context) inside a boolean test.
     */
    public static final TextConfig TITLE_COLOR = new TextConfig(ConfigStrings.TITLE_COLOR_KEY, ConfigFlags.TITLE_COLOR_DEFAULT);
    public static final TextConfig NAVIGATION_BAR_COLOR = new TextConfig(ConfigStrings.NAVIGATION_BAR_COLOR_KEY, ConfigFlags.NAVIGATION_BAR_COLOR_DEFAULT);
    /**
     * FREE_TRIAL is the object that IS_GUEST and TRIAL_LIMIT_REACHED point at, so all three names
     * reach one instance. When load(Context) on it returns true, the chat slip provider shows a
     * trial-limit toast and ends the click handling.
     */
    public static final TextConfig FREE_TRIAL = new TextConfig(ConfigStrings.FREE_TRIAL_KEY, ConfigFlags.FREE_TRIAL_DEFAULT);
    /**
     * The latest-version address has a dedicated default instead of COMMON_DEFAULT.
     */
    public static final ConfigItem LATEST_VERSION_URL = new ConfigItem(ConfigStrings.LATEST_VERSION_URL_KEY, ConfigStrings.LATEST_VERSION_URL_DEFAULT);

    /**
     * Each TextConfig in this upper block takes its own ConfigFlags default named after its key.
     * None of them uses ConfigFlags.COMMON_DEFAULT, unlike the flag block further down.
     */
    public static final TextConfig SITE_SWITCH = new TextConfig(ConfigStrings.SITE_SWITCH_KEY, ConfigFlags.SITE_SWITCH_DEFAULT);

    public static final TextConfig MAINTENANCE_NOTICE = new TextConfig(ConfigStrings.MAINTENANCE_NOTICE_KEY, ConfigFlags.MAINTENANCE_NOTICE_DEFAULT);

    public static final TextConfig BETTING_OPTIONS = new TextConfig(ConfigStrings.BETTING_OPTIONS_KEY, ConfigFlags.BETTING_OPTIONS_DEFAULT);

    public static final TextConfig RELATED_GAMES = new TextConfig(ConfigStrings.RELATED_GAMES_KEY, ConfigFlags.RELATED_GAMES_DEFAULT);

    public static final TextConfig ONLINE_RECHARGE = new TextConfig(ConfigStrings.ONLINE_RECHARGE_KEY, ConfigFlags.ONLINE_RECHARGE_DEFAULT);

    public static final TextConfig WECHAT_SERVICE = new TextConfig(ConfigStrings.WECHAT_SERVICE_KEY, ConfigFlags.WECHAT_SERVICE_DEFAULT);

    public static final TextConfig SERVICE_URL = new TextConfig(ConfigStrings.SERVICE_URL_KEY, ConfigFlags.SERVICE_URL_DEFAULT);

    /**
     * SHARED_DEFAULT is the fallback for four items: this one, SPECIAL_NOTICE, BLOCKCHAIN_GAMES
     * and SHOW_ODDS. Editing that one constant changes all four fallbacks at once.
     */
    public static final ConfigItem WECHAT_IMAGE_HINT = new ConfigItem(ConfigStrings.WECHAT_IMAGE_HINT_KEY, ConfigStrings.SHARED_DEFAULT);
    public static final TextConfig WECHAT_SERVICE_TIP = new TextConfig(ConfigStrings.WECHAT_SERVICE_TIP_KEY, ConfigFlags.WECHAT_SERVICE_TIP_DEFAULT);
    public static final TextConfig SERVICE_ID = new TextConfig(ConfigStrings.SERVICE_ID_KEY, ConfigFlags.SERVICE_ID_DEFAULT);

    /**
     * This second service address is a separate TextConfig with its own ConfigFlags default,
     * independent of SERVICE_URL above.
     */
    public static final TextConfig SERVICE_URL_SECOND = new TextConfig(ConfigStrings.SERVICE_URL_SECOND_KEY, ConfigFlags.SERVICE_URL_SECOND_DEFAULT);

    /**
     * SERVICE_OPEN_MODE keeps a ConfigStrings default of its own rather than a shared one.
     */
    public static final ConfigItem SERVICE_OPEN_MODE = new ConfigItem(ConfigStrings.SERVICE_OPEN_MODE_KEY, ConfigStrings.SERVICE_OPEN_MODE_DEFAULT);

    public static final TextConfig DRAW_TIME = new TextConfig(ConfigStrings.DRAW_TIME_KEY, ConfigFlags.DRAW_TIME_DEFAULT);

    /**
     * NOTICE_DEFAULT is shared by POPUP_NOTICE and NEW_ACTIVITY only. LOGIN_NOTICE, on the next
     * line, has a dedicated default.
     */
    public static final ConfigItem POPUP_NOTICE = new ConfigItem(ConfigStrings.POPUP_NOTICE_KEY, ConfigStrings.NOTICE_DEFAULT);
    public static final ConfigItem LOGIN_NOTICE = new ConfigItem(ConfigStrings.LOGIN_NOTICE_KEY, ConfigStrings.LOGIN_NOTICE_DEFAULT);
    public static final ConfigItem SPECIAL_NOTICE = new ConfigItem(ConfigStrings.SPECIAL_NOTICE_KEY, ConfigStrings.SHARED_DEFAULT);

    public static final TextConfig RECHARGE_FLOW = new TextConfig(ConfigStrings.RECHARGE_FLOW_KEY, ConfigFlags.RECHARGE_FLOW_DEFAULT);

    public static final TextConfig AM_PM = new TextConfig(ConfigStrings.AM_PM_KEY, ConfigFlags.AM_PM_DEFAULT);

    public static final TextConfig VPN_SERVICE_DOMAIN = new TextConfig(ConfigStrings.VPN_SERVICE_DOMAIN_KEY, ConfigFlags.VPN_SERVICE_DOMAIN_DEFAULT);

    public static final TextConfig RECHARGE_FULL_SCREEN = new TextConfig(ConfigStrings.RECHARGE_FULL_SCREEN_KEY, ConfigFlags.RECHARGE_FULL_SCREEN_DEFAULT);

    /**
     * The transfer platform id carries its own ConfigStrings default. The two score-live items
     * that follow are TextConfig items with ConfigFlags defaults.
     */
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

    /**
     * LOTTERY_LIST falls back to COMMON_DEFAULT, while OWN_GAMES on the next line has a dedicated
     * default.
     */
    public static final ConfigItem LOTTERY_LIST = new ConfigItem(ConfigStrings.LOTTERY_LIST_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem OWN_GAMES = new ConfigItem(ConfigStrings.OWN_GAMES_KEY, ConfigStrings.OWN_GAMES_DEFAULT);
    public static final TextConfig DEPOSIT_IMAGE_JUMP = new TextConfig(ConfigStrings.DEPOSIT_IMAGE_JUMP_KEY, ConfigFlags.DEPOSIT_IMAGE_JUMP_DEFAULT);

    /**
     * HOME_JUMP has a dedicated default rather than the common one.
     */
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
     * PROMOTION_STYLE is one of only two NumberConfig items, the other being EXCHANGE_RATE. These
     * are the only items whose default comes from ConfigNumbers.
     */
    public static final NumberConfig PROMOTION_STYLE = new NumberConfig(ConfigStrings.PROMOTION_STYLE_KEY, ConfigNumbers.PROMOTION_STYLE_DEFAULT);

    public static final ConfigItem REGISTER_BONUS = new ConfigItem(ConfigStrings.REGISTER_BONUS_KEY, ConfigStrings.COMMON_DEFAULT);

    /**
     * The login jump address and the same-image address below it each carry a dedicated default
     * rather than COMMON_DEFAULT.
     */
    public static final ConfigItem LOGIN_JUMP_URL = new ConfigItem(ConfigStrings.LOGIN_JUMP_URL_KEY, ConfigStrings.LOGIN_JUMP_URL_DEFAULT);

    public static final ConfigItem SAME_IMAGE_WECHAT_URL = new ConfigItem(ConfigStrings.SAME_IMAGE_WECHAT_URL_KEY, ConfigStrings.SAME_IMAGE_WECHAT_URL_DEFAULT);

    public static final ConfigItem SIGN_IN = new ConfigItem(ConfigStrings.SIGN_IN_KEY, ConfigStrings.SIGN_IN_DEFAULT);
    /**
     * LOTTERY_DOMAIN and SPORTS_DOMAIN share DOMAIN_DEFAULT, so both start from the same fallback
     * value.
     */
    public static final ConfigItem LOTTERY_DOMAIN = new ConfigItem(ConfigStrings.LOTTERY_DOMAIN_KEY, ConfigStrings.DOMAIN_DEFAULT);
    public static final ConfigItem DRAGON_TIGER_TIP = new ConfigItem(ConfigStrings.DRAGON_TIGER_TIP_KEY, ConfigStrings.DRAGON_TIGER_TIP_DEFAULT);
    /**
     * The chat slip provider reads CURRENCY_UNIT as the label shown beside amounts.
     * SOURCE_CURRENCY further down is this same object under another name.
     */
    public static final ConfigItem CURRENCY_UNIT = new ConfigItem(ConfigStrings.CURRENCY_UNIT_KEY, ConfigStrings.CURRENCY_UNIT_DEFAULT);
    public static final ConfigItem MERCHANT_SOUND = new ConfigItem(ConfigStrings.MERCHANT_SOUND_KEY, ConfigStrings.MERCHANT_SOUND_DEFAULT);
    public static final ConfigItem SPORTS_DOMAIN = new ConfigItem(ConfigStrings.SPORTS_DOMAIN_KEY, ConfigStrings.DOMAIN_DEFAULT);
    public static final ConfigItem ICON_SCHEDULER = new ConfigItem(ConfigStrings.ICON_SCHEDULER_KEY, ConfigStrings.ICON_SCHEDULER_DEFAULT);

    public static final ConfigItem WITHDRAW_STYLE = new ConfigItem(ConfigStrings.WITHDRAW_STYLE_KEY, ConfigStrings.WITHDRAW_STYLE_DEFAULT);
    /**
     * This is the only ConfigEntry here. Its key and default both come from ConfigStrings, as for
     * a ConfigItem, but it is a different holder type.
     */
    public static final ConfigEntry DOMAIN_SPACE_REPLACEMENT = new ConfigEntry(ConfigStrings.DOMAIN_SPACE_REPLACEMENT_KEY, ConfigStrings.DOMAIN_SPACE_REPLACEMENT_DEFAULT);

    public static final ConfigItem CHAT_ROOM = new ConfigItem(ConfigStrings.CHAT_ROOM_KEY, ConfigStrings.COMMON_DEFAULT);

    public static final TextConfig SHOW_SIGN_IN_TAG = new TextConfig(ConfigStrings.SHOW_SIGN_IN_TAG_KEY, ConfigFlags.SHOW_SIGN_IN_TAG_DEFAULT);

    public static final ConfigItem MG_GAMES = new ConfigItem(ConfigStrings.MG_GAMES_KEY, ConfigStrings.COMMON_DEFAULT);

    // Session and user settings (kept in SharedPreferences; written at login, cleared at logout).
    public static final TextConfig ACCOUNT_LIMITED = new TextConfig(ConfigStrings.ACCOUNT_LIMITED_KEY, ConfigFlags.COMMON_DEFAULT);
    /**
     * From here the flag items fall back to ConfigFlags.COMMON_DEFAULT, except SHOW_BETTING and
     * WINNING_NOTIFICATION, which have their own defaults. Three names in this group are aliases,
     * not new items.
     */
    public static final TextConfig ALLOW_FREE_PLAY = new TextConfig(ConfigStrings.ALLOW_FREE_PLAY_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig AUTO_PLAY_ENABLED = new TextConfig(ConfigStrings.AUTO_PLAY_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig BACKGROUND_ENABLED = new TextConfig(ConfigStrings.BACKGROUND_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig BANKER_ENABLED = new TextConfig(ConfigStrings.BANKER_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig BASIC_INFO_HIDDEN = new TextConfig(ConfigStrings.BASIC_INFO_HIDDEN_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig BET_NOTIFICATION = new TextConfig(ConfigStrings.BET_NOTIFICATION_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig BORROW_GUIDE_SHOWN = new TextConfig(ConfigStrings.BORROW_GUIDE_SHOWN_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig BORROW_TYPE = new TextConfig(ConfigStrings.BORROW_TYPE_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig CHATROOM_PLUGIN_BLOCKED = new TextConfig(ConfigStrings.CHATROOM_PLUGIN_BLOCKED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig CHATROOM_PLUGIN_DISABLED = new TextConfig(ConfigStrings.CHATROOM_PLUGIN_DISABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig DOWNLOAD_ENABLED = new TextConfig(ConfigStrings.DOWNLOAD_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig FEATURE_SWITCH = new TextConfig(ConfigStrings.FEATURE_SWITCH_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig FEEDBACK_HIDDEN = new TextConfig(ConfigStrings.FEEDBACK_HIDDEN_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig FORGET_PASSWORD_ENABLED = new TextConfig(ConfigStrings.FORGET_PASSWORD_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig FUND_PASSWORD_SET = new TextConfig(ConfigStrings.FUND_PASSWORD_SET_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig GAME_PROMPT_ENABLED = new TextConfig(ConfigStrings.GAME_PROMPT_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig GAME_PROMPT_SHOWN = new TextConfig(ConfigStrings.GAME_PROMPT_SHOWN_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig GUIDE_SHOWN = new TextConfig(ConfigStrings.GUIDE_SHOWN_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig HAS_NEW_VERSION = new TextConfig(ConfigStrings.HAS_NEW_VERSION_KEY, ConfigFlags.COMMON_DEFAULT);
    /**
     * IS_GUEST holds the FREE_TRIAL reference itself, so IS_GUEST == FREE_TRIAL is true, and a
     * change to FREE_TRIAL's definition reaches both names.
     */
    public static final TextConfig IS_GUEST = FREE_TRIAL;   // the demo (free-trial) account flag, read under this name too
    public static final TextConfig JIEBEI_FLAG = new TextConfig(ConfigStrings.JIEBEI_FLAG_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig LOCATION_ENABLED = new TextConfig(ConfigStrings.LOCATION_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig NOTIFY_ENABLED = new TextConfig(ConfigStrings.NOTIFY_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig PERMISSION_REQUESTED = new TextConfig(ConfigStrings.PERMISSION_REQUESTED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig PHONE_BIND_ENABLED = new TextConfig(ConfigStrings.PHONE_BIND_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig PRIVACY_CHANGED = new TextConfig(ConfigStrings.PRIVACY_CHANGED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig PRIVACY_ENABLED = new TextConfig(ConfigStrings.PRIVACY_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig REBATE_ADJUSTABLE = new TextConfig(ConfigStrings.REBATE_ADJUSTABLE_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig RED_ENVELOPE_SWITCH = new TextConfig(ConfigStrings.RED_ENVELOPE_SWITCH_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig RESTRICTED = new TextConfig(ConfigStrings.RESTRICTED_KEY, ConfigFlags.COMMON_DEFAULT);
    /**
     * SHOW_BETTING has a dedicated default, unlike its neighbours in this block.
     */
    public static final TextConfig SHOW_BETTING = new TextConfig(ConfigStrings.SHOW_BETTING_KEY, ConfigFlags.SHOW_BETTING_DEFAULT);
    public static final TextConfig SHOW_LOTTERY_TABS = new TextConfig(ConfigStrings.SHOW_LOTTERY_TABS_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig SOUND_ENABLED = new TextConfig(ConfigStrings.SOUND_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig SPEAK_BANNED = new TextConfig(ConfigStrings.SPEAK_BANNED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig STATUS_DISABLED = new TextConfig(ConfigStrings.STATUS_DISABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig SYSTEM_ROOM_HIDDEN = new TextConfig(ConfigStrings.SYSTEM_ROOM_HIDDEN_KEY, ConfigFlags.COMMON_DEFAULT);
    public static final TextConfig TRANSFER_DISABLED = new TextConfig(ConfigStrings.TRANSFER_DISABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    /**
     * This is a third name for FREE_TRIAL. Together with IS_GUEST, that makes three names for one
     * TextConfig.
     */
    public static final TextConfig TRIAL_LIMIT_REACHED = FREE_TRIAL;   // the demo (free-trial) account flag, read under this name too
    /**
     * This line must stay below SPEAK_BANNED, which it references, and both names reach the same
     * TextConfig.
     */
    public static final TextConfig USER_BANNED_SWITCH = SPEAK_BANNED;   // the all-users speaking ban pushed over IM (14): the rooms read it as SPEAK_BANNED
    public static final TextConfig WIFI_ENABLED = new TextConfig(ConfigStrings.WIFI_ENABLED_KEY, ConfigFlags.COMMON_DEFAULT);
    /**
     * WINNING_NOTIFICATION has a dedicated default, unlike the other flags in this block.
     */
    public static final TextConfig WINNING_NOTIFICATION = new TextConfig(ConfigStrings.WINNING_NOTIFICATION_KEY, ConfigFlags.WINNING_NOTIFICATION_DEFAULT);
    public static final TextConfig YEB_FLAG = new TextConfig(ConfigStrings.YEB_FLAG_KEY, ConfigFlags.COMMON_DEFAULT);
    /**
     * EXCHANGE_RATE is the second NumberConfig, with its default from ConfigNumbers.
     */
    public static final NumberConfig EXCHANGE_RATE = new NumberConfig(ConfigStrings.EXCHANGE_RATE_KEY, ConfigNumbers.EXCHANGE_RATE_DEFAULT);
    /**
     * From here the text items fall back to COMMON_DEFAULT, except BALANCE, ENCRYPT_KEY and
     * RESTRICT_SWITCH, which carry their own defaults. Seven names below are aliases of earlier
     * items rather than new objects.
     */
    public static final ConfigItem ACCOUNT = new ConfigItem(ConfigStrings.ACCOUNT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem ACCOUNT_MASK_SWITCH = new ConfigItem(ConfigStrings.ACCOUNT_MASK_SWITCH_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem ACCOUNT_NAME = new ConfigItem(ConfigStrings.ACCOUNT_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem ACCOUNT_TYPE = new ConfigItem(ConfigStrings.ACCOUNT_TYPE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem ACTIVITY_MODE = new ConfigItem(ConfigStrings.ACTIVITY_MODE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem AGENT_CODE_STORE = new ConfigItem(ConfigStrings.AGENT_CODE_STORE_KEY, ConfigStrings.COMMON_DEFAULT);
    /** The other currency an amount is converted to (amount x EXCHANGE_RATE): the user's CURRENCY, same setting. */
    public static final ConfigItem ALT_CURRENCY_UNIT = new ConfigItem(ConfigStrings.CURRENCY_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem AREA_CODE = new ConfigItem(ConfigStrings.AREA_CODE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem AREA_CODE_LIST = new ConfigItem(ConfigStrings.AREA_CODE_LIST_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem AVATAR_URL = new ConfigItem(ConfigStrings.AVATAR_URL_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * BALANCE has a dedicated default instead of COMMON_DEFAULT.
     */
    public static final ConfigItem BALANCE = new ConfigItem(ConfigStrings.BALANCE_KEY, ConfigStrings.BALANCE_DEFAULT);
    public static final ConfigItem BANK_ACCOUNT_NAME = new ConfigItem(ConfigStrings.BANK_ACCOUNT_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem BAN_STATUS = new ConfigItem(ConfigStrings.BAN_STATUS_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CHATROOM_PLUGIN_VALUE = new ConfigItem(ConfigStrings.CHATROOM_PLUGIN_VALUE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CONVERT_MONEY_HINT = new ConfigItem(ConfigStrings.CONVERT_MONEY_HINT_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * CURRENCY is the target of LANGUAGE_CUR. Its key is also reused by ALT_CURRENCY_UNIT and
     * LOCAL_CURRENCY, so renaming that key constant affects all three objects.
     */
    public static final ConfigItem CURRENCY = new ConfigItem(ConfigStrings.CURRENCY_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CURRENCY_CODE = new ConfigItem(ConfigStrings.CURRENCY_CODE_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * CURRENCY_ICON is the target of LANGUAGE_ICON, and its key is reused by the separate
     * LOCAL_CURRENCY_ICON object.
     */
    public static final ConfigItem CURRENCY_ICON = new ConfigItem(ConfigStrings.CURRENCY_ICON_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CURRENCY_SYMBOL = new ConfigItem(ConfigStrings.CURRENCY_SYMBOL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CUSTOMER_SERVICE = new ConfigItem(ConfigStrings.CUSTOMER_SERVICE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CUSTOMER_SERVICE_SWITCH = new ConfigItem(ConfigStrings.CUSTOMER_SERVICE_SWITCH_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CUSTOMER_SERVICE_SWITCH_ALT = new ConfigItem(ConfigStrings.CUSTOMER_SERVICE_SWITCH_ALT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CUSTOM_ENTRANCE_LOGO = new ConfigItem(ConfigStrings.CUSTOM_ENTRANCE_LOGO_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem DEFAULT_AREA_CODE = new ConfigItem(ConfigStrings.DEFAULT_AREA_CODE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem DEVICE_ID = new ConfigItem(ConfigStrings.DEVICE_ID_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem DISPLAY_CURRENCY = new ConfigItem(ConfigStrings.DISPLAY_CURRENCY_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem DISPLAY_NAME = new ConfigItem(ConfigStrings.DISPLAY_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem DOMESTIC_CASH_UNIT = new ConfigItem(ConfigStrings.DOMESTIC_CASH_UNIT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem DOMESTIC_DIGICCY_UNIT = new ConfigItem(ConfigStrings.DOMESTIC_DIGICCY_UNIT_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * ENCRYPT_KEY has a dedicated default rather than the common one.
     */
    public static final ConfigItem ENCRYPT_KEY = new ConfigItem(ConfigStrings.ENCRYPT_KEY_KEY, ConfigStrings.ENCRYPT_KEY_DEFAULT);
    public static final ConfigItem EXPAND_CODE = new ConfigItem(ConfigStrings.EXPAND_CODE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem EXTRA_INFO = new ConfigItem(ConfigStrings.EXTRA_INFO_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem FIRST_BOUGHT = new ConfigItem(ConfigStrings.FIRST_BOUGHT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem FULL_USER_INFO = new ConfigItem(ConfigStrings.FULL_USER_INFO_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem GIFT_ENTRANCE = new ConfigItem(ConfigStrings.GIFT_ENTRANCE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem GIFT_IMAGE = new ConfigItem(ConfigStrings.GIFT_IMAGE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem GUEST_ID = new ConfigItem(ConfigStrings.GUEST_ID_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem GUEST_NAME = new ConfigItem(ConfigStrings.GUEST_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem HEADER_TEXT = new ConfigItem(ConfigStrings.HEADER_TEXT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem INPUT_CONFIG = new ConfigItem(ConfigStrings.INPUT_CONFIG_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * IS_ADMIN is also reached as USER_TYPE further down.
     */
    public static final ConfigItem IS_ADMIN = new ConfigItem(ConfigStrings.IS_ADMIN_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LANGUAGE = new ConfigItem(ConfigStrings.LANGUAGE_KEY, ConfigStrings.COMMON_DEFAULT);
    /** The picked language's currency and icon (CurrencyItem cur / icon): the same settings as CURRENCY / CURRENCY_ICON. */
    public static final ConfigItem LANGUAGE_CUR = CURRENCY;
    /**
     * LANGUAGE_ICON must stay below CURRENCY_ICON, which it references.
     */
    public static final ConfigItem LANGUAGE_ICON = CURRENCY_ICON;
    public static final ConfigItem LEVEL_ID = new ConfigItem(ConfigStrings.LEVEL_ID_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LINE_CODE = new ConfigItem(ConfigStrings.LINE_CODE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LINE_NAME = new ConfigItem(ConfigStrings.LINE_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LINE_SWITCH_FLAG = new ConfigItem(ConfigStrings.LINE_SWITCH_FLAG_KEY, ConfigStrings.COMMON_DEFAULT);
    /** The user's currency and its icon, saved as CURRENCY / CURRENCY_ICON from the currency list (same settings). */
    public static final ConfigItem LOCAL_CURRENCY = new ConfigItem(ConfigStrings.CURRENCY_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * LOCAL_CURRENCY_ICON is a new object on CURRENCY_ICON_KEY, not an alias. The LOCAL_ pair
     * therefore mirrors LANGUAGE_CUR and LANGUAGE_ICON with distinct instances.
     */
    public static final ConfigItem LOCAL_CURRENCY_ICON = new ConfigItem(ConfigStrings.CURRENCY_ICON_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LOGIN_CONFIG = new ConfigItem(ConfigStrings.LOGIN_CONFIG_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LOGIN_FILTER = new ConfigItem(ConfigStrings.LOGIN_FILTER_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LOGO_URL = new ConfigItem(ConfigStrings.LOGO_URL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem LOTTERY_TYPE = new ConfigItem(ConfigStrings.LOTTERY_TYPE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem MONEY_HINT = new ConfigItem(ConfigStrings.MONEY_HINT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem NICK_NAME = new ConfigItem(ConfigStrings.NICK_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem OVERSEAS_CASH_UNIT = new ConfigItem(ConfigStrings.OVERSEAS_CASH_UNIT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem OVERSEAS_DIGICCY_UNIT = new ConfigItem(ConfigStrings.OVERSEAS_DIGICCY_UNIT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem PHONE = new ConfigItem(ConfigStrings.PHONE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem PRIVATE_CHAT = new ConfigItem(ConfigStrings.PRIVATE_CHAT_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * This alias must stay below PRIVATE_CHAT, which it references.
     */
    public static final ConfigItem PRIVATE_CHAT_ENABLED = PRIVATE_CHAT;   // the member's private-chat right, saved as privateChat from the room state
    public static final ConfigItem PRIVATE_PLUGIN_SWITCH = new ConfigItem(ConfigStrings.PRIVATE_PLUGIN_SWITCH_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem PROMOTION_TYPES = new ConfigItem(ConfigStrings.PROMOTION_TYPES_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem RATE = new ConfigItem(ConfigStrings.RATE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem REAL_NAME = new ConfigItem(ConfigStrings.REAL_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem REBATE_OFFSET = new ConfigItem(ConfigStrings.REBATE_OFFSET_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem REGISTER_BANNER = new ConfigItem(ConfigStrings.REGISTER_BANNER_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem REGISTER_CONFIG = new ConfigItem(ConfigStrings.REGISTER_CONFIG_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem REGISTER_FIELDS = new ConfigItem(ConfigStrings.REGISTER_FIELDS_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem RESERVED_BONUS_STORE = new ConfigItem(ConfigStrings.RESERVED_BONUS_STORE_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * RESTRICT_SWITCH has a dedicated default rather than COMMON_DEFAULT.
     */
    public static final ConfigItem RESTRICT_SWITCH = new ConfigItem(ConfigStrings.RESTRICT_SWITCH_KEY, ConfigStrings.RESTRICT_SWITCH_DEFAULT);
    public static final ConfigItem RONG_USER_ID = new ConfigItem(ConfigStrings.RONG_USER_ID_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem ROOM_PRIVATE_CHAT_ENABLED = new ConfigItem(ConfigStrings.ROOM_PRIVATE_CHAT_ENABLED_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem SMS_VERIFY = new ConfigItem(ConfigStrings.SMS_VERIFY_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * This references CURRENCY_UNIT from the upper block, so it relies on that field being
     * declared earlier in the class.
     */
    public static final ConfigItem SOURCE_CURRENCY = CURRENCY_UNIT;   // the unit amounts are entered in, shown before "= amount x EXCHANGE_RATE CURRENCY" as CURRENCY_UNIT is on the withdraw page
    /**
     * SPEAK_STATE is reached by two more names, CHAT_STATUS and CHAT_ROOM_STATUS, and both must
     * stay below it.
     */
    public static final ConfigItem SPEAK_STATE = new ConfigItem(ConfigStrings.SPEAK_STATE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem CHAT_STATUS = SPEAK_STATE;   // the member's speak status: the banker room saves it from its room state, its chat bar reads it here
    public static final ConfigItem CHAT_ROOM_STATUS = SPEAK_STATE;   // the member's speak status ("0" may speak, "3" may not join): the war room saves it from its room state as SPEAK_STATE
    public static final ConfigItem SUBTITLE_TEXT = new ConfigItem(ConfigStrings.SUBTITLE_TEXT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem SWITCH_STATE = new ConfigItem(ConfigStrings.SWITCH_STATE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TRIAL_HINT_PRIMARY = new ConfigItem(ConfigStrings.TRIAL_HINT_PRIMARY_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem TRIAL_HINT_SECONDARY = new ConfigItem(ConfigStrings.TRIAL_HINT_SECONDARY_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_CODE = new ConfigItem(ConfigStrings.USER_CODE_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_CONFIG = new ConfigItem(ConfigStrings.USER_CONFIG_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_ID = new ConfigItem(ConfigStrings.USER_ID_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_INFO_ENABLED = new ConfigItem(ConfigStrings.USER_INFO_ENABLED_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_LEVEL = new ConfigItem(ConfigStrings.USER_LEVEL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_LEVEL_ICON = new ConfigItem(ConfigStrings.USER_LEVEL_ICON_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem USER_NAME = new ConfigItem(ConfigStrings.USER_NAME_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * USER_TYPE must stay below IS_ADMIN, the object it refers to.
     */
    public static final ConfigItem USER_TYPE = IS_ADMIN;   // the user's role in the rooms: saved as isAdmin from the room state and the IM push 09
    public static final ConfigItem WEB_BASE_URL = new ConfigItem(ConfigStrings.WEB_BASE_URL_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem WITHDRAW_ACCOUNT = new ConfigItem(ConfigStrings.WITHDRAW_ACCOUNT_KEY, ConfigStrings.COMMON_DEFAULT);
    public static final ConfigItem YARD_LIMIT = new ConfigItem(ConfigStrings.YARD_LIMIT_KEY, ConfigStrings.COMMON_DEFAULT);
    /**
     * baseLink falls back to DEFAULT_BASE_URL, not COMMON_DEFAULT. It and serverLinks are the only
     * lower-case names in the class.
     */
    public static final ConfigItem baseLink = new ConfigItem(ConfigStrings.BASE_LINK_KEY, ConfigStrings.DEFAULT_BASE_URL);
    /**
     * serverLinks is the only StringSetConfig and the only item built from a key alone, with no
     * default argument.
     */
    public static final StringSetConfig serverLinks = new StringSetConfig(ConfigStrings.SERVER_LINKS_KEY);
}
