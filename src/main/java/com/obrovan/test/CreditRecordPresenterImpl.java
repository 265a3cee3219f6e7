/*
 * Fetches one page of credit conversion records on an IO thread and hands the result to a
 * CreditRecordView on the main thread. Each loadPage call builds a paging request, subscribes
 * through ApiObserver, and stores the subscription in a shared CompositeDisposable. onDestroy
 * disposes pending calls and drops the view, and every callback checks the view for null first.
 * The more flag passes through unchanged, so the view can decide whether to append or replace the
 * list.
 */
package com.obrovan.test;

import android.content.Context;

import com.alpha.common.StringRes;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Loads the credit conversion records page by page (game/queryTransformList). */
public class CreditRecordPresenterImpl implements CreditRecordPresenter {
    private final Context context;
    /**
     * Not final because onDestroy sets it to null; callbacks that are still in flight must test it
     * before each use.
     */
    private CreditRecordView view;
    /**
     * Gathers every subscription made by loadPage through onBind, so that onDestroy can cancel all
     * of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CreditRecordPresenterImpl(Context context, CreditRecordView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadPage(int page, int size, final boolean more) {
        // Page number and page size go out unchanged, so the caller's numbering, whether it starts
        // at 0 or at 1, is what the server receives.
        GameRecordRequest request = new GameRecordRequest();
        request.setCurrent(page);
        request.setSize(size);
        // The request runs on the IO scheduler, and the callbacks are switched to the main thread
        // so that they can touch views.
        ApiClient.getInstance().getService()
                .queryTransformList(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TransformListData>(context) {
                    @Override
                    public void onSuccess(TransformListData data) {
                        if (view == null) return;
                        // A missing body or missing list still reaches the view as total 0 with an
                        // empty list, so a pending load always gets an answer.
                        if (data == null || data.getList() == null) {
                            view.onDataLoaded(0, new ArrayList<>(), more);
                        } else {
                            view.onDataLoaded(data.getTotal(), data.getList(), more);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(message, context);
                        // Only a failed first page clears to the empty state; a failed appended
                        // page (more true) keeps the rows already shown.
                        if (view != null && !more) view.showEmpty();
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Without this, onDestroy could not cancel the request.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable, so later adds
        // are still tracked.
        disposables.clear();
        view = null;
    }
}
