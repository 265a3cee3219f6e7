/*
 * Loads a page of betting records from the remote service and pushes the outcome to a view.
 * loadRecords sends index and count as a request, runs it on the IO scheduler and delivers the
 * result on the main thread. A null body or list, and any failure that carries a message, become
 * an empty result. Every subscription goes into one container, which onDestroy clears before
 * dropping the view.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BetRecordPresenterImpl implements BetRecordPresenter {

    private final Context context;
    private BetRecordView view;
    /**
     * Collects request subscriptions; onDestroy calls clear rather than dispose, so the container
     * still accepts later additions.
     */
    private final CompositeDisposable disposables;

    public BetRecordPresenterImpl(Context context, BetRecordView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    private void notifyRecords(int total, List<BettingRecord> records, boolean reload) {
        view.showRecords(total, records, reload);
    }

    private void notifyEmpty(boolean reload) {
        // Reports total 0 with a fresh empty list, passing reload through unchanged.
        view.showRecords(0, new ArrayList<>(), reload);
    }

    @Override
    public void loadRecords(int index, int count, boolean reload) {
        BettingRecordRequest order = new BettingRecordRequest();
        order.setIndex(index);
        order.setNum(count);
        ApiClient.getInstance().getService().queryBettingInfoList(context.getString(com.alpha.common.StringIds.betRecordApi), RequestHeaders.getGuestHeaders(context), order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BettingSummary>(context) {
                    @Override
                    public void onSuccess(BettingSummary data) {
                        if (data == null || data.getBettingInfoList() == null) {
                            notifyEmpty(reload);
                        } else {
                            notifyRecords(data.getTotal(), data.getBettingInfoList(), reload);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A non-empty message is shown as a toast and treated as an empty result;
                        // a null or empty message shows the load-failed state instead.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg, BetRecordPresenterImpl.this.context);
                            notifyEmpty(reload);
                        } else {
                            view.showLoadFailed();
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registers the subscription so onDestroy can dispose an in-flight
                        // request.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
