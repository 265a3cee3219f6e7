/*
 * Declares the record-holding and recharge-submission operations that RechargePresenter
 * implements, beyond the lifecycle hooks from BaseView.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import com.obrovan.test.AccountInfo;
import com.obrovan.test.BaseView;

import java.util.ArrayList;

public interface RechargeContract extends BaseView {
    void setRecords(ArrayList<AccountInfo> records);

    void deliverRecords();

    void submitRecharge(double totalFee, String currencyType, String fditchId, String Account, String reParams);

}
