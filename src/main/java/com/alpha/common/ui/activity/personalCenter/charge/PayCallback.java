/*
 * Receives PayPresenter's results: the created charge order and a successful payment.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import com.obrovan.test.ChargeAction;

public interface PayCallback {
    void onRechargeCreated(String charge, ChargeAction action, double totalFee, String channelId, String extra);

    void onPaySuccess();
}
