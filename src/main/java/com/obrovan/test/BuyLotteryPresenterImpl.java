package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.iwgang.countdownview.CountdownView;

/**
 * Presenter of the lottery cards page: loads the lotteries of its type, keeps each card's
 * countdown by lottery id, restarts a countdown from the server's next draw time when it runs
 * out, and pauses the countdowns while the page is hidden.
 */
public class BuyLotteryPresenterImpl extends BettingListPresenterImpl implements BuyLotteryPresenter {
    private BuyLotteryView view;
    private String type;

    public BuyLotteryPresenterImpl(Context context, BuyLotteryView view) {
        super(context, null);
        this.view = view;
    }

    /** Loads the lotteries of the type; refreshing tells the view when the answer is in. */
    private void load(boolean refreshing) {
        query(type, new Observer() {
            public void onSuccess(LotteryTypeResponse response) {
                if (view == null || response == null || response.getLotteryTypeList() == null) return;
                for (LotteryType lotteryType : response.getLotteryTypeList()) {
                    if (type == null || type.equals(lotteryType.getLotteryType())) {
                        view.showCategories(new ArrayList<>(lotteryType.getLotteryList()));
                        break;
                    }
                }
            }

            @Override
            public void onRequestDone() {
                if (refreshing && view != null) view.onRefreshFinished();
            }
        });
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onCreate() {
        load(false);
    }

    /** A new page: countdowns of an earlier one are forgotten. */
    @Override
    public void initData() {
        countdowns.clear();
    }

    @Override
    public void loadCategories(LinearLayout container) {
        load(false);
    }

    @Override
    public void refresh() {
        load(true);
    }

    /** Asks the server for the lottery's next draw and restarts its countdown from there. */
    @Override
    public void requestNextPrize(Activity activity, String lotteryId, CountdownView countdownView) {
        refreshCountdown("", lotteryId, countdownView);
    }

    /** The countdowns run only while the page is shown. */
    @Override
    public void setUserVisible(boolean userVisible) {
        for (CountdownView countdownView : countdowns.values()) {
            if (userVisible) {
                countdownView.restart();
            } else {
                countdownView.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
