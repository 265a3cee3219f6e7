/*
 * Keeps one process-wide instance that wraps a configuration cache and a settings cache, both
 * built on the application context. Each read goes through getPrefs or resetCache, which reload
 * the cache first, so lookups see the values stored now rather than those loaded at construction.
 * Settings supply an id list and a numeric limit. The configuration cache supplies an enabled
 * state and a per-package entry whose status decides login validity.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

public class AppStateManager implements IdValidator {
    /**
     * Volatile together with the synchronized getInstance gives one shared instance; the context
     * passed on any later call is ignored.
     */
    private static volatile AppStateManager instance;
    private AppConfigCache configCache;
    private SettingsCache settingsCache;
    private Context context;

    private AppStateManager(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // activity.
        this.context = ContextUtils.check(context).getApplicationContext();
        this.configCache = new AppConfigCache(this.context);
        this.settingsCache = new SettingsCache(this.context);
    }

    public static synchronized AppStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppStateManager(context);
        }
        return instance;
    }

    private void resetCache() {
        if (this.configCache == null) {
            this.configCache = new AppConfigCache(this.context);
        } else {
            this.configCache.reload();
        }
    }

    /**
     * Builds the settings cache if it is absent and otherwise reloads it, so every caller reads
     * fresh stored values.
     */
    private SettingsCache getPrefs() {
        if (this.settingsCache == null) {
            this.settingsCache = new SettingsCache(this.context);
        } else {
            this.settingsCache.reload();
        }
        return this.settingsCache;
    }

    /**
     * Returns true only when id equals one entry of the comma-separated BL value; for example,
     * "5,,12" matches 12 and skips the empty item. Unparseable entries are logged and skipped, and
     * a missing or empty value gives false.
     */
    @Override
    public boolean isValid(long id) {
        SettingsCache prefs = getPrefs();
        boolean found = false;
        String blockList = prefs.getValue("BL");
        if (!TextUtils.isEmpty(blockList)) {
            String[] items = blockList.split(",");
            int count = items.length;
            for (int i = 0; i < count; i++) {
                try {
                    String item = items[i];
                    if (!TextUtils.isEmpty(item)) {
                        long blId = Long.parseLong(item);
                        if (blId == id) {
                            found = true;
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return found;
    }

    public void clearCache() {
        this.configCache.clear();
    }

    /**
     * Parses the DPL setting as an int; a missing, empty or non-numeric value leaves the result at
     * 0.
     */
    public int getPushLimit() {
        int result = 0;
        SettingsCache prefs = getPrefs();
        try {
            String content = prefs.getValue("DPL");
            if (!TextUtils.isEmpty(content)) {
                try {
                    result = Integer.parseInt(content);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reloads the configuration first so the enabled check reads the stored state rather than a
     * stale copy.
     */
    public boolean checkPushEnabled() {
        this.configCache.reload();
        return AppConfigCache.isEnabled(this.configCache.getState());
    }

    public boolean isPushAllowed(int pushType) {
        return AppConfigCache.isEnabled(pushType);
    }

    /**
     * Returns true when no entry exists for this package; otherwise it returns true only when the
     * entry's status is exactly "1".
     */
    public boolean isLoginStateValid() {
        resetCache();
        AppConfig loginState = this.configCache.getAppConfig(this.context.getPackageName());
        if (loginState != null) {
            return "1".equals(loginState.status);
        }
        return true;
    }
}
