/*
 * Receives RechargePresenter results: account record lists and a completed recharge submission.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import com.obrovan.test.AccountInfo;

import java.util.List;

public interface RechargeCallback {
    void showRecords(List<AccountInfo> result);

    void onRechargeSuccess();
}
