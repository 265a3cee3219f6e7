/*
 * Checks whether the app's own package holds a named permission or may show notifications, and
 * opens the settings screen that AppRestarter supplies so the user can grant it.
 */
package com.obrovan.test;

import android.content.Context;

/**
 * 权限工具
 */

public class PermissionUtils {

	public static boolean hasPermission(Context context, String permission){
		String pkgName = context.getPackageName();
		int perm = context.getPackageManager().checkPermission(permission,pkgName);
		// PackageManager.PERMISSION_GRANTED is 0, so any other result counts as not granted.
		return perm == 0;
	}

	/** Whether the app may post notifications (what the personal centre asks the user for once). */
	public static boolean hasPermission(Context context) {
		return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	/** Opens the app's own settings page, where the user grants it. */
	public static void requestPermission(Context context) {
		context.startActivity(AppRestarter.getPermissionSettingsIntent(context).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
