/*
 * Declares the screen-side operations for buying lottery tickets on top of BaseView: setup,
 * visibility, refresh, loading categories into a bet panel and binding countdowns to a lottery id.
 */
package com.obrovan.test;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

public interface BuyLotteryPresenter extends BaseView{
    void setUserVisible(boolean visibility);

    void requestNextPrize(Activity activity, String lotteryId, CountdownView countdownView);

    void loadCategories(LinearLayout llBetPanel);

    void registerCountdown(String lotteryId, CountdownView cv_time);

    void refresh();

    void initData();

    void onCreate();

    void setType(String type);
}
