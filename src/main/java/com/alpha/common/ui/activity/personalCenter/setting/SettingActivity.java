/*
 * Runs the settings screen. It shows the image cache size, the app version with an update badge,
 * the current line name and the network state, and sends each row tap to another screen, a dialog
 * or the presenter. Update checks, logout and cache clearing are handed to the presenter. The
 * SettingView methods (showUpdateInfo, showLoggedIn, showLoggedOut, onLogoutDone, onCacheCleared)
 * update the screen when they are called. The cache size comes from walking the image cache
 * directory and is shown with two decimals in KB, MB, GB or TB.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.common.DimenIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.GlideHelper;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.service.AppUpdateService;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.personalCenter.opinion.OpinionFeedbackActivity;
import com.alpha.origin.widget.ConfirmDialog;
import com.obrovan.test.AppConfig;
import com.obrovan.test.AppRestarter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CleanCacheDialog;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.PreferenceHelper;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.AppVersionInfo;
import com.obrovan.test.ViewUtils;

import java.io.File;
import java.math.BigDecimal;

public class SettingActivity extends BaseActivity implements SettingView, CleanCacheDialog.Callback, View.OnClickListener {

    private SettingPresenter presenter;
    protected TextView textCacheSize;
    protected TextView textVersion;
    protected ImageView imageUpdateBadge;
    protected RelativeLayout layoutFeedback;
    protected TextView textLineName;
    protected TextView textNetwork;
    protected RelativeLayout layoutPermission;
    protected Button buttonLogout;
    protected LinearLayout layoutContact;
    protected TextView textContact;
    /**
     * Index chosen in the version dialog, 0 for "2.0" and 1 for "3.0". It lives in a field because
     * the choice listener and the confirm button are separate callbacks.
     */
    private int selectedVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_setting);
        textCacheSize = (TextView) findViewById(IdRes.tv_cache_size);
        textVersion = (TextView) findViewById(IdRes.tv_version);
        imageUpdateBadge = (ImageView) findViewById(IdRes.iv_update_badge);
        layoutFeedback = (RelativeLayout) findViewById(IdRes.layout_feedback);
        textLineName = (TextView) findViewById(IdRes.tv_line_name);
        final RelativeLayout layoutPreferences = (RelativeLayout) findViewById(IdRes.layout_preferences);
        textNetwork = (TextView) findViewById(IdRes.tv_network);
        layoutPermission = (RelativeLayout) findViewById(IdRes.layout_permission);
        buttonLogout = (Button) findViewById(IdRes.btn_logout);
        layoutContact = (LinearLayout) findViewById(IdRes.layout_contact);
        textContact = (TextView) findViewById(IdRes.tv_contact);
        findViewById(IdRes.back).setOnClickListener(this);
        findViewById(IdRes.btn_logout).setOnClickListener(this);
        findViewById(IdRes.layout_check_update).setOnClickListener(this);
        findViewById(IdRes.layout_about_us).setOnClickListener(this);
        findViewById(IdRes.layout_feedback).setOnClickListener(this);
        findViewById(IdRes.layout_line_switch).setOnClickListener(this);
        findViewById(IdRes.tv_contact).setOnClickListener(this);
        findViewById(IdRes.layout_preferences).setOnClickListener(this);
        findViewById(IdRes.layout_clean_cache).setOnClickListener(this);
        findViewById(IdRes.version_switch).setOnClickListener(this);
        findViewById(IdRes.layout_permission).setOnClickListener(this);
        // The permission row is hidden if either simplified mode or the permission-entry check
        // says so.
        if (DeviceUtils3.isSimplifiedMode(this) || DeviceUtils3.isPermissionEntryHidden(this)){
            ViewUtils.setVisible(layoutPermission, false);
        } else {
            ViewUtils.setVisible(layoutPermission, true);
        }
        // The presenter receives the same lifecycle calls as this activity; in onPause, onStop and
        // onDestroy it is told before the superclass runs.
        presenter = new SettingPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        textVersion.setText(getString(StringRes.version_label) + KeyboardUtils.getVersionName(this));
        // The badge follows the flag stored by the last update check; showUpdateInfo rewrites
        // both.
        if (AppConfig.HAS_NEW_VERSION.load(this)) {
            ViewUtils.setVisible(imageUpdateBadge, true);
        } else {
            ViewUtils.setVisible(imageUpdateBadge, false);
        }
        // Feedback appears only for a logged-in user (non-empty token) when feedback is not
        // hidden.
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this)) && !AppConfig.FEEDBACK_HIDDEN.load(this)) {
            ViewUtils.setVisible(layoutFeedback, true);
        } else {
            ViewUtils.setVisible(layoutFeedback, false);
        }
        // Both the contact row and its dial action depend on the contact string resource being
        // non-empty.
        if (!TextUtils.isEmpty(getString(StringRes.contact_phone))) {
            ViewUtils.setVisible(layoutContact, true);
            textContact.setText(getString(StringRes.contact_phone));
        } else {
            ViewUtils.setVisible(layoutContact, false);
        }
        // Shows the initial cache size, using the same routine that runs after a clean.
        onCacheCleared();
    }

    @Override
    public void onCacheCleared() {
        // When the cache directory is null, the size label is left unchanged.
        if (GlideHelper.getPhotoCacheDir(this) != null) {
            try {
                long GlideCache = calculateDirSize(GlideHelper.getPhotoCacheDir(this));

                textCacheSize.setText(formatSize(GlideCache));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 取得文件夾大小
    private long calculateDirSize(File dir) throws Exception {
        // Adds up file lengths recursively through every subdirectory. If listFiles returns null,
        // the NullPointerException is caught and the sum gathered so far is returned, so that
        // directory counts as 0 bytes.
        long fileSize = 0; // 文件总大小
        long temp = 0;
        try {
            //遍历此目录下的所有文件
            for(File file: dir.listFiles()){
                //判断是否为文件夹
                if(file.isDirectory()){
                    //递归调用此方法
                    temp = calculateDirSize(file);
                    fileSize = fileSize + temp;
                }else{
                    //获得文件大小
                    temp = file.length();
                    fileSize = fileSize + temp;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return fileSize;
    }

    /**
     * Divides by 1024 step by step and picks the first unit whose value falls below 1024, rounding
     * half up to two places. Under 1024 bytes gives "0KB". 1536 bytes gives kSize 1.5, so
     * "1.50KB". 5,242,880 bytes gives mSize 5, so "5.00MB".
     */
    private static String formatSize(double size) {
        String showSize;
        double kSize = size / 1024;
        if (kSize < 1) {
            showSize = "0KB";
        } else {
            double mSize = kSize / 1024;
            if (mSize < 1) {
                // Double.toString supplies the double's shortest decimal text, so the rounding
                // works on the value as printed rather than on its exact binary expansion.
                BigDecimal fileSizeLong = new BigDecimal(Double.toString(kSize));
                showSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double gSize = mSize / 1024;
                if (gSize < 1) {
                    BigDecimal fileSizeLong = new BigDecimal(Double.toString(mSize));
                    showSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double tSize = gSize / 1024;
                    if (tSize < 1) {
                        BigDecimal fileSizeLong = new BigDecimal(Double.toString(gSize));
                        showSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal fileSizeLong = new BigDecimal(tSize);
                        showSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return showSize;
    }

    /**
     * A forced update makes the dialog non-dismissible and gives it no cancel button; otherwise a
     * later button only closes it. Confirming starts AppUpdateService with the version and URL,
     * then closes the dialog.
     */
    private void showUpdateDialog(boolean isForceUpdate, String version, String url) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        if (isForceUpdate) {
            dialog.setDismissible(false);
        } else {
            dialog.setDismissible(true);
        }
        dialog.setContentText(StringRes.update_message);
        dialog.setConfirmButton(StringRes.update_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdateService.start(SettingActivity.this, version, url);
                dialog.closeDialog();
            }
        });
        if (!isForceUpdate) {
            dialog.setCancelButton(StringRes.update_later, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.closeDialog();
                }
            });
        }
        dialog.showDialog();
    }

    private void showVersionDialog() {
        final String[] items = {"2.0", "3.0"};
        // Reads the isVx preference, falling back to a boolean resource when it is unset; true
        // preselects item 1 ("3.0") and false item 0.
        selectedVersion = ((PreferenceHelper.getPreferences(this)).getBoolean("isVx", getResources().getBoolean(DimenIds.secondDimen))) ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle("choose a version")
                .setSingleChoiceItems(items, selectedVersion, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only remembers the choice; nothing is saved until confirm.
                        selectedVersion = which;
                    }
                })
                .setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(StringRes.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves true for "3.0" and false for "2.0"; cancel leaves the stored value
                        // untouched.
                        PreferenceHelper.getPreferences(SettingActivity.this).edit().putBoolean("isVx",
                                1 == selectedVersion).apply();
                        ToastUtils.show(StringRes.version_switched, SettingActivity.this);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示更新内容
     */
    @Override
    public void showUpdateInfo(AppVersionInfo updateInfo) {
        // Compares the installed version code with the build number in updateInfo; an empty build
        // hides the badge and shows no message.
        int versionCode = KeyboardUtils.getVersionCode(this);
        if (TextUtils.isEmpty(updateInfo.getBuild())) {
            ViewUtils.setVisible(imageUpdateBadge, false);
        } else {
            try {
                // Example: installed code 12 with build "15" marks a new version, shows the badge
                // and offers a non-forced update; build "12" clears the flag and shows the
                // latest-version toast.
                if (versionCode < Integer.parseInt(updateInfo.getBuild())) {
                    AppConfig.HAS_NEW_VERSION.save(Boolean.TRUE, this);
                    ViewUtils.setVisible(imageUpdateBadge, true);
                    showUpdateDialog(false, updateInfo.getVersion(),
                            updateInfo.getSoftUrl());
                } else {
                    AppConfig.HAS_NEW_VERSION.save(Boolean.FALSE, this);
                    ViewUtils.setVisible(imageUpdateBadge, false);
                    ToastUtils.show(StringRes.latest_version, this);
                }
            } catch (Exception e) {
                // A build that is not an integer throws NumberFormatException, which only hides
                // the badge; the stored flag is left as it was.
                ViewUtils.setVisible(imageUpdateBadge, false);
            }
        }
    }

    @Override
    public void onCleanConfirmed() {
        // Reached through the clean-cache dialog's callback; the clearing itself is left to the
        // presenter.
        presenter.clearCache();
    }

    @Override
    public void showLoggedIn() {
        buttonLogout.setBackgroundResource(DrawableIds.bg_logout_active);
    }

    @Override
    public void showLoggedOut() {
        buttonLogout.setBackgroundResource(DrawableIds.bg_logout_inactive);
    }

    @Override
    public void onLogoutDone() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back) {
            // Back finishes the screen by way of onLogoutDone.
            onLogoutDone();
        } else if (view.getId() == IdRes.btn_logout) {
            // With no token the tap does nothing; with one, logout runs only after the user
            // confirms.
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle(StringRes.logout_confirm);
                builder.setPositiveButton(StringRes.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.logout();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }
        } else if (view.getId() == IdRes.layout_check_update) {
            presenter.checkUpdate();
        } else if (view.getId() == IdRes.layout_about_us) {
            // About us opens the bundled HTML asset in the shared web view screen, passing its
            // title and URL as extras.
            final Bundle bundle = new Bundle();
            bundle.putString("title", getString(StringRes.about_us));
            bundle.putString("url", "file:///android_asset/html/aboutUs.html");
            openActivityWithExtras(CommonWebViewActivity.class, bundle);
        } else if (view.getId() == IdRes.layout_feedback) {
            openActivity(OpinionFeedbackActivity.class);
        } else if (view.getId() == IdRes.layout_line_switch) {
            openActivity(LineSwitchActivity.class);
        } else if (view.getId() == IdRes.tv_contact) {
            try {
                // Opens the dialer with the contact number filled in; if no app handles the dial
                // intent, the ActivityNotFoundException is caught and ignored.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + getString(StringRes.contact_phone)));
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                exception.getMessage();
            }
        } else if (view.getId() == IdRes.layout_preferences) {
            openActivity(PreferencesActivity.class);
        } else if (view.getId() == IdRes.layout_clean_cache) {
            // The dialog is added as a tagged fragment with this activity as its callback.
            // commitAllowingStateLoss avoids the IllegalStateException a normal commit throws once
            // the state has been saved.
            CleanCacheDialog ftg = CleanCacheDialog.newInstance();
            ftg.setCallback(this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ftg, "tg_setting_clean_up_cache");
            transaction.commitAllowingStateLoss();
        } else if (view.getId() == IdRes.version_switch) {
            // The version dialog opens only when this boolean resource is true; otherwise the tap
            // is ignored.
            if (getResources().getBoolean(DimenIds.fourthDimen)) {
                showVersionDialog();
            }
        } else if (view.getId() == IdRes.layout_permission) {
            Intent permissionIntent = AppRestarter.getPermissionSettingsIntent(this);
            // Opens the permission settings screen only if some activity can handle the intent.
            if (permissionIntent.resolveActivity(getPackageManager()) != null) {
                startActivityWithAnim(permissionIntent);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a line picked on the line switch screen shows here after
        // returning; with no saved name, the default label is used.
        ConfigItem configItem = AppConfig.LINE_NAME;

        if (!TextUtils.isEmpty(configItem.get(this))) {
            textLineName.setText(configItem.get(this));
        } else {
            textLineName.setText(StringRes.default_line);
        }
        textNetwork.setText(KeyboardUtils.getNetworkState(this).getLabel());
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter hears of pause, stop and destroy before the superclass, matching the order
        // in LineSwitchActivity.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
