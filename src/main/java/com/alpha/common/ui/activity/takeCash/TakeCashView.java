package com.alpha.common.ui.activity.takeCash;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.obrovan.test.AccountInfo;
import com.obrovan.test.BaseView;
import com.obrovan.test.CashAccount;
import com.obrovan.test.CashConfig;

/**
 * The withdraw screen view. It shows the amount, fee and rate, and it gates submission on the
 * agreement checkbox.
 */
public interface TakeCashView extends BaseView {
    double getCashRate();

    double getFee();

    double getAvailableMoney();

    void setSelectedAccount(CashAccount account);

    void setLoading(boolean b);

    CashConfig getCashConfig();

    void refreshView();

    AccountInfo getAccountInfo();

    boolean isAgreementChecked();

    void onAmountChanged(Editable s);

    /**
     * The caller passes the rate in as text while the amount and fee rate are doubles, so any
     * rounding of the rate happens before this call.
     */
    SpannableStringBuilder buildFeeText(Context context, double amountF, double feeRate, String cashRate);

    double getMinAmount();

    void setSubmitEnabled(boolean b);

    void setAmount(double amountB);

    void showError(String message);
}
