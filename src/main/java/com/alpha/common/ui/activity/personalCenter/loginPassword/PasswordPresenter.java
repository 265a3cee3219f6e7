/*
 * Declares the password-change request a screen can issue, beside the BaseView hooks.
 */
package com.alpha.common.ui.activity.personalCenter.loginPassword;

import com.obrovan.test.BaseView;
import com.obrovan.test.ModifyPasswordRequest;

public interface PasswordPresenter extends BaseView {
  void changePassword(ModifyPasswordRequest request);
}
