package com.alpha.common.ui.activity.takeCash;

import android.text.SpannableStringBuilder;

import com.obrovan.test.AccountEntry;
import com.obrovan.test.Bank;
import com.obrovan.test.CardBin;

import java.util.List;

/**
 * The cash record view. It receives the account list, the card-bin list and the server limits in
 * one call.
 */
public interface CashRecordView {
    /**
     * The rate, fee and min/max limits come in as raw strings, not numbers, so any parsing is left
     * to the implementor.
     */
    void showCashRecords(List<AccountEntry> infos, List<CardBin> lbins, String CashRate, String CashFeeRate, String MinCashSB, String MaxCashSA, String cashTip, boolean canOtHer, List<Bank> banks);

    void dismissLoading();

    void showFeeText(SpannableStringBuilder feeText);

    void showToast(String toast);

    void setFeeHint(boolean cb, SpannableStringBuilder feeHint);

    void showAccounts(List<AccountEntry> sps);

    void showCards(List<AccountEntry> sps, List<CardBin> bins, String hint);
}
