package com.obrovan.test;

/** Loads borrow info and checks whether borrowing is permitted (LotteryPresenter). */
public interface BorrowPresenter {
    void loadBorrowInfo();

    void onCreditLimitClick();

    void prepare();

    void onDestroy();
}
