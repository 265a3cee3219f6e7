/*
 * Presenter contract for phone registration: load area codes, send an SMS code and register with a
 * RegisterRequest.
 */
package com.alpha.common.ui.activity.register;

import com.obrovan.test.BaseView;
import com.obrovan.test.RegisterRequest;

public interface PhoneRegisterPresenter extends BaseView {
    void loadAreaCodes();

    void sendSmsCode(String phoneNumber, String selectedCode);

    void registerUser(String smsCode, RegisterRequest request);
}
