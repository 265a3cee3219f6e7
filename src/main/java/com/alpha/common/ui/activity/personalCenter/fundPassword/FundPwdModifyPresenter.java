/*
 * Presenter contract for changing a fund password: BaseView lifecycle calls plus
 * changePayPassword.
 */
package com.alpha.common.ui.activity.personalCenter.fundPassword;

import com.obrovan.test.BaseView;

public interface FundPwdModifyPresenter extends BaseView {
    void changePayPassword(String oldPayPassword, String newPayPassword);
}
