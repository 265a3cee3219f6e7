/*
 * Turns a report request from the screen into a call on the shared API service and returns the
 * result to ReportView. requestReport builds the request from its arguments plus the stored
 * userType, runs the call on an io thread and delivers it on the main thread, keeping each
 * subscription in disposables. Success and failure both end in view.onDataLoaded, failure with an
 * empty list after a toast, so the view can always clear its loading state. onDestroy drops
 * pending subscriptions and the view, after which results no longer reach it.
 */
package com.alpha.common.ui.activity.agentCenter.subordinateReport;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.SubuserReportRequest;
import com.obrovan.test.TeamSubuserList;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ReportPresenterImpl implements ReportPresenter {

    private ReportView view;
    private CompositeDisposable disposables;
    private final Context context;

    /**
     * Sent with every request; "1" until setUserType changes it, and the activity sets "2" before
     * its first request.
     */
    private String userType = "1";

    public ReportPresenterImpl(Context context, @NonNull ReportView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void requestReport(int pageIndex, int size, final boolean isLoadMore, String startDate, String endDate, String keyword) {
        // The end date is sent as LtTime and the start date as GtTime; pageIndex and size go out
        // as current and size.
        SubuserReportRequest request = new SubuserReportRequest();
        request.setLtTime(endDate);
        request.setGtTime(startDate);
        request.setUserCode(keyword);
        request.setUserType(userType);
        request.setCurrent(pageIndex);
        request.setSize(size);

        ApiClient.getInstance().getService().listTeamSubusers(context.getString(StringRes.subordinateReport), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TeamSubuserList>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        // Kept so onDestroy can cancel the call if the screen closes first.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(TeamSubuserList response) {
                        if (view != null) {
                            if (response != null && response.getList() != null) {
                                view.onDataLoaded(response.getTotal(), response.getList(), isLoadMore);
                            } else {
                                // A null body or null list is shown as an empty page with total 0.
                                view.onDataLoaded(0, new ArrayList<>(), isLoadMore);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Falls back to the generic load-failed text when the server gives no
                        // message.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.loadFailed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                        if (view != null) {
                            view.onDataLoaded(0, new ArrayList<>(), isLoadMore);
                        }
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
    public void onStop() {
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
    public void onDestroy() {
        disposables.clear();
        view = null;
    }

    @Override
    public void setUserType(String type) {
        userType = type;
    }
}
