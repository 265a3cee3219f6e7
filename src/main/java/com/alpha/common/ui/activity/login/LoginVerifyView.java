/*
 * Callbacks the presenter drives on the verify page: code and login results, link opening, the
 * code check and form submission.
 */
package com.alpha.common.ui.activity.login;

import com.obrovan.test.WebLinkModel;

public interface LoginVerifyView {

    void closePage();

    void onLoginSuccess();

    void onBindRequired(String phone, String userId);

    void onCodeSent();

    void openServicerLink(WebLinkModel linkData);

    void hideLoading();

    boolean hasPhoneCode();

    void submitLogin();
}
