/*
 * Presenter contract for setting a fund password: BaseView lifecycle calls plus setPayPassword.
 */
package com.alpha.common.ui.activity.personalCenter.fundPassword;

import com.obrovan.test.BaseView;

public interface FundPasswordPresenter extends BaseView {
    void setPayPassword(String payPassword);
}
