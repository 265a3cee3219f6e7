package com.obrovan.test;

import android.content.Context;

/**
 * Keeps the signed-in session in the settings: saved after login, cleared at logout.
 */
public class ActivityHelper {
    public static void saveLogin(Context context, LoginResult response) {
        AppConfig.USER_TOKEN.put(response.getToken(), context);
        AppConfig.USER_ID.put(response.getUserId(), context);
        AppConfig.USER_CODE.put(response.getUserCode(), context);
        AppConfig.BALANCE.put(String.valueOf(response.getBalance()), context);
    }

    public static void logout(Context context) {
        AppConfig.USER_TOKEN.show(context);
        AppConfig.USER_ID.show(context);
        AppConfig.USER_CODE.show(context);
        AppConfig.BALANCE.show(context);
        AppConfig.FREE_TRIAL.show(context);
    }
}
