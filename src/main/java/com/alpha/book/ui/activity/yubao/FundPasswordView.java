/*
 * One callback, fired by FundPasswordPresenterImpl only when the password is already set.
 */
package com.alpha.book.ui.activity.yubao;

/** A screen that goes on once the fund password is found set (BorrowGuideDialog). */
public interface FundPasswordView {
    void onPasswordChecked();
}
