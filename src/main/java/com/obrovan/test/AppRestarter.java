/*
 * Static helpers that build and start intents. restart relaunches through createIntent, and the
 * other helpers open login, register, the restriction page or a sign-out dialog.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alpha.origin.widget.ConfirmDialog;

import com.alpha.common.ui.activity.VisitRestrictionActivity;
import com.alpha.tg050201.R;

/**
 * Restarts the app at its launch screen and opens the screens the server's answer codes ask for.
 */
public class AppRestarter {
    public static Intent createIntent(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // addFlags then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK with CLEAR_TASK clears the current task, so the launch screen becomes its only
        // activity; NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** The system screen of this app's permissions. */
    public static Intent getPermissionSettingsIntent(Context context) {
        return new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
    }

    public static void restart(Context context) {
        context.startActivity(createIntent(context));
    }

    /** Code 303: the access-restricted page, with the extras url, code and remark. */
    public static void openWebLink(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VisitRestrictionActivity.class);
        intent.putExtras(bundle);
        // Lets the page start from a non-activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toLogin(Context context) {
        // There is no NEW_TASK flag here, so context should be an Activity.
        context.startActivity(new Intent(context, com.alpha.book.ui.activity.login.LoginActivity.class));
    }

    public static void toRegister(Context context) {
        context.startActivity(new Intent(context, com.alpha.book.ui.activity.register.RegisterActivity.class));
    }

    /** Code -54088: the account is disabled; the session ends and the app restarts. */
    public static void openAccountDisabled(Context context, Bundle bundle) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(R.string.account_disabled);
        dialog.setDialogCancelable(false);
        // logout runs before restart, so the relaunched app starts with the session already ended.
        dialog.setConfirmButton(R.string.sign_out, v -> {
            ActivityHelper.logout(context);
            restart(context);
        });
        dialog.showDialog();
    }
}
