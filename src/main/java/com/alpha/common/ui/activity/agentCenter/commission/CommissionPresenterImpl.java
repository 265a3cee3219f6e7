package com.alpha.common.ui.activity.agentCenter.commission;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BackgroundSchedulers;
import com.obrovan.test.DisposableBag;
import com.obrovan.test.DisposableHandle;
import com.obrovan.test.RebateQuery;
import com.obrovan.test.RebateRecord;
import com.obrovan.test.RebateResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UiSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs rebate list requests on an io scheduler and delivers results to the view on the main
 * thread.
 */
public class CommissionPresenterImpl implements CommissionPresenter {

    /**
     * Holds every subscription so onDestroy can cancel them together.
     */
    private final DisposableBag disposables;
    private final Context context;

    /**
     * Not final, because onDestroy clears it.
     */
    private CommissionView view;

    public CommissionPresenterImpl(Context context, @NonNull CommissionView view) {
        this.context = context;
        this.view = view;
        this.disposables = new DisposableBag();
    }

    @Override
    public void fetchCommissions(String start, String end, int page, int size, final boolean append) {
        RebateQuery param = new RebateQuery();
        // The range is sent as the gt/lt buy-time bounds, using the strings exactly as formatted
        // by the caller.
        param.setGtBuyTime(start);
        param.setLtBuyTime(end);
        param.setCurrent(page);
        param.setSize(size);

        ApiClient.getInstance().getService().getAgentRebateList(context.getString(StringRes.rebateListPath), RequestHeaders.build(context), param)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ApiObserver<RebateResponse>(context) {
                    @Override
                    public void onSuccess(RebateResponse content) {
                        // A null body is reported as no data and turned into an empty result, so
                        // the activity still clears its loading flags.
                        if (content != null) {
                            notifySummary(content.getTotal(), content.getRebateSumTotal(), content.getBuyMoneyTotal(),
                                    content.getRebateList(), append);
                        } else {
                            ToastUtils.show(StringRes.noData, context);
                            notifyEmpty(append);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Uses the server message when there is one and a generic failure text
                        // otherwise. The view then gets an empty result with the same append flag.
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(errMsg, context);
                        }
                        notifyEmpty(append);
                    }

                    @Override
                    public void onSubscribed(DisposableHandle d) {
                        // Registered so the request can be cancelled when the screen is destroyed.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Disposal comes before clearing the view, so no callback from these requests reaches a
        // null view.
        disposables.dispose();
        view = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    private void notifySummary(int total, double rebateSumTotal, double buyMoneyTotal, List<RebateRecord> rebateList, boolean append) {
        view.onSummaryLoaded(total, rebateSumTotal, buyMoneyTotal, rebateList, append);
    }

    private void notifyEmpty(boolean append) {
        // A fresh empty list, together with a total of 0, makes the activity mark that no more
        // data remains.
        view.onListLoaded(0, new ArrayList<>(), append);
    }
}
