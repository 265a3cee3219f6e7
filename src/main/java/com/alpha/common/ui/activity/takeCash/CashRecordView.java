/*
 * Callbacks through which a presenter pushes withdrawal data to the screen: account, card and bank
 * lists with rate, fee and limit strings, fee text and hints, toasts, and the end of loading.
 */
package com.alpha.common.ui.activity.takeCash;

import android.text.SpannableStringBuilder;

import com.obrovan.test.LotUserBank;
import com.obrovan.test.BankInfo;
import com.obrovan.test.DigiccyInfo;

import java.util.List;

public interface CashRecordView {
    void showCashRecords(List<LotUserBank> infos, List<DigiccyInfo> lbins, String CashRate, String CashFeeRate, String MinCashSB, String MaxCashSA, String cashTip, boolean canOtHer, List<BankInfo> banks);

    void dismissLoading();

    void showFeeText(SpannableStringBuilder feeText);

    void showToast(String toast);

    void setFeeHint(boolean cb, SpannableStringBuilder feeHint);

    void showAccounts(List<LotUserBank> sps);

    void showCards(List<LotUserBank> sps, List<DigiccyInfo> bins, String hint);
}
