/*
 * showBorrowInfo takes the whole BorrowInfo; setNoticeVisible toggles a notice with one flag.
 */
package com.obrovan.test;

/** The borrowing screen as LotteryPresenter drives it. */
public interface BorrowView {
    void showBorrowInfo(BorrowInfo info);

    void setNoticeVisible(boolean show);
}
