/*
 * Plugs HomeFragment2 and PersonalCenterFragment2 into MainTabActivity as its home and me tabs and
 * acts as their listener. It turns their callbacks into tab visibility, tab dots, top-bar
 * visibility, saved settings, toasts and APK installs.
 */
package com.alpha.book.ui.activity;

import androidx.fragment.app.Fragment;

import com.obrovan.test.AppConfig;
import com.obrovan.test.HomeFragment2;
import com.obrovan.test.PersonalCenterFragment2;
import com.obrovan.test.ToastUtils;

/**
 * The main screen of the V2 (chat lottery) edition: HomeFragment2 and PersonalCenterFragment2; the
 * chat tab shows only while there are chat rooms.
 */
public class MainActivityV2 extends MainTabActivity implements HomeFragment2.HomeCallback, PersonalCenterFragment2.PersonalCenterListener {

    @Override
    protected Fragment createHomeTab() {
        HomeFragment2 fragment = new HomeFragment2();
        fragment.setCallback(this);
        return fragment;
    }

    @Override
    protected Fragment createMeTab() {
        PersonalCenterFragment2 fragment = new PersonalCenterFragment2();
        fragment.setListener(this);
        return fragment;
    }

    @Override
    public void onMuteChanged(boolean isMute, boolean needChange) {
        // The mute flag is saved only when needChange is set; otherwise the call changes nothing.
        if (needChange) AppConfig.SPEAK_BANNED.save(isMute, this);
    }

    @Override
    public void onTopBarVisibleChanged(boolean isVisible) {
        setTopBarVisible(isVisible);
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.show(errMsg, this);
    }

    @Override
    public void onDownloadComplete(String path) {
        installApk(path);
    }

    @Override
    public void onPlatformsChanged(boolean hasChat) {
        // Index 3 is the chat tab; it is shown or hidden with no other change.
        setTabVisible(3, hasChat);
    }

    @Override
    public void onSignStatusChanged(boolean isSign) {
        // The dot on the me tab (index 5) shows while the user has not signed.
        setTabDot(5, !isSign);
    }

    @Override
    public void onLanguageChanged() {
        restartActivity(false);
    }
}
