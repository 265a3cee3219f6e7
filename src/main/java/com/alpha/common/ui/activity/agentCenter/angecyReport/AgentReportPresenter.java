package com.alpha.common.ui.activity.agentCenter.angecyReport;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ReportItem;
import com.obrovan.test.ReportRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

import java.util.List;

/**
 * 代理报表数据请求
 */
public class AgentReportPresenter implements AgencyReportPresenter {
    /**
     * Requests report data for the agent report screen and pads the result for a three-column
     * grid; the view reference is cleared in onDestroy, so callbacks after that must not reach the
     * view.
     */
    private final Context context;
    private final ib2 disposables;
    private AgencyReportView view;
    /**
     * Sent as the request type until setReportType changes it; requests already in flight keep the
     * value they were built with.
     */
    private String reportType = "1";

    public AgentReportPresenter(Context context, @NonNull AgencyReportView view) {
        this.context = context;
        this.view = view;
        this.disposables = new ib2();
    }

    @Override
    public void requestReport(String beginTime, String endTime, String search) {
        ReportRequest request = new ReportRequest();
        request.setLtTime(endTime);
        request.setGtTime(beginTime);
        request.setUserCode(search);
        request.setType(reportType);
        // Each call starts a new request without cancelling earlier ones, so a slower older
        // response can arrive after a newer one and be shown last.
        ApiClient.getInstance()
                .getApiService()
                .getAgentReport(
                        context.getString(StringRes.apiPath),
                        RequestHeaders.createReportHeaders(context),
                        request
                )
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<List<ReportItem>>(context) {

                    @Override
                    public void onSuccess(List<ReportItem> list) {
                        // An empty or null result leaves the view unchanged, so the previous data
                        // stays on screen.
                        if (list != null && list.size() > 0) {
                            // Pad the list with empty items to a multiple of three for the grid
                            int i = list.size() % 3;
                            // Adds 3 - (size % 3) blank items, for example 7 items get 2 more to
                            // reach 9; this mutates the list returned by the request, so it must
                            // be mutable.
                            if (i > 0) {
                                for (int j = 0; j < 3 - (list.size() % 3); j++) {
                                    list.add(new ReportItem());
                                }
                            }
                            view.showData(list);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Falls back to a generic message when the failure carries no text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showResToast(StringRes.emptyErrorMessage, context);
                        } else {
                            ToastUtils.showToast(msg, context);
                        }
                    }

                    @Override
                    public void onSubscribe(jb2 d) {
                        // Subscriptions are collected so onDestroy can dispose them all at once.
                        disposables.b(d);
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
        // Disposing first stops further callbacks before the view is released.
        disposables.f();
        view = null;
    }

    @Override
    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
