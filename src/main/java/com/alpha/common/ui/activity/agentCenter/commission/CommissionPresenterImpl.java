/*
 * Sends the commission query for a date range and page to the remote service and reports the
 * result to the CommissionView on the main thread. fetchCommissions builds a SubuserRebateRequest
 * and runs the call on the io scheduler. A non-null response goes to onSummaryLoaded; a null body
 * or a failure goes to onListLoaded with total 0 and an empty list, and the caller's append flag
 * passes through either way. Each subscription is collected in a CompositeDisposable, which
 * onDestroy disposes before dropping the view.
 */
package com.alpha.common.ui.activity.agentCenter.commission;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.SubuserRebateRequest;
import com.obrovan.test.RebateRecord;
import com.obrovan.test.SubuserRebate;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class CommissionPresenterImpl implements CommissionPresenter {

    /**
     * Holds every request subscription so that onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables;
    private final Context context;

    /**
     * Set in the constructor and cleared in onDestroy.
     */
    private CommissionView view;

    public CommissionPresenterImpl(Context context, @NonNull CommissionView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void fetchCommissions(String start, String end, int page, int size, final boolean append) {
        SubuserRebateRequest param = new SubuserRebateRequest();
        // start and end become the lower and upper buy-time bounds, in the caller's yyyy-MM-dd
        // HH:mm:ss form.
        param.setGtBuyTime(start);
        param.setLtBuyTime(end);
        param.setCurrent(page);
        param.setSize(size);

        ApiClient.getInstance().getService().querySubuserRebate(context.getString(StringRes.rebateListPath), RequestHeaders.getUserHeaders(context), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SubuserRebate>(context) {
                    @Override
                    public void onSuccess(SubuserRebate content) {
                        if (content != null) {
                            notifySummary(content.getTotal(), content.getRebateSumTotal(), content.getBuyMoneyTotal(),
                                    content.getRebateList(), append);
                        } else {
                            ToastUtils.show(StringRes.noData, context);
                            // The view is notified even when there is no data, so that its refresh
                            // and paging flags are reset.
                            notifyEmpty(append);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(errMsg, context);
                        }
                        // After the toast the view still gets a callback, so its spinner and
                        // paging flags clear.
                        notifyEmpty(append);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registered here so that onDestroy can cancel a request that is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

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
        view.onListLoaded(0, new ArrayList<>(), append);
    }
}
