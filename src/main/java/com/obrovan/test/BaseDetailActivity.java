/*
 * Base activity that applies a fixed theme before any content view is set, reports resume and
 * pause to the Umeng analytics agent, and opens screens with a slide-in animation. It can also
 * install an APK from a path. On Android 8.0 and later, if the app may not yet request package
 * installs, it asks the user in a dialog and opens the system unknown-sources settings with
 * request code 2184. When that screen returns, onActivityResult fetches the APK path again from
 * DeviceUtils2 and repeats the whole check.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alpha.tg050201.R;
import com.umeng.analytics.MobclickAgent;

public class BaseDetailActivity extends AppCompatActivity {

    /**
     * Opens the unknown-source setting for this package. The settings screen is started with
     * request code 2184, and onActivityResult below retries the install when that code comes back.
     */
    private void openInstallSourceSettings(Activity activity) {
        Uri packageURI = Uri.parse("package:" + getPackageName());

        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, 2184);
    }

    protected void installApkWithPermissionCheck(String apkPath) {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls exists only from API 26, which is why the version is
            // checked first. Older versions install straight away.
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                // The dialog is built on the top activity from ActivityTracker. If there is none,
                // nothing is shown and nothing is installed.
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                if (activity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.install_permission);
                    builder.setMessage(R.string.install_permission_request);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openInstallSourceSettings(activity);
                        }
                    });
                    // The dialog cannot be cancelled and has only the confirm button, so
                    // confirming is the only way to leave it.
                    builder.setCancelable(false);
                    builder.show();
                }
            } else {
                DeviceUtils2.install(this, apkPath);
            }
        } else {
            DeviceUtils2.install(this, apkPath);
        }
    }

    /**
     * 带切换动画打开页面
     */
    public void startActivityWithAnim(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to that
        // transition; the same holds in the two methods below.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void startActivityForResultWithAnimAndBundle(Class<? extends Activity> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            // A null bundle is skipped, so the intent then carries no extras.
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on every return from the settings screen, whether or not the user granted the
        // permission. If it is still not granted, the dialog appears again.
        if (requestCode == 2184) {
            String apkPath = DeviceUtils2.getApkPath(this);
            installApkWithPermissionCheck(apkPath);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(View view) {
        // The theme is set just before inflation so the new views use it. Calling setTheme after
        // the content exists would not restyle views already created.
        setTheme(R.style.PoppyTheme);
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.PoppyTheme);
        super.setContentView(layoutResID);
    }
}
