package com.obrovan.test;

import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

/**
 * Also inherits every member of BaseView. The visibility flags are interpreted by implementers.
 */
public interface BuyLotteryPresenter extends BaseView{
    void setRoomEnabled(boolean visibility);

    void setCountdown(boolean visibility, String countdownTime, CountdownView countdownView);

    void showBetPanel(LinearLayout llBetPanel);

    void bindCountdown(String status, CountdownView cv_time);

    void refresh();

    void hideLoading();

    void onCreate();

    void showMessage(String message);
}
