/*
 * Builds a balance detail request from the filters and page, then sends it with the token string
 * and user headers on the io scheduler. The result reaches the PagedListView on the main thread,
 * with loadMore echoed back so the view knows which kind of load answered. While a view is
 * attached, every outcome ends in exactly one onDataLoaded call, and a failure reports an empty
 * page after a toast. Subscriptions are gathered in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Team transaction pages from queryAgentBalanceDetailList. */
public class ListPresenterImpl implements ListPresenter {
    private final Context context;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PagedListView view;

    public ListPresenterImpl(Context context, PagedListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadPage(String type, String begin, String end, String code, int pageNo, int pageSize, boolean loadMore) {
        AgentBalanceDetailRequest request = new AgentBalanceDetailRequest();
        request.setType(type);
        request.setBeginTime(begin);
        request.setEndTime(end);
        request.setUserCode(code);
        request.setCurrent(pageNo);
        request.setSize(pageSize);
        ApiClient.getInstance().getService()
                .queryAgentBalanceDetailList(context.getString(StringRes.cj_token), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AgentBalanceDetailPage>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onSuccess(AgentBalanceDetailPage page) {
                        // Answers arriving after onDestroy are dropped here, since the view is
                        // then null.
                        if (view == null) return;
                        // A null page becomes total 0 and an empty list, so the view still gets
                        // its call.
                        if (page == null) view.onDataLoaded(0, new ArrayList<>(), loadMore);
                        else view.onDataLoaded(page.getTotal(), page.getBalanceDetailList(), loadMore);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty or null message falls back to the common_error string.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(StringRes.common_error) : msg, context);
                        if (view != null) view.onDataLoaded(0, new ArrayList<>(), loadMore);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Once disposed, the container also disposes anything added later, so a later loadPage's
        // subscription is disposed as soon as onBind adds it.
        disposables.dispose();
        view = null;
    }
}
