package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.iwgang.countdownview.CountdownView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the lottery cards page: loads the lotteries of its type, keeps each card's
 * countdown by lottery id, restarts a countdown from the server's next draw time when it runs
 * out, and pauses the countdowns while the page is hidden.
 */
public class BuyLotteryPresenterImpl implements BuyLotteryPresenter {
    private final Context context;
    private BuyLotteryView view;
    private String type;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Map<String, CountdownView> countdowns = new HashMap<>();

    public BuyLotteryPresenterImpl(Context context, BuyLotteryView view) {
        this.context = context;
        this.view = view;
    }

    private abstract class Observer extends ApiObserver<LotteryTypeResponse> {
        Observer() {
            super(context, false, false);
        }

        public void onBind(Disposable d) {
            disposables.add(d);
        }

        public void onRequestDone() {
        }

        public void onFailure(String msg) {
            ToastUtils.show(msg, context);
        }
    }

    private void query(String lotteryType, Observer observer) {
        LotteryListRequest request = new LotteryListRequest();
        request.setLotteryType(lotteryType);
        ApiClient.getInstance().getService()
                .queryLotteryList(context.getString(StringRes.api_switch), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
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

    @Override
    public void registerCountdown(String lotteryId, CountdownView countdownView) {
        countdowns.put(lotteryId, countdownView);
    }

    /** Asks the server for the lottery's next draw and restarts its countdown from there. */
    @Override
    public void requestNextPrize(Activity activity, String lotteryId, CountdownView countdownView) {
        query("", new Observer() {
            public void onSuccess(LotteryTypeResponse response) {
                if (response == null || response.getLotteryTypeList() == null) return;
                for (LotteryType lotteryType : response.getLotteryTypeList()) {
                    for (LotteryCategory lottery : lotteryType.getLotteryList()) {
                        long left = lottery.getNextPrizeTime() - lottery.getSysDate();
                        if (lottery.getLotteryId().equals(lotteryId) && left > 0) {
                            (countdownView != null ? countdownView : countdowns.get(lotteryId)).start(left);
                            return;
                        }
                    }
                }
            }
        });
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
        disposables.clear();
        countdowns.clear();
        view = null;
    }
}
