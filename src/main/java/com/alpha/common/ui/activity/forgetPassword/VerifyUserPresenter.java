/*
 * Presenter contract that sends a user-verification request, plus lifecycle hooks.
 */
package com.alpha.common.ui.activity.forgetPassword;

import com.obrovan.test.BaseView;

public interface VerifyUserPresenter extends BaseView {
    void requestVerification(String userCode, String lastFourNum);
}
