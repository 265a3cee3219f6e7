/*
 * Declares the two calls a Yu'ebao transfer screen makes on its presenter: one with an id and an
 * amount, one with the amount and a password.
 */
package com.alpha.book.ui.activity.yubao;

import com.obrovan.test.BaseView;

/**
 * Moves money from the wallet into Yu'ebao: checks the balance and the fund password, then submits.
 */
public interface YuBaoTransferPresenter extends BaseView {
    void transfer(String id, double amount);

    void submitTransfer(double amount, String password);
}
