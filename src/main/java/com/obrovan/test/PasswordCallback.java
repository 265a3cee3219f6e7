/*
 * Two no-argument hooks; PasswordChecker itself calls only onFinish.
 */
package com.obrovan.test;

/** Told when a room's password was accepted (onConfirm) and when the room may be entered (onFinish). */
public interface PasswordCallback {
    void onConfirm();

    void onFinish();
}
