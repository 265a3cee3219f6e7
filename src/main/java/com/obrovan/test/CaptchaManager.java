package com.obrovan.test;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.netease.nis.captcha.CaptchaListener;

import java.util.UUID;

/**
 * The app's wrapper around the NetEase captcha and anti-cheat SDK. No captcha service runs here, so
 * it stands in for one: a shown captcha hands a passed check straight to its listener, and a
 * requested anti-cheat token goes straight to the callback.
 */
public class CaptchaManager {

    public interface TokenCallback {
        void onToken(String token);
    }

    private static String productNumber;

    public static void initAntiCheat(Context context, String productNumber) {
        CaptchaManager.productNumber = productNumber;
    }

    public static void showCaptcha(Context context, String captchaId, CaptchaListener listener) {
        listener.onReady();
        listener.onValidate("true", captchaId + ":" + UUID.randomUUID(), "");
    }

    public static void requestAntiCheatToken(Context context, FragmentManager fragmentManager, TokenCallback callback) {
        callback.onToken(productNumber + ":" + UUID.randomUUID());
    }

    public static void release() {
        productNumber = null;
    }
}
