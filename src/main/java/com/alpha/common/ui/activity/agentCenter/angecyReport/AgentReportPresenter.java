/*
 * Builds a team report request from a time range, a search text and the current report type, then
 * sends it on an IO thread and handles the result on the main thread. Results are padded with
 * blank items to a multiple of three before AgencyReportView shows them, and failures become a
 * toast. Each request's subscription goes into one shared CompositeDisposable, so onDestroy can
 * dispose pending requests before it drops the view. setReportType only affects requests made
 * after it.
 */
package com.alpha.common.ui.activity.agentCenter.angecyReport;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AgencyReportBean;
import com.obrovan.test.SubuserReportRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 代理报表数据请求
 */
public class AgentReportPresenter implements AgencyReportPresenter {
    private final Context context;
    private final CompositeDisposable disposables;
    private AgencyReportView view;
    /**
     * Report type sent with each request. It starts as "1", is replaced by setReportType and is
     * read when requestReport builds the request, so a change applies to the next request only.
     */
    private String reportType = "1";

    public AgentReportPresenter(Context context, @NonNull AgencyReportView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void requestReport(String beginTime, String endTime, String search) {
        SubuserReportRequest request = new SubuserReportRequest();
        // endTime goes to setLtTime and beginTime to setGtTime; swapping them would reverse the
        // range. The search text is sent unchanged as the user code, even when empty.
        request.setLtTime(endTime);
        request.setGtTime(beginTime);
        request.setUserCode(search);
        request.setType(reportType);
        ApiClient.getInstance()
                .getService()
                .queryTeamReport(
                        context.getString(StringRes.apiPath),
                        RequestHeaders.getUserHeaders(context),
                        request
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<AgencyReportBean>>(context) {

                    @Override
                    public void onSuccess(List<AgencyReportBean> list) {
                        // An empty or null result is shown as an empty list, so the previous data
                        // does not stay on screen.
                        if (list != null && list.size() > 0) {
                            // Pad the list with empty items to a multiple of three for the grid
                            int i = list.size() % 3;
                            // With 7 items i is 1, so two blanks are appended and 9 are shown;
                            // with 6 items i is 0 and nothing is added. The blanks are appended to
                            // the received list itself.
                            if (i > 0) {
                                for (int j = 0; j < 3 - i; j++) {
                                    list.add(new AgencyReportBean());
                                }
                            }
                            view.showData(list);
                        } else {
                            view.showData(new ArrayList<AgencyReportBean>());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A null or empty server message falls back to the generic error string,
                        // so the toast is never blank.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.emptyErrorMessage, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registering each subscription lets onDestroy dispose requests still in
                        // flight.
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
        // Disposing first stops pending callbacks, and only then is the view reference dropped;
        // clear leaves the container usable.
        disposables.clear();
        view = null;
    }

    @Override
    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
