/*
 * Base activity that chooses a theme or transparent status bar and a locale-adjusted context
 * before creation, and reports pause and resume to MobclickAgent. Its navigation helpers start
 * activities and then apply the push_right_in/push_left_out transition. installApk runs the APK
 * install: on API 26+ without install permission it shows a dialog on the tracker's top activity.
 * The dialog's confirm button opens the unknown-sources settings page with REQUEST_CODE.
 * onActivityResult catches that code and calls installApk again with the path from
 * DeviceUtils2.getApkPath, which re-checks the permission.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alpha.tg050201.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 * 提供通用Activity功能的基类，包括状态栏处理、Activity导航、权限管理等
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 初始化状态栏
     */

    private void initStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * 权限对话框确认按钮回调
     * 当用户确认需要安装权限时调用
     *
     * @param activity 当前Activity
     * @param dialog   对话框实例
     * @param which    点击的按钮类型
     */
    private void onPermissionDialogConfirm(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Settings is started from the same top activity that showed the dialog, so the result
        // comes back to that activity; the retry only runs there if that activity is a
        // BaseActivity.
        openUnknownSourcesSettings(activity);
    }

    /**
     * 打开"允许安装未知来源应用"设置页面
     * 这是Android 8.0+版本安装APK必需的权限设置
     *
     * @param activity 当前Activity
     */
    private void openUnknownSourcesSettings(Activity activity) {
        // 构造包名URI
        Uri packageUri = Uri.parse("package:" + getPackageName());
        // 创建安装权限设置Intent
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        // 启动设置页面，并期望返回结果
        activity.startActivityForResult(settingsIntent, REQUEST_CODE);
    }

    /**
     * 安装APK文件
     * 根据Android版本采用不同的安装策略
     *
     * @param apkFilePath APK文件路径
     */
    protected void installApk(String apkFilePath) {
        // A null or empty path returns quietly, which also ends a retry from onActivityResult when
        // getApkPath gives nothing.
        if (TextUtils.isEmpty(apkFilePath))
            return;

         /* Android 8.0 后，如果要求打开外部APP来源，需要打开设置界面，再引导用户去允许 */
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0以上需要手动允许安装
            if (getPackageManager().canRequestPackageInstalls())
                DeviceUtils2.install(this, apkFilePath);
            else {
                // 显示权限申请对话框
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                // With no tracked top activity, no dialog appears and the install is skipped
                // without notice.
                if (topActivity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
                    builder.setTitle(R.string.install_permission);
                    builder.setMessage(R.string.install_permission_request);
                    builder.setPositiveButton(R.string.confirm, (dialog, which) -> onPermissionDialogConfirm(topActivity, dialog, which));
                    // Back presses and outside taps do not close the dialog, and confirm is its
                    // only button.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        } else
            DeviceUtils2.install(this, apkFilePath);
    }

    /**
     * 带动画启动Intent
     * 统一的Activity启动方法
     */
    public void startIntentWithAnim(Intent intent) {
        startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply to that
        // transition; startActivityWithAnim repeats the same two steps.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        // 设置Activity切换动画
    }

    /**
     * 带动画启动Activity（不带参数）
     */
    public void openActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 带动画启动Activity（带参数）
     */
    public void openActivityWithExtras(Class<? extends Activity> clazz, Bundle data) {
        Intent intent = new Intent(this, clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        // Goes through startActivityWithAnim, so the same slide pair applies; a null bundle simply
        // starts the target with no extras.
        startActivityWithAnim(intent);
    }

    /** The same as openActivityWithExtras, under the name most screens call. */
    public void openActivity(Class<? extends Activity> clazz, Bundle data) {
        openActivityWithExtras(clazz, data);
    }

    /**
     * 带动画启动Activity并期望返回结果
     */
    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResultWithAnim(intent, requestCode);
    }

    /**
     * onActivityResult matches this code for any resultCode, so coming back from settings without
     * granting shows the permission dialog again.
     */
    private final static int REQUEST_CODE = 2184;  // 安装权限请求码

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so when DeviceUtils3.needsLocaleFix is true every resource lookup
        // in the activity goes through the LocaleUtils-wrapped context.
        if (DeviceUtils3.needsLocaleFix(base))
            super.attachBaseContext(LocaleUtils.wrap(base));
        else
            super.attachBaseContext(base);
    }

    /**
     * 带动画启动Activity并传递数据
     *
     * @param clazz       目标Activity类
     * @param requestCode 请求码
     * @param extras      Intent扩展数据
     */
    public void openActivityForResult(Class<? extends Activity> clazz, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 带动画启动Activity
     */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /** Starts the intent; one that no app handles is ignored. */
    public void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    /**
     * 重新启动当前Activity
     *
     * @param animate 是否保留切换动画
     */
    public void restartActivity(boolean animate) {
        // Reuses the launching intent, so the new instance gets the same extras and target.
        Intent intent = getIntent();
        if (!animate) {
            // Zero resource ids turn off the transition, and FLAG_ACTIVITY_NO_ANIMATION does the
            // same for the start below.
            overridePendingTransition(0, 0);  // 禁用切换动画
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);  // 重新启动时不使用动画
        }
        finish();  // 关闭当前Activity
        if (!animate) {
            // finish sets its own exit transition, so it is turned off again after finish when
            // animate is false.
            overridePendingTransition(0, 0);  // 禁用关闭动画
        }
        startActivity(intent);  // 重新启动Activity
    }

    /**
     * Activity结果回调处理
     * 处理安装权限请求的结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的Intent数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result still triggers the retry; installApk decides from
        // canRequestPackageInstalls whether to install or ask again.
        if (requestCode == REQUEST_CODE)  // 安装权限申请结果
            // 重新尝试安装APK
            installApk(DeviceUtils2.getApkPath(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 版本X主题使用专用主题，否则初始化状态栏
        if (DeviceUtils2.isVersionX(this))
            setTheme(R.style.VersionXTheme);
        else
            initStatusBar();

        // On N (API 24) and earlier the activity itself is also passed to LocaleUtils.wrap, in
        // addition to the base-context wrap in attachBaseContext.
        if (DeviceUtils3.needsLocaleFix(this) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
            LocaleUtils.wrap(this);

        // Comes after setTheme and the status bar setup, so the chosen theme is already in place
        // when the base class builds the window.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause here is matched by the onResume report below, so every subclass is counted as
        // a page session without its own calls.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
