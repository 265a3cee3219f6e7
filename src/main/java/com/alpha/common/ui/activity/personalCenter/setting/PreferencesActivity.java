/*
 * Shows the app's preference switches, each loaded from AppConfig. The auto play, download, Wi-Fi,
 * location, notify and background switches save on every toggle through their listeners. Sound and
 * privacy are instead compared in onDestroy with the values read in onCreate, and saved only when
 * they differ. A sound change is also broadcast as a CheckedChangeEvent, and a privacy change sets
 * a separate changed flag. In simplified mode several rows are hidden, and the line switch row is
 * shown unless its flag reads "0".
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CheckedChangeEvent;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.ViewUtils;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class PreferencesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sound and privacy values as loaded in onCreate; onDestroy compares the switches against them
     * to detect a change.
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
        // Simplified mode only hides the privacy, download, Wi-Fi, notify and background rows;
        // their switches are still loaded and still get their listeners.
        if (DeviceUtils3.isSimplifiedMode(this)) {
            ViewUtils.setVisible(layoutPrivacy, false);
            ViewUtils.setVisible(layoutDownload, false);
            ViewUtils.setVisible(layoutWifi, false);
            ViewUtils.setVisible(layoutNotify, false);
            ViewUtils.setVisible(layoutBackground, false);
        }
        // Only the exact string "0" hides the line row; any other value, null included, shows it.
        if (!"0".equals(AppConfig.LINE_SWITCH_FLAG.get(this))) {
            ViewUtils.setVisible(layoutLine, true);
        } else {
            ViewUtils.setVisible(layoutLine, false);
        }
        // Sound and privacy get no listener, so toggling them stores nothing until onDestroy.
        sound = AppConfig.SOUND_ENABLED.load(this);
        privacy = AppConfig.PRIVACY_ENABLED.load(this);
        switchSound.setChecked(sound);
        switchPrivacy.setChecked(privacy);
        // Each switch is set to its stored value before its listener is attached, so this initial
        // setChecked does not write the value back.
        switchAutoPlay.setChecked(AppConfig.AUTO_PLAY_ENABLED.load(this));
        switchAutoPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.AUTO_PLAY_ENABLED.save(isChecked, PreferencesActivity.this);
            }
        });
        switchDownload.setChecked(AppConfig.DOWNLOAD_ENABLED.load(this));
        switchDownload.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.DOWNLOAD_ENABLED.save(isChecked, PreferencesActivity.this);
            }
        });
        switchWifi.setChecked(AppConfig.WIFI_ENABLED.load(this));
        switchWifi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.WIFI_ENABLED.save(isChecked, PreferencesActivity.this);
            }
        });
        switchLocation.setChecked(AppConfig.LOCATION_ENABLED.load(this));
        switchLocation.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.LOCATION_ENABLED.save(isChecked, PreferencesActivity.this);
            }
        });
        switchNotify.setChecked(AppConfig.NOTIFY_ENABLED.load(this));
        switchNotify.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.NOTIFY_ENABLED.save(isChecked, PreferencesActivity.this);
            }
        });
        switchBackground.setChecked(AppConfig.BACKGROUND_ENABLED.load(this));
        switchBackground.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.BACKGROUND_ENABLED.save(isChecked, PreferencesActivity.this);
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
        // A sound change is saved and posted on EventBus with the new checked state; toggling the
        // switch and then toggling it back posts nothing.
        if (sound != switchSound.isChecked()) {
            AppConfig.SOUND_ENABLED.save(switchSound.isChecked(), this);
            CheckedChangeEvent event = new CheckedChangeEvent();
            event.setChecked(switchSound.isChecked());
            EventBus.getDefault().post(event);
        }
        // A privacy change writes true to PRIVACY_CHANGED as well as saving the new value; putting
        // the switch back to its starting value writes neither.
        if (privacy != switchPrivacy.isChecked()) {
            AppConfig.PRIVACY_CHANGED.save(Boolean.TRUE, this);
            AppConfig.PRIVACY_ENABLED.save(switchPrivacy.isChecked(), this);
        }
        super.onDestroy();
    }
}
