/*
 * Fetches one page of help-center essays through the shared ApiClient service and hands the result
 * to the QuestionMoreView. loadQuestions builds the request, runs it on the IO scheduler and
 * receives callbacks on the main thread. The success path and the failure path each end in a
 * showQuestions call, with an empty list when there are no usable rows. Each request's Disposable
 * is kept in subscriptions, which onDestroy clears before it drops the view.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.more;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.AdvisoryEssay;
import com.obrovan.test.AnnounceEssayPage;
import com.obrovan.test.AnnounceEssayRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionMorePresenterImpl implements QuestionMorePresenter {

    private QuestionMoreView view;
    /**
     * Used for the request headers, for toasts and by the ApiObserver.
     */
    private final Context context;

    private CompositeDisposable subscriptions;

    public QuestionMorePresenterImpl(Context context, @NonNull QuestionMoreView view) {
        this.context = context;
        this.view = view;
        subscriptions = new CompositeDisposable();
    }

    private void deliverQuestions(int total, List<AdvisoryEssay> questions, boolean loadMore) {
        view.showQuestions(total, questions, loadMore);
    }

    /**
     * Reports total 0, which the activity's end check treats as meaning there are no more pages.
     */
    private void deliverEmptyList(boolean loadMore) {
        view.showQuestions(0, new ArrayList<AdvisoryEssay>(), loadMore);
    }

    @Override
    public void loadQuestions(int page, int size, boolean loadMore) {
        AnnounceEssayRequest request = new AnnounceEssayRequest();
        request.setType("05");
        // page becomes the request's current field and size its size. The activity passes 20 for
        // the first page and for later pages.
        request.setCurrent(page);
        request.setSize(size);
        // Network work runs on the IO scheduler and callbacks on the Android main thread, so
        // onSuccess and onFailure can update the view directly.
        ApiClient.getInstance().getService().queryAnnounceEssayList("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AnnounceEssayPage>(context) {
                    @Override
                    public void onSuccess(AnnounceEssayPage questionListResult) {
                        // A null page, a null list and an empty list are all treated as no data: a
                        // toast is shown and an empty list is delivered in place of rows.
                        if (questionListResult != null && questionListResult.getList() != null
                                && questionListResult.getList().size() > 0) {
                            deliverQuestions(questionListResult.getTotal(),
                                    questionListResult.getList(), loadMore);
                        } else {
                            ToastUtils.show(R.string.no_data_respond, context);
                            deliverEmptyList(loadMore);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Falls back to the generic network_error string when the observer reports
                        // no message.
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                        deliverEmptyList(loadMore);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Collected so that the clear in onDestroy covers requests that are still
                        // in flight.
                        subscriptions.add(d);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        view = null;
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
