package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.UpdateInfo;

/**
 * Callbacks the settings presenter uses to update its screen.
 */
public interface SettingView {
    void showUpdateInfo(UpdateInfo updateInfo);

    void onCacheCleared();

    void showLoggedIn();

    void onLogoutDone();

    void showLoggedOut();
}
