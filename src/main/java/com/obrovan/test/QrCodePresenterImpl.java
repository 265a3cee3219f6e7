/*
 * Fetches one page of the user's promotion links on an IO thread and delivers it to the view on
 * the main thread. Every subscription goes into one composite, and onDestroy disposes it and drops
 * the view, so late results are ignored. Success and failure both end in onDataLoaded, a failure
 * with total 0 and an empty list, so the screen can always stop loading.
 */
package com.obrovan.test;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The promotion links of queryUserExpandList, for the QR pages. */
public class QrCodePresenterImpl implements QrCodePresenter {
    private final Context context;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private QrCodeView view;

    public QrCodePresenterImpl(Context context, QrCodeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void loadData(int page, int pageSize, boolean refresh) {
        // Page and size are passed through unchanged; no other request fields are set here.
        ExpandListRequest request = new ExpandListRequest();
        request.setCurrent(page);
        request.setSize(pageSize);
        ApiClient.getInstance().getService()
                .queryUserExpandList(context.getString(StringRes.cj_token), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ExpandListData>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        // Saved so onDestroy can cancel a request that is still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onSuccess(ExpandListData data) {
                        // view is null after onDestroy, so results that arrive then are dropped.
                        if (view == null) return;
                        // Copies into a new list, so the view gets a list that the response object
                        // does not share.
                        if (data == null || data.getExpandList() == null) view.onDataLoaded(0, new ArrayList<>(), refresh);
                        else view.onDataLoaded(data.getTotal(), new ArrayList<>(data.getExpandList()), refresh);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty or null message falls back to the common error text.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(StringRes.common_error) : msg, context);
                        if (view != null) view.onDataLoaded(0, new ArrayList<>(), refresh);
                    }
                });
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }
}
