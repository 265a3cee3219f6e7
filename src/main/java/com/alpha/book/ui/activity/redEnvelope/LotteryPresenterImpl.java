/*
 * Requests the list of envelope tabs from the API and hands a non-empty result to LotteryView,
 * toasting a message otherwise. The request runs on the io scheduler and its callbacks run on the
 * Android main thread, so the view and toasts are touched only from the UI thread. Each
 * subscription is added to one CompositeDisposable through onBind. onDestroy clears that
 * collection and drops the view; the other lifecycle hooks do nothing.
 */
package com.alpha.book.ui.activity.redEnvelope;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.EnvelopeTab;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LotteryPresenterImpl implements LotteryPresenter {
    private Context context;
    private LotteryView view;

    /**
     * Collects every request subscription handed over in onBind, so onDestroy can clear them all
     * together.
     */
    private CompositeDisposable disposables;

    public LotteryPresenterImpl(Context context, LotteryView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadLotteryData() {
        // The first argument is a fixed string key for the query, and the user headers are built
        // from the context for each call.
        ApiClient.getInstance().getService().queryHbTypes("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<EnvelopeTab>>(context) {
                    @Override
                    public void onSuccess(List<EnvelopeTab> dataList) {
                        // A null list and an empty list are treated alike: both show the no-data
                        // toast, so showLotteryData never receives an empty list.
                        if (dataList != null && dataList.size() > 0) {
                            view.showLotteryData(dataList);
                        } else {
                            ToastUtils.show(R.string.no_data_respond, context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A null or empty failure message falls back to the generic network error
                        // string; any other text is shown as the server sent it.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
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
        // Clearing the collected disposables comes before dropping the view reference, so pending
        // requests are disposed while the view is still set.
        disposables.clear();
        view = null;
    }
}
