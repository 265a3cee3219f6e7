/*
 * Loads one page of the user's submitted feedback and hands it to a FeedbackListView.
 * loadFeedbackList builds a FeedbackListRequest, runs the service call on the io scheduler and
 * observes it on the main thread. The observer then reports either the page or an empty list with
 * total 0, carrying the caller's refresh flag through unchanged. Each subscription joins one
 * CompositeDisposable shared by all requests, and onDestroy clears it and drops the view; the
 * other lifecycle hooks do nothing.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.FeedbackItem;
import com.obrovan.test.FeedbackListRequest;
import com.obrovan.test.FeedbackPage;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackListPresenter implements FeedbackListPresenterContract {

    private final Context context;
    private FeedbackListView view;
    /**
     * Holds every request subscription registered through onBind, so one clear in onDestroy
     * disposes them all.
     */
    private final CompositeDisposable disposables;

    public FeedbackListPresenter(Context paramContext, @NonNull FeedbackListView paramFeedbackListView) {
        this.context = paramContext;
        this.view = paramFeedbackListView;
        this.disposables = new CompositeDisposable();
    }

    private void deliverFeedbackList(int paramInt, List<FeedbackItem> paramList, boolean paramBoolean) {
        this.view.showFeedbackList(paramInt, paramList, paramBoolean);
    }

    /**
     * Reports a total of 0 with a fresh empty list rather than null, and is used both for an empty
     * page and for a failed request.
     */
    private void deliverEmptyList(boolean paramBoolean) {
        this.view.showFeedbackList(0, new ArrayList<FeedbackItem>(), paramBoolean);
    }

    @Override
    public void loadFeedbackList(String s, int i, int i1, String s1, String s2, final boolean refresh) {
        // Argument order follows the contract: s is the status, i the page number, i1 the page
        // size, and s1 and s2 the start and end times.
        FeedbackListRequest localFeedbackListRequest = new FeedbackListRequest();
        localFeedbackListRequest.setCurrent(i);
        localFeedbackListRequest.setSize(i1);
        localFeedbackListRequest.setStauts(s);
        localFeedbackListRequest.setStartTime(s1);
        localFeedbackListRequest.setEndTime(s2);

        ApiClient.getInstance().getService().queryCustomerFeedbackList(this.context.getString(StringRes.REQUEST_TAG), RequestHeaders.getUserHeaders(this.context), localFeedbackListRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<FeedbackPage>(this.context) {
                    @Override
                    public void onSuccess(FeedbackPage paramAnonymousFeedbackListResponse) {
                        // A null response, a null list and a list with zero items all take the
                        // empty branch, which also shows the empty-feedback toast.
                        if ((paramAnonymousFeedbackListResponse != null) && (paramAnonymousFeedbackListResponse.getUserFeedbackList() != null) && (paramAnonymousFeedbackListResponse.getUserFeedbackList().size() > 0)) {
                            deliverFeedbackList(paramAnonymousFeedbackListResponse.getTotal(), paramAnonymousFeedbackListResponse.getUserFeedbackList(), refresh);
                            return;
                        } else {
                            ToastUtils.show(StringRes.FEEDBACK_EMPTY, FeedbackListPresenter.this.context);
                            deliverEmptyList(refresh);
                            return;
                        }
                    }

                    @Override
                    public void onFailure(String paramAnonymousString) {
                        // An empty or null message falls back to the generic network error text.
                        if (TextUtils.isEmpty(paramAnonymousString)) {
                            ToastUtils.show(StringRes.NETWORK_ERROR, FeedbackListPresenter.this.context);
                        } else {
                            ToastUtils.show(paramAnonymousString, FeedbackListPresenter.this.context);
                        }
                        // The view still gets an empty result on failure, so it hears back whether
                        // the call succeeds or fails.
                        deliverEmptyList(refresh);
                    }

                    @Override
                    public void onBind(Disposable paramAnonymousDisposable) {
                        FeedbackListPresenter.this.disposables.add(paramAnonymousDisposable);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onCreate(Bundle paramBundle) {
    }

    @Override
    public void onDestroy() {
        // Disposes pending requests before nulling the view, since their callbacks write to it.
        this.disposables.clear();
        this.view = null;
    }

    @Override
    public void onPause() {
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
}
