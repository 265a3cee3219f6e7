/*
 * Command handler that wipes the preferences held by a CacheStore bound to the push client's
 * context, logging before and after.
 */
package com.obrovan.test;

import android.content.SharedPreferences;

public final class SystemCacheClearTask extends BaseHandler {
    public SystemCacheClearTask(BaseCommand2 command) {
        super(command);
    }

    @Override
    protected final void onHandle(BaseCommand2 command) {
        AppLog.trace("OnClearCacheTask", "delete push info " + this.context.getPackageName());
        PushClient pushClient = PushClient.getInstance(this.context);
        CacheStore cache = new CacheStore();
        // Nothing is cleared unless init succeeds. clear() removes every key, and PrefsUtils.apply
        // commits the change. A null editor skips the wipe, yet both "cleared" messages are still
        // logged.
        if (cache.init(pushClient.context)) {
            SharedPreferences.Editor edit = cache.preferences.edit();
            if (edit != null) {
                edit.clear();
                PrefsUtils.apply(edit);
            }
            AppLog.trace(CacheStore.TAG, "system cache is cleared");
            AppLog.trace("SystemCache", "sp cache is cleared");
        }
    }
}
