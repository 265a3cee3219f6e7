/*
 * Broadcasts the badge count with the package name and, when it can be resolved, the launch
 * activity's class. Only receivers registered for this action see it.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.Intent;

/** Sets the unread count on the launcher icon (the launchers' badge broadcast). */
public class UnreadNotifier {
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Without a launch intent or component, the class name is left out and the broadcast is
        // still sent.
        if (launch != null && launch.getComponent() != null) intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
