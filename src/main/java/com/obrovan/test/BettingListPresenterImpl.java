/*
 * Drives one lottery-list page over a single list request. query sends the lottery type and hands
 * the response to an observer, whose shared binding, completion and failure handling lives in the
 * inner Observer class. requestLotteries shows the lotteries of the matching type.
 * refreshCountdown searches every returned type for one lottery's time left. Countdown views are
 * registered by lottery id for that lookup. onDestroy cancels requests in flight, forgets the
 * countdown views and drops the view reference.
 */
package com.obrovan.test;

import android.content.Context;
import android.widget.LinearLayout;

import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.iwgang.countdownview.CountdownView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of one lottery-list page of the hall: loads the lotteries of a type and restarts a
 * lottery's countdown from the server's next draw time when it runs out. BuyLotteryPresenterImpl
 * (the lottery cards page) shares its request and countdowns.
 */
public class BettingListPresenterImpl implements CountdownListener {
    final Context context;
    /**
     * Set to null in onDestroy, and requestLotteries checks it before showing anything.
     */
    private Marker3 view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keyed by lottery id, so registering the same id again replaces the earlier view.
     */
    final Map<String, CountdownView> countdowns = new HashMap<>();

    public BettingListPresenterImpl(Context context, Marker3 view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Every request goes through this method, and the observer passed in decides what a success
     * means.
     */
    void query(String lotteryType, ApiObserver<LotteryTypeResponse> observer) {
        LotteryListRequest request = new LotteryListRequest();
        request.setLotteryType(lotteryType);
        ApiClient.getInstance().getService()
                .queryLotteryList(context.getString(StringRes.api_switch), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    abstract class Observer extends ApiObserver<LotteryTypeResponse> {
        Observer() {
            super(context, false, false);
        }

        /**
         * Tracking each subscription lets onDestroy cancel requests that are still in flight.
         */
        public void onBind(Disposable d) { disposables.add(d); }

        public void onRequestDone() { }

        /**
         * A failure only shows a toast, and the page keeps whatever it already displayed.
         */
        public void onFailure(String msg) { ToastUtils.show(msg, context); }
    }

    @Override
    public void requestLotteries(String lotteryType) {
        query(lotteryType, new Observer() {
            public void onSuccess(LotteryTypeResponse response) {
                // Returns silently when the list is missing, so the view keeps its old lotteries.
                if (view == null || response == null || response.getLotteryTypeList() == null) return;
                for (LotteryType type : response.getLotteryTypeList()) {
                    // A null type shows the first group in the response. Otherwise the first group
                    // whose type equals the requested one is shown, and later groups are not
                    // examined.
                    if (lotteryType == null || lotteryType.equals(type.getLotteryType())) {
                        // A new list is handed over, so the view never holds the response's own
                        // list object.
                        view.showLotteries(new ArrayList<>(type.getLotteryList()));
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void registerCountdown(String lotteryId, CountdownView cdView) {
        countdowns.put(lotteryId, cdView);
    }

    /** Asks the server for the lottery's next draw and restarts its countdown from there. */
    @Override
    public void refreshCountdown(String requestTag, String lotteryId, CountdownView cdView) {
        // Sends an empty type, then searches every returned group for the lottery.
        query("", new Observer() {
            public void onSuccess(LotteryTypeResponse response) {
                if (response == null || response.getLotteryTypeList() == null) return;
                for (LotteryType type : response.getLotteryTypeList()) {
                    for (LotteryCategory lottery : type.getLotteryList()) {
                        // Time left is the next draw time minus the server's own clock, so the
                        // device clock plays no part. For example, next 1,000,120,000 and server
                        // 1,000,000,000 give 120,000, which CountdownView.start counts down as two
                        // minutes.
                        long left = lottery.getNextPrizeTime() - lottery.getSysDate();
                        // A lottery whose next draw is not ahead of server time is passed over,
                        // and the search continues.
                        if (lottery.getLotteryId().equals(lotteryId) && left > 0) {
                            (cdView != null ? cdView : countdowns.get(lotteryId)).start(left);
                            return;
                        }
                    }
                }
            }
        });
    }

    /** Each registered countdown view runs its own timer once started, so nothing more is started here. */
    @Override
    public void startCountdownTimer(LinearLayout mLinearLayout) {
    }

    @Override
    public void startPolling() {
    }

    @Override
    public void onDestroy() {
        // Cancels requests in flight so that no success callback runs after the page is gone.
        disposables.clear();
        countdowns.clear();
        view = null;
    }
}
