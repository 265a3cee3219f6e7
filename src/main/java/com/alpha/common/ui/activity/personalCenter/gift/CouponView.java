/*
 * Callbacks the coupon presenter uses to report a sent code and an updated prize.
 */
package com.alpha.common.ui.activity.personalCenter.gift;

public interface CouponView {
    void onCodeSent();
    void setTotalPrize(double totalPrize);
}
