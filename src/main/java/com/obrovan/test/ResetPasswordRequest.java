package com.obrovan.test;

/**
 * The body of user/resetLoginPwd: the app's reset-password request.
 */
public class ResetPasswordRequest extends PasswordResetRequest {
}
