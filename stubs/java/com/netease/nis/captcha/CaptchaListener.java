package com.netease.nis.captcha;

/**
 * Stand-in for the NetEase captcha SDK's listener (the SDK is not served by any registry): only the
 * callbacks the app implements. CaptchaManager reports each captcha's outcome through them.
 */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onClose();

    void onError(int code, String msg);

    void onCancel();
}
