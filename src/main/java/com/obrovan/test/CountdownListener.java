/*
 * Contract for countdown views: registering and refreshing a CountdownView per lottery id,
 * starting a timer over a layout, and requesting lotteries by type.
 */
package com.obrovan.test;

import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

public interface CountdownListener extends BaseContract {
    void refreshCountdown(String requestTag,String lotteryId,CountdownView cdView);

    void startCountdownTimer(LinearLayout mLinearLayout);

    void registerCountdown(String lotteryId,CountdownView cdView);

    void requestLotteries(String lotteryType);
}
