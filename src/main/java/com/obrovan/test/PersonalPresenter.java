package com.obrovan.test;

/**
 * The personal centre: sign-in, balance, notice and message counts, withdraw types, service link, languages.
 */
public interface PersonalPresenter extends BaseView {
    void sign();

    void setMessageCount(int count);

    void refreshBalance(boolean showLoading);

    void syncGiftCount(int giftCount);

    int getNoticeCount();

    void requestWithdrawTypes();

    void requestServiceLink();

    int getMessageCount();

    void refreshUserInfo();

    void setNoticeCount(int count);

    void requestLanguages(boolean refresh);
}
