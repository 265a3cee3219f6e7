package com.alpha.common.ui.activity.agentCenter.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.Disposable;
import com.obrovan.test.ReportRequest;
import com.obrovan.test.ReportSummary;
import com.obrovan.test.ReportTotals;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.ToastUtils;

/**
 * Issues the report requests on the io scheduler and returns results on the main thread; every
 * subscription is tracked so onDestroy can cancel it.
 */
public class ReportPresenterImpl implements ReportPresenter {
    private ReportView view;
    private final Context context;
    private CompositeDisposable disposables;
    private String userId;

    public ReportPresenterImpl(Context context ,@NonNull ReportView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * 获取总盈亏数据，未设置下级用户id时查询自己
     */
    @Override
    public void loadTotals(String startTime, String stopTime) {
        ReportRequest request = new ReportRequest();
        request.setGtBuyTime(startTime);
        request.setLtBuyTime(stopTime);
        if (!TextUtils.isEmpty(userId)) {
            request.setUserId(userId);
        } else {
            //自己
            request.setUserId(AppConfig.instance.getUserId(context));
        }

        ApiClient.getInstance().getService()
                .getReportTotals(
                        context.getString(StringRes.apiUrl),
                        RequestHeaders.create(context) ,
                        request
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ReportTotals>(this.context) {
                    @Override
                    public void onSuccess(ReportTotals totals) {
                        // A null body counts as no data and is shown as a toast, never passed to
                        // the view.
                        if (totals != null) {
                            view.onTotalsLoaded(totals);
                        } else {
                            ToastUtils.showRes(StringRes.noData ,context);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Uses the server's message if it has one, otherwise a generic
                        // request-failed text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showRes(StringRes.requestFailed ,context);
                        } else {
                            ToastUtils.showMessage(msg ,context);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that dispose in onDestroy cancels the request if it is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取报表汇总数据
     */
    @Override
    public void loadSummary(String startTime, String stopTime) {
        ReportRequest request = new ReportRequest();
        request.setGtBuyTime(startTime);
        request.setLtBuyTime(stopTime);

        ApiClient.getInstance().getService()
                .getReportSummary(
                        context.getString(StringRes.apiUrl),
                        RequestHeaders.create(context) ,
                        request
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ReportSummary>(this.context) {
                    @Override
                    public void onSuccess(ReportSummary summary) {
                        if (summary != null) {
                            view.onSummaryLoaded(summary);
                        } else {
                            ToastUtils.showRes(StringRes.noData  ,context);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showRes(StringRes.requestFailed  ,context);
                        } else {
                            ToastUtils.showMessage(msg  ,context);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Disposes pending requests, then drops the view reference; the disposables cannot be reused
     * after this, so no further load should be started.
     */
    @Override
    public void onDestroy() {
        this.disposables.dispose();
        this.view = null;
    }
}
