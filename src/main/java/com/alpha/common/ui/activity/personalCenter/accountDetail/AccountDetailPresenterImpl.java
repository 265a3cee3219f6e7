/*
 * Loads one page of balance entries for the account detail screen and reports it back to its view.
 * loadDetails writes the page number and size into the caller's query, sends it on an IO thread
 * and handles the response on the main thread. Every outcome reaches the view through
 * onDetailsLoaded with the caller's append flag: real rows on success, and an empty list with
 * total 0 for a missing body or a failure. The view's loading flags are therefore reset in each of
 * these cases. Subscriptions are collected so onDestroy can cancel them.
 */
package com.alpha.common.ui.activity.personalCenter.accountDetail;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BalanceDetail;
import com.obrovan.test.BalanceDetailPage;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TradeQuery;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AccountDetailPresenterImpl implements AccountDetailPresenter {

    private final Context context;
    private CompositeDisposable disposables;
    private AccountDetailView view;

    public AccountDetailPresenterImpl(Context context, @NonNull AccountDetailView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle state) {
    }

    /**
     * Passes the server's total and rows straight through; the activity uses the total to decide
     * whether more pages exist.
     */
    private void showDetails(int total, List<BalanceDetail> rows, boolean append) {
        view.onDetailsLoaded(total, rows, append);
    }

    /**
     * 显示空列表
     *
     * @param append 追加模式
     */
    private void showEmptyDetails(boolean append) {
        // A fresh empty list with total 0 lets the activity clear its flags and mark the end of
        // the data.
        view.onDetailsLoaded(0, new ArrayList<>(), append);
    }

    @Override
    public void loadDetails(int pageNo,
                            int pageSize,
                            boolean append,
                            TradeQuery query) {
        // Paging is written into the query object the caller passed in, so that object changes as
        // a side effect.
        query.setCurrent(pageNo);
        query.setSize(pageSize);
        ApiClient.getInstance()
                .getService()
                .queryBalanceDetailList(context.getString(StringRes.api_host),
                        RequestHeaders.getUserHeaders(context),
                        query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BalanceDetailPage>(context) {

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(BalanceDetailPage data) {
                        // A null body or row list is treated as an empty page rather than an
                        // error.
                        if (data == null || data.getBalanceDetailList() == null) {
                            showEmptyDetails(append);
                        } else {
                            showDetails(data.getTotal(), data.getBalanceDetailList(), append);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(StringRes.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                        // After the toast, an empty result is still reported so the activity stops
                        // its spinner and footer.
                        showEmptyDetails(append);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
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
        // Cancels any in-flight page request before the view reference is dropped.
        disposables.clear();
        view = null;
    }

}
