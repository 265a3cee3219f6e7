/*
 * Callbacks a personal centre screen implements: sign-in state, balance, gift and notice badge
 * counts, the withdraw entry and links to open; the language picker does nothing unless a screen
 * overrides it.
 */
package com.obrovan.test;

import java.util.List;

/**
 * The personal centre screen as PersonalPresenterImpl reports to it.
 */
public interface PersonalCenterView {
    void updateSignInfo(SignResult info, boolean notifyToListener);

    void updateUserInfo(BalanceInfo balance);

    void updateGiftBadge(int giftCount);

    void onWithdrawClick(String digital, String debit, String ali, String upi);

    void openLink(WebLinkModel data);

    void updateNoticeBadge(int count);

    /** Only the screens that ask for the languages (requestLanguages) show them. */
    default void showLanguagePicker(List<CurrencyItem> languageData, int checkedIndex) {
    }
}
