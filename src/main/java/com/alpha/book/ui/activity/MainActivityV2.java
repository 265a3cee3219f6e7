package com.alpha.book.ui.activity;

import androidx.fragment.app.Fragment;

import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BalanceEvent;
import com.obrovan.test.HomeFragment2;
import com.obrovan.test.LineSwitchChangeEvent;
import com.obrovan.test.NoticeBadgeChangeEvent;
import com.obrovan.test.PersonalCenterFragment2;
import com.obrovan.test.RelinkEvent;
import com.obrovan.test.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
        setTabVisible(3, hasChat);
    }

    @Override
    public void onSignStatusChanged(boolean isSign) {
        setTabDot(5, !isSign);
    }

    @Override
    public void onLanguageChanged() {
        restartActivity(false);
    }

    // The events the home and me tabs handle reach them from here (their handlers are not subscribed themselves).
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceChangeEvent event) {
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment2) ((HomeFragment2) tab).onBalanceChanged(event);
            else if (tab instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tab).updateBalanceText(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeBadgeChange(NoticeBadgeChangeEvent event) {
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment2) ((HomeFragment2) tab).onNoticeBadgeChanged(event);
            else if (tab instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tab).onGiftCountChanged(event);
        }
    }

    /** Notices or messages read: the me tab lowers its unread counts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadCountChange(BalanceEvent event) {
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            if (tab instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tab).onChangeCountUsed(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineSwitchChange(LineSwitchChangeEvent event) {
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment2) ((HomeFragment2) tab).onLineSwitchChanged(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelink(RelinkEvent event) {
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment2) ((HomeFragment2) tab).onRelinkEvent(event);
        }
    }
}
