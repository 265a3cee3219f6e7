package com.alpha.common.ui.activity.personalCenter.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity2;
import com.obrovan.test.CheckedChangeEvent;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.ViewUtils;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Most switches save their value at once; sound and privacy are compared with their starting
 * values and saved only in onDestroy.
 */
public class PreferencesActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Values read at creation, used in onDestroy to detect a change.
     */
    private boolean sound, privacy;
    protected RelativeLayout layoutLine;
    protected SwitchButton switchSound;
    protected RelativeLayout layoutPrivacy;
    protected SwitchButton switchPrivacy;
    protected SwitchButton switchAutoPlay;
    protected RelativeLayout layoutDownload;
    protected SwitchButton switchDownload;
    protected SwitchButton switchWifi;
    protected RelativeLayout layoutWifi;
    protected SwitchButton switchLocation;
    protected RelativeLayout layoutNotify;
    protected SwitchButton switchNotify;
    protected RelativeLayout layoutBackground;
    protected SwitchButton switchBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_preferences);
        layoutLine = (RelativeLayout) findViewById(IdRes.layout_line);
        switchSound = (SwitchButton) findViewById(IdRes.switch_sound);
        layoutPrivacy = (RelativeLayout) findViewById(IdRes.layout_privacy);
        switchPrivacy = (SwitchButton) findViewById(IdRes.switch_privacy);
        final RelativeLayout layoutAutoPlay = (RelativeLayout) findViewById(IdRes.layout_auto_play);
        switchAutoPlay = (SwitchButton) findViewById(IdRes.switch_auto_play);
        layoutDownload = (RelativeLayout) findViewById(IdRes.layout_download);
        switchDownload = (SwitchButton) findViewById(IdRes.switch_download);
        final RelativeLayout layoutDanmaku = (RelativeLayout) findViewById(IdRes.layout_danmaku);
        switchWifi = (SwitchButton) findViewById(IdRes.switch_wifi);
        layoutWifi = (RelativeLayout) findViewById(IdRes.layout_wifi);
        switchLocation = (SwitchButton) findViewById(IdRes.switch_location);
        layoutNotify = (RelativeLayout) findViewById(IdRes.layout_notify);
        switchNotify = (SwitchButton) findViewById(IdRes.switch_notify);
        layoutBackground = (RelativeLayout) findViewById(IdRes.layout_background);
        switchBackground = (SwitchButton) findViewById(IdRes.switch_background);
        findViewById(IdRes.back).setOnClickListener(this);
        // In simplified mode these rows are hidden, but their switches still load and save their
        // values.
        if (DeviceUtils3.isSimplifiedMode(this)) {
            ViewUtils.setVisible(layoutPrivacy, false);
            ViewUtils.setVisible(layoutDownload, false);
            ViewUtils.setVisible(layoutWifi, false);
            ViewUtils.setVisible(layoutNotify, false);
            ViewUtils.setVisible(layoutBackground, false);
        }
        // Any flag value other than "0", including null, shows the line row.
        if (!"0".equals(AppConfig.lineSwitchFlag.get(this))) {
            ViewUtils.setVisible(layoutLine, true);
        } else {
            ViewUtils.setVisible(layoutLine, false);
        }
        sound = AppConfig.soundEnabled.get(this);
        privacy = AppConfig.privacyEnabled.get(this);
        switchSound.setChecked(sound);
        switchPrivacy.setChecked(privacy);
        switchAutoPlay.setChecked(AppConfig.autoPlayEnabled.get(this));
        switchAutoPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.autoPlayEnabled.set(isChecked, PreferencesActivity.this);
            }
        });
        switchDownload.setChecked(AppConfig.downloadEnabled.get(this));
        switchDownload.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.downloadEnabled.set(isChecked, PreferencesActivity.this);
            }
        });
        switchWifi.setChecked(AppConfig.wifiEnabled.get(this));
        switchWifi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.wifiEnabled.set(isChecked, PreferencesActivity.this);
            }
        });
        switchLocation.setChecked(AppConfig.locationEnabled.get(this));
        switchLocation.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.locationEnabled.set(isChecked, PreferencesActivity.this);
            }
        });
        switchNotify.setChecked(AppConfig.notifyEnabled.get(this));
        switchNotify.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.notifyEnabled.set(isChecked, PreferencesActivity.this);
            }
        });
        switchBackground.setChecked(AppConfig.backgroundEnabled.get(this));
        switchBackground.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.backgroundEnabled.set(isChecked, PreferencesActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        // The event is posted only when sound really changed, so toggling on and back off sends
        // nothing.
        if (sound != switchSound.isChecked()) {
            AppConfig.soundEnabled.set(switchSound.isChecked(), this);
            CheckedChangeEvent event = new CheckedChangeEvent();
            event.setChecked(switchSound.isChecked());
            EventBus.getDefault().k(event);
        }
        if (privacy != switchPrivacy.isChecked()) {
            // privacyChanged is set to true and never cleared here; it marks that privacy was
            // changed at some point.
            AppConfig.privacyChanged.set(Boolean.TRUE, this);
            AppConfig.privacyEnabled.set(switchPrivacy.isChecked(), this);
        }
        super.onDestroy();
    }
}
