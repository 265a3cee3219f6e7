package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BettingRecord;
import com.obrovan.test.BettingRecordRequest;
import com.obrovan.test.BettingRecordResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

import java.util.ArrayList;
import java.util.List;

public class BettingRecordModel implements BetCallback {

    private final Context context;
    private ib2 disposables;
    private BetRecordsCallback callback;

    public BettingRecordModel(Context context, BetRecordsCallback callback) {
        this.context = context;
        this.callback = callback;
        disposables = new ib2();
    }

    @Override
    public void onBet(String status, String myGtBuyTime, String myLtBuyTime, String lotteryId,
        int currentPage, final int pageSize, final boolean isRefresh) {
        requestBettingRecords(status, myGtBuyTime, myLtBuyTime, lotteryId, currentPage,
            pageSize, isRefresh);
    }

    /**
     * This is a thin relay. After onDestroy, callback is null.
     */
    private void notifySuccess(int total, List<BettingRecord> resultData, boolean isRefresh) {
        callback.onRecordsLoaded(total, resultData, isRefresh);
    }

    private void notifyEmpty(boolean isRefresh) {
        // A total of 0 makes the fragment set noMoreData and show the empty layout.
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

        ApiClient.getInstance()
            .getApi()
            .getBettingRecords("lottery-api-tg0502", RequestHeaders.create(context), request)
            .T(eg2.c())
            .H(fb2.a())
            .d(new ApiObserver<BettingRecordResponse>(context) {
                @Override
                public void onSubscribe(jb2 d) {
                    // The subscription is tracked so onDestroy can dispose of any request still in
                    // flight.
                    disposables.b(d);
                }

                @Override
                public void onSuccess(BettingRecordResponse bettingRecordResponse) {
                    // A missing list counts as an empty result instead of an error.
                    if (bettingRecordResponse != null
                        && bettingRecordResponse.getBettingInfoList() != null) {
                        notifySuccess(bettingRecordResponse.getTotal(),
                            bettingRecordResponse.getBettingInfoList(), isRefresh);
                    } else {
                        notifyEmpty(isRefresh);
                    }
                }

                @Override
                public void onError(String scheme) {
                    // If there is no error message, a generic network error text is shown instead.
                    if (TextUtils.isEmpty(scheme)) {
                        ToastUtils.show(R.string.network_error,
                            context);
                    } else {
                        ToastUtils.showMessage(scheme, context);
                    }

                    // After an error the caller still gets a callback, so its loading flags are
                    // reset.
                    notifyEmpty(isRefresh);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void onDestroy() {
        // Disposing drops pending responses. callback is nulled, so notify calls after this would
        // fail.
        disposables.f();
        callback = null;
    }
}
