/*
 * Static helpers for choosing the edition, basic device facts, and the update APK: where it is
 * saved, making its folder, and handing it to the system installer. setup() creates the folder
 * that getApkPath points into, which install() later opens.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Edition choice (X or V2 screens) and the downloaded update APK.
 */
public class DeviceUtils2 {

    /** True: the X edition (MainActivityX and its theme); false: MainActivityV2. The setting "isVx" that the settings' version switch writes, default true. */
    public static boolean isVersionX(Context context) {
        // Read through PreferenceHelper, a different store from the device_flags preferences that
        // isCompactMode reads.
        return PreferenceHelper.getPreferences(context).getBoolean("isVx", true);
    }

    public static boolean isCompactMode(Context context) {
        return DeviceUtils3.flag(context, "compact_mode", false);
    }

    /** Prepares the update download directory. */
    public static void setup(Activity activity) {
        // mkdirs result is ignored, and an existing folder is fine, so calling this repeatedly is
        // harmless.
        new File(getApkPath(activity)).getParentFile().mkdirs();
    }

    public static String getSource(Context context) {
        // context is not used; only the platform release string is returned.
        return "Android " + Build.VERSION.RELEASE;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getApkPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the file falls
        // back to internal app storage under the same name.
        return new File(dir != null ? dir : context.getFilesDir(), context.getPackageName() + ".apk").getPath();
    }

    public static void install(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared for this package, and the file must
            // be under one of its configured paths, or this throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
