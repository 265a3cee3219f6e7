/*
 * getUserId and getUserCode take the application context from RongIM.getInstance(), so they depend
 * on RongIM having one. The other two getters read through the context the caller passes in.
 */
package com.obrovan.test;

import android.content.Context;

import io.rong.imkit.RongIM;

/** The logged-in user as the chat screens read it: the session settings of AppConfig. */
public class UserManager {

    private static Context context() {
        return RongIM.getInstance().getApplicationContext();
    }

    public static String getUserId() {
        return AppConfig.USER_ID.get(context());
    }

    public static String getUserCode() {
        return AppConfig.USER_CODE.get(context());
    }

    public static String getNickname(Context context) {
        return AppConfig.NICK_NAME.get(context);
    }

    public static String getAvatarUrl(Context context) {
        return AppConfig.AVATAR_URL.get(context);
    }
}
