/*
 * Keeps the lottery list for the bet record screen, together with the index of the chosen lottery.
 * loadLotteries shows the picker at once when a non-empty list is cached. Otherwise it fetches the
 * list on an IO thread and, on the main thread, caches a non-empty result and asks the view to
 * show the picker. The selected index is turned into a lottery id for queries, with an empty
 * string when nothing valid is selected, and subscriptions are collected so onDestroy can dispose
 * them.
 */
package com.alpha.common.ui.activity.agentCenter.bettingRecord;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BetLine;
import com.obrovan.test.BetPlanRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取彩种列表
 */
public class BetRecordPresenterImpl implements BetRecordPresenter {
    private final Context context;
    private final CompositeDisposable disposables;
    private BetRecordView view;
    /**
     * Null until a fetch returns a non-empty list; getLotteries substitutes an empty list, so
     * callers never receive null.
     */
    private List<BetLine> lotteries;
    /**
     * Defaults to 0, so the first lottery counts as selected once a list is loaded.
     */
    private int selectedIndex;

    public BetRecordPresenterImpl(Context context, @NonNull BetRecordView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public List<BetLine> getLotteries() {
        if (lotteries == null) {
            lotteries = new ArrayList<>();
        }
        return lotteries;
    }

    @Override
    public void loadLotteries() {
        // A non-empty cache skips the network, and an empty or missing cache triggers a fetch on
        // every call.
        if (lotteries != null && lotteries.size() > 0) {
            view.showLotteryPicker();
        } else {
            BetPlanRequest request = new BetPlanRequest();
            ApiClient.getInstance()
                    .getService()
                    .queryLottery(
                            context.getString(StringRes.apiPath),
                            RequestHeaders.getUserHeaders(context),
                            request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<List<BetLine>>(context) {
                        @Override
                        public void onSuccess(List<BetLine> list) {
                            // A null result is ignored. An empty list leaves the cache unchanged
                            // and shows a no-data toast, so the next tap fetches again.
                            if (list != null) {
                                if (list.size() > 0) {
                                    lotteries = list;
                                    view.showLotteryPicker();
                                } else {
                                    ToastUtils.show(StringRes.noDataMessage, context);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onBind(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onRequestDone() {

                        }
                    });
        }
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onDestroy() {
        // Pending fetches are disposed before the view is dropped.
        disposables.clear();
        view = null;
    }

    @Override
    public String getSelectedLotteryId() {
        // A negative index, no list yet, or an index past the end all give an empty id. Example:
        // with 3 lotteries, index 2 returns the third id and index 3 returns an empty string.
        if (selectedIndex < 0) {
            return "";
        }
        if (lotteries != null && lotteries.size() > selectedIndex) {
            return lotteries.get(selectedIndex).getLotteryId();
        }
        return "";
    }

    /**
     * The remaining lifecycle callbacks come from BaseView through BetRecordPresenter and do
     * nothing here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
