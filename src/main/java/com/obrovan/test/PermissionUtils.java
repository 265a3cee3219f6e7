package com.obrovan.test;

import android.content.Context;

/**
 * 权限工具
 */

public class PermissionUtils {

	public static boolean hasPermission(Context context, String permission){
		String pkgName = context.getPackageName();
		int perm = context.getPackageManager().checkPermission(permission,pkgName);
		return perm == 0;
	}
}
