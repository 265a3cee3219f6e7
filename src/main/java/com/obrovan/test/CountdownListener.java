package com.obrovan.test;

import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

public interface CountdownListener extends BaseContract {
    void onCountdownState(boolean isRun,String second,CountdownView cdView);

    void onLayoutReady(LinearLayout mLinearLayout);

    void onCountdownUpdate(String second,CountdownView cdView);

    void onError(String errorMsg);
}
