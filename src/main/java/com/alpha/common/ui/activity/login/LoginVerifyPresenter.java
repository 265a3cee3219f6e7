/*
 * Actions the verification page asks of its presenter: send a code, confirm, log in and close the
 * page.
 */
package com.alpha.common.ui.activity.login;

import com.obrovan.test.BaseView;
import com.obrovan.test.LoginRequest;

public interface LoginVerifyPresenter extends BaseView {

    void closePage();

    void sendVerifyCode(String phone, String codeType, String targetId);

    void confirmLogin();

    void requestLogin(LoginRequest loginForm);
}
