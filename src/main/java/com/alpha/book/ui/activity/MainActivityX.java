/*
 * Plugs HomeFragment and PersonalCenterFragment into MainTabActivity as its home and me tabs. It
 * handles their callbacks: the top bar's logo and notice, the red-packet dot on home, the sign dot
 * on me, and APK installs.
 */
package com.alpha.book.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alpha.tg050201.R;
import com.obrovan.test.HomeFragment;
import com.obrovan.test.PersonalCenterFragment;
import com.obrovan.test.ViewUtils;

/**
 * The main screen of the X edition: HomeFragment with the logo and notice bar, and
 * PersonalCenterFragment.
 */
public class MainActivityX extends MainTabActivity implements HomeFragment.HomeListener, PersonalCenterFragment.SignStatusListener {

    @Override
    protected Fragment createHomeTab() {
        HomeFragment fragment = new HomeFragment();
        fragment.setListener(this);
        return fragment;
    }

    @Override
    protected Fragment createMeTab() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        fragment.setSignListener(this);
        return fragment;
    }

    @Override
    public void onDownloadFinished(String path) {
        installApk(path);
    }

    @Override
    public void updateTopBar(boolean showLogo, boolean showLocation) {
        ViewUtils.setVisible(findViewById(R.id.main_top_logo), showLogo);
        // The bar stays up if either the logo or the location is to be shown; the logo view itself
        // follows showLogo alone.
        setTopBarVisible(showLogo || showLocation);
    }

    @Override
    public void setRedPacketVisible(boolean visible) {
        setTabDot(0, visible);
    }

    @Override
    public void showNotice(String s) {
        TextView notice = findViewById(R.id.main_notice);
        notice.setText(s);
        // Selecting the view lets the text scroll when the layout ellipsizes it as a marquee.
        notice.setSelected(true);
        // An empty notice does not hide the bar; only a non-empty one turns it on.
        if (!TextUtils.isEmpty(s)) setTopBarVisible(true);
    }

    @Override
    public void onSignStatusChanged(boolean signed) {
        setTabDot(5, !signed);
    }
}
