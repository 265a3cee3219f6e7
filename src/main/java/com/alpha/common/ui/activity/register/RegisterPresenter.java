/*
 * Presenter contract for trial registration: fetch a play account and register it.
 */
package com.alpha.common.ui.activity.register;

import com.obrovan.test.BaseView;

public interface RegisterPresenter extends BaseView {
    void registerUser(String playAccountText, String encrypt);

    void loadPlayAccount();
}
