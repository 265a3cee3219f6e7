/*
 * Fetches paged betting records and the day's bet and win summary from the service on the io
 * scheduler, then reports to the view on the main thread. Each request's Disposable is collected
 * in one CompositeDisposable through onBind. onDestroy clears that composite and drops the view,
 * so it must be the last call. loadRecords builds the query, and every success or failure,
 * including a null body, reaches the view through onRecordsLoaded.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BettingRecordPresenter implements BettingRecordContract {

    private final Context context;
    private BettingRecordView view;
    /**
     * Collects the Disposable of each in-flight request; onDestroy clears it rather than disposing
     * it, so the composite stays usable afterwards.
     */
    private final CompositeDisposable disposables;

    public BettingRecordPresenter(Context context, BettingRecordView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadRecords(String orderStatus, String startTime, String endTime, String lotteryType, int current, int count, boolean isLoadMore) {
        requestBettingRecords(orderStatus, startTime, endTime, lotteryType, current, count, isLoadMore);
    }

    private void deliverBettingList(int betOrderCount, List<BettingRecord> betTicketItemDTOS, boolean isLoadMore) {
        view.onRecordsLoaded(betOrderCount, betTicketItemDTOS, isLoadMore);
    }

    /**
     * Reports a total of zero with a fresh empty list and passes isLoadMore through unchanged.
     */
    private void deliverEmptyList(boolean isLoadMore) {
        List<BettingRecord> bettingRecordList = new ArrayList<>();
        deliverBettingList(0, bettingRecordList, isLoadMore);
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed before the view reference is dropped; clear() leaves the
        // composite able to accept new requests, unlike dispose().
        disposables.clear();
        this.view = null;
    }

    @Override
    public void loadBetInfo() {
        ApiClient.getInstance().getService()
                .getTodayBetWin(context.getString(StringRes.apiHeader), RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TodayBetWin>(context) {
                    @Override
                    public void onSuccess(TodayBetWin response) {
                        view.onBetInfo(response);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // TextUtils.isEmpty is true for null or zero length, so either case shows
                        // the generic requestFailed string; a failure here makes no call on the
                        // view.
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(errorMsg, context);
                        }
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

    private void requestBettingRecords(String orderStatus, String startTime, String endTime,
                                       String lotteryType, int current, int count, boolean isLoadMore) {
        // startTime is sent as the lower bound (gtBuyTime) and endTime as the upper bound
        // (ltBuyTime); current and count go into the request's current and size fields.
        BettingRecordRequest bettingQueryRequest = new BettingRecordRequest();
        bettingQueryRequest.setStatus(orderStatus);
        bettingQueryRequest.setCurrent(current);
        bettingQueryRequest.setSize(count);
        bettingQueryRequest.setLtBuyTime(endTime);
        bettingQueryRequest.setGtBuyTime(startTime);
        bettingQueryRequest.setLotteryId(lotteryType);
        ApiClient.getInstance().getService()
                .queryBettingInfoList(context.getString(StringRes.apiHeader), RequestHeaders.getUserHeaders(context), bettingQueryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BettingSummary>(context) {
                    @Override
                    public void onSuccess(BettingSummary response) {
                        // A null body or a null list counts as an empty result with total 0, so
                        // each success calls the view exactly once.
                        if ((response == null) || (response.getBettingInfoList() == null)) {
                            deliverEmptyList(isLoadMore);
                        } else {
                            // The total comes from response.getTotal(), not from the list size:
                            // for a page of 10 out of 57 records, the view receives 57.
                            deliverBettingList(response.getTotal(), response.getBettingInfoList(), isLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(errorMsg, context);
                        }
                        // Unlike loadBetInfo, a failure here still calls the view with an empty
                        // list, so onRecordsLoaded runs on success and on failure alike.
                        deliverEmptyList(isLoadMore);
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
