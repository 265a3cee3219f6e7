package com.alpha.common.ui.activity.personalCenter.loginPassword;

import com.obrovan.test.BaseView;
import com.obrovan.test.ChangePasswordRequest;

/**
 * Lifecycle callbacks come from BaseView; adds the password change request.
 */
public interface PasswordPresenter extends BaseView {
  void changePassword(ChangePasswordRequest request);
}
