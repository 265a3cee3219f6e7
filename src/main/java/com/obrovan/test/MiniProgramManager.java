package com.obrovan.test;

import android.content.Context;

public class MiniProgramManager {
    /**
     * Shortcut that always enables signature checking.
     */
    public static MiniProgramLauncher create(Context appContext, String appId) {
        return MiniProgramManager.createWithSignatureCheck(appContext, appId, true);
    }

    /**
     * Builds a new launcher on every call; nothing is cached.
     */
    public static MiniProgramLauncher createWithSignatureCheck(Context appContext, String appId, boolean checkSignature) {
        AppLogger.debug("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = " + appId + ", checkSignature = " + checkSignature);
        WxApiImpl impl = new WxApiImpl(appContext, appId, checkSignature);
        return impl;
    }
}
