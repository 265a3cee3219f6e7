/*
 * Fetches report data over the network and hands it to a ReportView. Each load method builds a
 * SubuserReportRequest with the two time bounds, calls the API service on the IO scheduler and
 * receives the result on the main thread. A non-null result goes to the view; a null result or a
 * failure shows a toast instead. Every subscription is kept in disposables, and onDestroy disposes
 * them and clears the view. userId is held between calls and is read only by loadTotals.
 */
package com.alpha.common.ui.activity.agentCenter.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.SubuserReportRequest;
import com.obrovan.test.ReportSummary;
import com.obrovan.test.SubuserTeamReport;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportPresenterImpl implements ReportPresenter {
    /**
     * Not final because onDestroy clears it.
     */
    private ReportView view;
    private final Context context;
    /**
     * Collects the Disposable of each request through onBind, so onDestroy can end them all at
     * once.
     */
    private CompositeDisposable disposables;
    /**
     * Null until setUserId is called; only loadTotals reads it.
     */
    private String userId;

    /**
     * view is the target of both result callbacks; context supplies strings, headers, the stored
     * user id and toasts.
     */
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
        SubuserReportRequest request = new SubuserReportRequest();
        request.setGtBuyTime(startTime);
        request.setLtBuyTime(stopTime);
        // An empty or null userId means the report is for the logged-in user, whose id is read
        // from AppConfig.
        if (!TextUtils.isEmpty(userId)) {
            request.setUserId(userId);
        } else {
            //自己
            request.setUserId(AppConfig.USER_ID.get(context));
        }

        // The call is made on the IO scheduler and observed on the main thread, so the view
        // callbacks can update widgets directly.
        ApiClient.getInstance().getService()
                .querySubuserTeamReport(
                        context.getString(StringRes.apiUrl),
                        RequestHeaders.getUserHeaders(context) ,
                        request
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SubuserTeamReport>(this.context) {
                    @Override
                    public void onSuccess(SubuserTeamReport totals) {
                        // A successful call with no body is shown as a "no data" toast rather than
                        // passed to the view.
                        if (totals != null) {
                            view.onTotalsLoaded(totals);
                        } else {
                            ToastUtils.show(StringRes.noData ,context);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Falls back to the generic failure text when the server gives no message.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed ,context);
                        } else {
                            ToastUtils.show(msg ,context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registering here ties the request to disposables, so onDestroy can
                        // dispose it.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });

    }

    /**
     * 获取报表汇总数据
     */
    @Override
    public void loadSummary(String startTime, String stopTime) {
        // Only the two time bounds are set on this request; userId is not attached here, unlike in
        // loadTotals.
        SubuserReportRequest request = new SubuserReportRequest();
        request.setGtBuyTime(startTime);
        request.setLtBuyTime(stopTime);

        ApiClient.getInstance().getService()
                .queryOneReport(
                        context.getString(StringRes.apiUrl),
                        RequestHeaders.getUserHeaders(context) ,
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
                            ToastUtils.show(StringRes.noData  ,context);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed  ,context);
                        } else {
                            ToastUtils.show(msg  ,context);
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

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }
    /**
     * onDestroy is the only lifecycle hook below that does work; the others are empty.
     */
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

    @Override
    public void onDestroy() {
        // Disposing first and then clearing view releases the activity once its requests are
        // ended.
        this.disposables.dispose();
        this.view = null;
    }
}
