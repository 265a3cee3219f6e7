/*
 * Declares the payment operations PayPresenter carries out, on top of the lifecycle hooks
 * inherited from BaseView.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.app.Activity;

import com.obrovan.test.BaseView;

public interface PayContract extends BaseView {
    void payByAlipay(Activity activity, final String orderInfo);

    void openCustomerService();

    void submitRecharge(double totalFee, String rechargeType, String channelId, String extra, String bankCardId, String bankCode, String nickName);
}
