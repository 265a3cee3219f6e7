/*
 * Contract for the withdrawal screen. The view exposes values to read (rate, fee, balance, minimum
 * amount, config, account info, agreement state) and state to set (loading, submit button, amount,
 * selected account, errors). It also builds fee text from an amount, a fee rate and a cash rate.
 */
package com.alpha.common.ui.activity.takeCash;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.obrovan.test.TakeCashInfo;
import com.obrovan.test.BaseView;
import com.obrovan.test.WithdrawRequest;
import com.obrovan.test.LutfcWeb;

public interface TakeCashView extends BaseView {
    double getCashRate();

    double getFee();

    double getAvailableMoney();

    void setSelectedAccount(WithdrawRequest account);

    void setLoading(boolean b);

    LutfcWeb getCashConfig();

    void refreshView();

    TakeCashInfo getAccountInfo();

    boolean isAgreementChecked();

    void onAmountChanged(Editable s);

    SpannableStringBuilder buildFeeText(Context context, double amountF, double feeRate, String cashRate);

    double getMinAmount();

    void setSubmitEnabled(boolean b);

    void setAmount(double amountB);

    void showError(String message);

    void loadCashInfo(String payType);
}
