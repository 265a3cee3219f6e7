/*
 * Presenter contract for adding a withdrawal account: upload a picture, then submit the account
 * with a label string.
 */
package com.alpha.common.ui.activity.takeCash;

import com.obrovan.test.BaseView;
import com.obrovan.test.BindBankRequest;

public interface WithdrawAccountPresenter extends BaseView {

    void submitImage(String imagePath);

    void submitAccount(BindBankRequest withdrawAccount, String type);
}
