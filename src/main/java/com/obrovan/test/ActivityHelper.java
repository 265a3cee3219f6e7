/*
 * Static session and loading helpers. saveLogin writes each LoginResult field into its AppConfig
 * entry, logout calls show on those entries, and restart runs logout and then AppRestarter.
 * showLoading keeps at most one LoadingDialog alive.
 */
package com.obrovan.test;

import android.content.Context;

import com.alpha.origin.widget.LoadingDialog;

/**
 * Keeps the signed-in session in the settings: saved after login, cleared at logout. Account type
 * "09" is a free-trial (demo) account; FREE_TRIAL marks it for the demo limits.
 */
public class ActivityHelper {
    /**
     * Shared by every caller; showLoading is its only writer.
     */
    private static LoadingDialog loadingDialog;

    public static void saveLogin(Context context, LoginResult response) {
        AppConfig.USER_TOKEN.put(response.getToken(), context);
        AppConfig.USER_ID.put(response.getUserId(), context);
        AppConfig.USER_CODE.put(response.getUserCode(), context);
        AppConfig.USER_NAME.put(response.getUserCode(), context);
        AppConfig.NICK_NAME.put(response.getNickName(), context);
        // The balance is stored as the string NumberFormatUtils.format returns, not as a number.
        AppConfig.BALANCE.put(NumberFormatUtils.format(response.getBalance()), context);
        AppConfig.ACCOUNT_TYPE.put(response.getUserType(), context);
        // Comparing from the literal side gives false rather than an exception when the user type
        // is null.
        AppConfig.FREE_TRIAL.save("09".equals(response.getUserType()), context);
    }

    public static void logout(Context context) {
        AppConfig.USER_TOKEN.show(context);
        AppConfig.USER_ID.show(context);
        AppConfig.USER_CODE.show(context);
        AppConfig.USER_NAME.show(context);
        AppConfig.BALANCE.show(context);
        AppConfig.FREE_TRIAL.show(context);
        AppConfig.ACCOUNT_TYPE.show(context);
    }

    /** After a logout: the session ends here too and the app starts again at its main screen. */
    public static void restart(Context context) {
        // logout runs first, so the session entries are handled before the app restarts.
        logout(context);
        AppRestarter.restart(context);
    }

    /** Shows or hides the one app-wide loading dialog. */
    public static void showLoading(Context context, boolean show) {
        // Any earlier dialog is dismissed first, so repeated show(true) calls replace the dialog
        // instead of stacking it, and show(false) just leaves the field null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (show) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }
}
