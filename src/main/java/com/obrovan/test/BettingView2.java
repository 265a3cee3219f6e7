package com.obrovan.test;

/**
 * Callbacks a betting view adds to BaseView to display order totals, order details and messages.
 */
public interface BettingView2 extends BaseView {
    void showOrderAmount(String gmType, double total);
    void showOrderDetail(String gmName, String term, String options, String amount);
    void showMessage(String messages);
    void showRateMessage(double rate, String message);
}
