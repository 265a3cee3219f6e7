/*
 * Creates an API handle from the open SDK's WXAPIFactory after logging the app id and signature
 * flag; create is the shorthand that always asks for signature checking.
 */
package com.obrovan.test;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import android.content.Context;

public class MiniProgramManager {
    public static IWXAPI create(Context appContext, String appId) {
        return MiniProgramManager.createWithSignatureCheck(appContext, appId, true);
    }

    public static IWXAPI createWithSignatureCheck(Context appContext, String appId, boolean checkSignature) {
        AppLogger.debug("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = " + appId + ", checkSignature = " + checkSignature);
        IWXAPI impl = WXAPIFactory.createWXAPI(appContext, appId, checkSignature);
        return impl;
    }
}
