/*
 * Callbacks the phone registration presenter uses to report area codes, SMS sending, registration
 * success or failure, and account restrictions.
 */
package com.alpha.common.ui.activity.register;

import com.obrovan.test.SystemConfigItem;
import com.obrovan.test.RegisterResult;

import java.util.List;

public interface PhoneRegisterView {

    void onAccountRestricted();

    void onRegisterError(int code);

    void onRequestFailed();

    void onFinished();

    void onSmsCodeSent();

    void onRegisterSuccess(RegisterResult userInfo);

    void showAreaCodes(List<SystemConfigItem> codes);
}
