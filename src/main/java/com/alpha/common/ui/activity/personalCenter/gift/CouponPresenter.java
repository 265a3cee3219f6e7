/*
 * Presenter contract for the coupon exchange screen: redeem a coupon, request an SMS code, and
 * report the anti-cheat flag.
 */
package com.alpha.common.ui.activity.personalCenter.gift;

import com.obrovan.test.BaseView;

public interface CouponPresenter extends BaseView {
    void exchangeCoupon(String courtesyId, String conditionId, String phoneCode, String type, String ydtoken);
    void sendCode(String phoneNumber, String conditionId, String courtesyId);
    boolean isAntiCheatEnabled();
}
