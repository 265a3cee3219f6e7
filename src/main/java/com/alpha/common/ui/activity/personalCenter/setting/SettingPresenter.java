/*
 * Declares the settings screen actions: update check, logout and clearing cache.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.BaseView;

public interface SettingPresenter extends BaseView {

    void checkUpdate();

    void logout();

    void clearCache();
}
