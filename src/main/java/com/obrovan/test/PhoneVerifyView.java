/*
 * Callbacks for the two stages of the SMS check: sent, then verified.
 */
package com.obrovan.test;

/**
 * What the SMS check tells its screen: the code went out, or the code was accepted.
 */
public interface PhoneVerifyView {
    void onSmsCodeSent();

    void onSmsCodeVerified();
}
