/*
 * Callbacks from the bind presenter: the bank that was looked up, a refusal, and a completed bind.
 */
package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import com.obrovan.test.BankInfo;

public interface BindBankCardView {
    void showBankCardInfo(BankInfo info);

    /** The server (code 228) refused to look the card up. */
    void setRejected(boolean rejected);

    void onBindSuccess();
}
