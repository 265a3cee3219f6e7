/*
 * Reads the installed package's version code from PackageManager, returning 0 when the package
 * lookup fails.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed app's version. */
public class AppVersion {
    public static int getVersionCode(Context context) {
        try {
            // The cast to int keeps only the low 32 bits of the long code.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
