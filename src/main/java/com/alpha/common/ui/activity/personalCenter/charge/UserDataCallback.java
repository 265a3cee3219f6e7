/*
 * Receives UserDataPresenter results: the loaded balance and profile data, and the usable payment
 * channels.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import com.obrovan.test.BalanceInfo;
import com.obrovan.test.PayType;

import java.util.List;

public interface UserDataCallback {
    void onUserInfoLoaded(BalanceInfo balanceInfo);

    void onChannelsLoaded(List<PayType> chargeItems);
}
