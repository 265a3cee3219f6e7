/*
 * Requests one page of announcement essays for a type and passes the total and items to the
 * HelpListView. It sends an empty result whenever the response has no items or the call fails.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a page of lottery records and hands the result to the view. Every outcome calls
 * onLoadSuccess, so the view can always end its loading state.
 */
public class LotteryRecordPresenter implements BetCallback {
    private final Context context;
    private HelpListView view;
    /**
     * Collects each request's subscription through onBind.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public LotteryRecordPresenter(Context context, @NonNull HelpListView lotteryView) {
        this.context = context;
        view = lotteryView;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void dispatchResult(int count, List<AdvisoryEssay> items, boolean isRefresh) {
        view.onLoadSuccess(count, items, isRefresh);
    }

    private void dispatchEmpty(boolean isRefresh) {
        // A fresh empty list with total 0, so the view never receives null.
        view.onLoadSuccess(0, new ArrayList<>(), isRefresh);
    }

    @Override
    public void onBetResult(String type, int page, int rows, final boolean isRefresh) {
        // page maps to current and rows to size. The request runs on the io scheduler, and its
        // callbacks come back on the main thread, where the view is updated.
        AnnounceEssayRequest request = new AnnounceEssayRequest();
        request.setType(type);
        request.setCurrent(page);
        request.setSize(rows);
        ApiClient.getInstance().getService()
                .queryAnnounceEssayList("lottery-api-tg0502", RequestHeaders.getZoneHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<AnnounceEssayPage>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(AnnounceEssayPage data) {
                        // Null data, a null list and an empty list are all treated alike: a
                        // no-data toast, then an empty result. For example, a total of 30 with an
                        // empty list still yields count 0.
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            dispatchResult(data.getTotal(), data.getList(), isRefresh);
                        } else {
                            ToastUtils.show(R.string.no_data_respond, context);
                            dispatchEmpty(isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A null or empty message falls back to the generic network error text.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                        dispatchEmpty(isRefresh);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }
}
