package com.alpha.common.ui.activity.lottery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.Disposable;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryHistoryRequest;
import com.obrovan.test.LotteryHistoryResponse;
import com.obrovan.test.LotteryInfo;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.ToastUtils;

import java.util.List;

/**
 * Loads lottery history pages; subscriptions are collected and disposed with the view in
 * onDestroy.
 */
public class LotteryPresenterImpl implements LotteryPresenter {
    private final Context context;
    private LotteryView view;
    private CompositeDisposable disposables;

    public LotteryPresenterImpl(Context context, @NonNull LotteryView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    private void notifyLottery(LotteryInfo lottery, List<LotteryHistoryItem> historyItemList, boolean isLoadMore) {
        view.onLotteryLoaded(lottery, historyItemList, isLoadMore);
    }

    private void notifyEmpty(boolean isLoadMore) {
        // An empty LotteryInfo is passed so the view's getters are not called on null.
        view.onLotteryLoaded(new LotteryInfo(), null, isLoadMore);
    }

    @Override
    public void reloadFirstPage(String lotteryId, int pageNum, int pageSize, boolean isLoadMore) {
        LotteryHistoryRequest form = new LotteryHistoryRequest();
        form.setLotteryId(lotteryId);
        form.setPageNum(pageNum);
        form.setPageSize(pageSize);

        String url = context.getString(StringRes.api_switch);
        ApiClient.getInstance()
                .getService()
                .getLotteryHistory(url, RequestHeaders.build(context), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryHistoryResponse>(context, false, false) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(LotteryHistoryResponse response) {
                        // A response without lottery data is ignored here, unlike requestPage,
                        // which reports it as empty.
                        if (response != null && response.getLottery() != null) {
                            notifyLottery(
                                    response.getLottery(),
                                    response.getPrizeHistoryList(),
                                    isLoadMore
                            );
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        disposables.dispose();

        view = null;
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

    @Override
    public void requestPage(String lotteryId, int pageNum, int pageSize, boolean isLoadMore) {
        LotteryHistoryRequest form = new LotteryHistoryRequest();
        form.setLotteryId(lotteryId);
        form.setPageNum(pageNum);
        form.setPageSize(pageSize);

        String url = context.getString(StringRes.api_switch);
        ApiClient.getInstance()
                .getService()
                .getLotteryHistory(url, RequestHeaders.build(context), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryHistoryResponse>(context) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);

                    }

                    @Override
                    public void onSuccess(LotteryHistoryResponse response) {
                        if (response != null && response.getLottery() != null) {
                            notifyLottery(
                                    response.getLottery(),
                                    response.getPrizeHistoryList(),
                                    isLoadMore
                            );
                        } else {
                            notifyEmpty(isLoadMore);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.showRes(StringRes.error_network, context);
                        } else {
                            ToastUtils.show(errorMessage, context);
                        }
                        // Reporting empty after an error clears the loading flags and spinner in
                        // the view so later refreshes and scrolls are not stuck.
                        notifyEmpty(isLoadMore);
                    }
                });
    }
}
