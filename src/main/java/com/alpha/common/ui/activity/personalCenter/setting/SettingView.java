package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.AppVersionInfo;

/**
 * Callbacks the settings presenter uses to update its screen.
 */
public interface SettingView {
    void showUpdateInfo(AppVersionInfo updateInfo);

    void onCacheCleared();

    void showLoggedIn();

    void onLogoutDone();

    void showLoggedOut();
}
