package com.obrovan.test;

/**
 * Sends an SMS code to the stored phone and checks the code the user typed.
 */
public interface PhoneVerifyContract extends BaseView {
    void requestSmsCode();

    void submitSmsCode(String smsCode);
}
