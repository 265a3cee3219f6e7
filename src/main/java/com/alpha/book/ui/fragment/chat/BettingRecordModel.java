/*
 * Fetches one page of betting records from the remote API and hands the result back to a
 * BetRecordsCallback on the main thread. onBet builds a BettingRecordRequest from its arguments
 * and subscribes on an io thread. A successful answer with a list passes the server total and the
 * list through. A missing body or list, or a failure, reports a total of 0 and an empty list. The
 * isRefresh flag goes back unchanged, so the caller knows which kind of request answered. All
 * subscriptions gather in one CompositeDisposable that onDestroy clears.
 */
package com.alpha.book.ui.fragment.chat;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BettingRecord;
import com.obrovan.test.BettingRecordRequest;
import com.obrovan.test.BettingSummary;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BettingRecordModel implements BetCallback {

    private final Context context;
    /**
     * Holds every request's subscription, added in onBind, so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables;
    /**
     * Receives each result. onDestroy drops it after cancelling the pending requests.
     */
    private BetRecordsCallback callback;

    public BettingRecordModel(Context context, BetRecordsCallback callback) {
        this.context = context;
        this.callback = callback;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onBet(String status, String myGtBuyTime, String myLtBuyTime, String lotteryId,
        int currentPage, final int pageSize, final boolean isRefresh) {
        requestBettingRecords(status, myGtBuyTime, myLtBuyTime, lotteryId, currentPage,
            pageSize, isRefresh);
    }

    private void notifySuccess(int total, List<BettingRecord> resultData, boolean isRefresh) {
        callback.onRecordsLoaded(total, resultData, isRefresh);
    }

    /**
     * Reports an empty page with total 0. For an appended page, BettingRecordFragment then steps
     * its page back by one.
     */
    private void notifyEmpty(boolean isRefresh) {
        callback.onRecordsLoaded(0, new ArrayList<>(), isRefresh);
    }

    private void requestBettingRecords(String status, String myGtBuyTime, String myLtBuyTime,
        String lotteryId, int currentPage, final int pageSize, final boolean isRefresh) {
        final BettingRecordRequest request = new BettingRecordRequest();
        request.setStatus(status);
        request.setCurrent(currentPage);
        request.setSize(pageSize);
        request.setLtBuyTime(myLtBuyTime);
        request.setGtBuyTime(myGtBuyTime);
        request.setLotteryId(lotteryId);

        // The first argument is a fixed string, sent with the user's headers. The body is the
        // request built above.
        ApiClient.getInstance()
            .getService()
            .queryBettingInfoList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiObserver<BettingSummary>(context) {
                @Override
                public void onBind(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(BettingSummary bettingRecordResponse) {
                    // Both the body and its list must be present, and either one missing counts as
                    // an empty answer.
                    if (bettingRecordResponse != null
                        && bettingRecordResponse.getBettingInfoList() != null) {
                        notifySuccess(bettingRecordResponse.getTotal(),
                            bettingRecordResponse.getBettingInfoList(), isRefresh);
                    } else {
                        notifyEmpty(isRefresh);
                    }
                }

                @Override
                public void onFailure(String scheme) {
                    // An empty error text falls back to the network_error string resource.
                    if (TextUtils.isEmpty(scheme)) {
                        ToastUtils.show(R.string.network_error,
                            context);
                    } else {
                        ToastUtils.show(scheme, context);
                    }

                    // A failure is reported as an empty page, so the caller's refreshing and
                    // loading flags still get cleared.
                    notifyEmpty(isRefresh);
                }

                @Override
                public void onRequestDone() {

                }
            });
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending subscriptions but leaves the container usable, so later onBet
        // calls can still add to it.
        disposables.clear();
        callback = null;
    }
}
