/*
 * Handles the reply to a line-list request sent to one base URL. On success it resets the shared
 * retry counter, stores the line URLs through SaveLinesConsumer on a background thread, and hands
 * the list to the view. On failure it shows a toast and retries the same base URL through
 * RetryConsumer, waiting longer each time. After three retries it asks the presenter to switch to
 * another saved line. The retryCount, disposables, selectedIndex and context fields of the
 * presenter are read and written directly.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiObserver;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LineInfo;
import com.obrovan.test.ToastUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class LineListCallback extends ApiObserver<List<LineInfo>> {
    final LineSwitchPresenterImpl presenter;
    /**
     * Base URL this request went to; retries reuse it, and switchLine gets it as the last URL
     * tried.
     */
    final String baseUrl;

    LineListCallback(LineSwitchPresenterImpl presenter, Context context, String baseUrl) {
        super(context);
        this.presenter = presenter;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onFailure(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(StringRes.request_failed, presenter.context);
        } else {
            ToastUtils.show(message, presenter.context);
        }
        // Delays grow with the counter: the first retry waits 1000 ms, the second 2000 ms and the
        // third 3000 ms. The fourth failure in a row takes the else branch.
        if (presenter.retryCount < 3) {
            presenter.retryCount++;
            presenter.disposables.add(Observable.just(1)
                    .delay(presenter.retryCount * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RetryConsumer(this)));
        } else {
            // Reset before switching so the next line gets its own three retries.
            presenter.retryCount = 0;
            presenter.switchLine(baseUrl);
        }
    }

    @Override
    public void onBind(Disposable d) {
        // Registering the request lets the presenter's disposables.clear() in switchLine or
        // onDestroy cancel it.
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(List<LineInfo> lines) {
        presenter.retryCount = 0;
        if (lines != null && lines.size() > 0) {
            // The URLs go into a HashSet, so duplicates collapse and the saved order does not
            // follow the list order.
            presenter.disposables.add(Observable.create(new ObservableOnSubscribe<Set<String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Set<String>> e) {
                            Set<String> urlSet = new HashSet<>();
                            for (LineInfo line : lines) {
                                urlSet.add(line.getLineUrl());
                            }
                            e.onNext(urlSet);
                            e.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveLinesConsumer(this)));
            lines.get(0).setLoading(true);
            // selectedIndex was set in the presenter's doOnNext before this main-thread callback.
            // If no returned line matched, it keeps its previous value, which starts at -1.
            presenter.view.onLinesLoaded(lines, presenter.selectedIndex);
        } else {
            ToastUtils.show(StringRes.no_data, presenter.context);
        }
    }

    @Override
    public void onRequestDone() {

    }
}
