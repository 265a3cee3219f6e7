/*
 * Callback through which the password presenter reports a successful change.
 */
package com.alpha.common.ui.activity.personalCenter.loginPassword;

public interface PasswordView {
  void onSuccess();
}
