/*
 * The bind screens call queryBankInfo for the bank lookup and submitBankCard to bind, and the
 * answers come back through BindBankCardView.
 */
package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import com.obrovan.test.BaseView;
import com.obrovan.test.BindBankRequest;

/**
 * Looks up the bank of a card number, then binds the card.
 */
public interface BindBankCardPresenter extends BaseView {
    void queryBankInfo(String bankNo);

    void submitBankCard(BindBankRequest request);
}
