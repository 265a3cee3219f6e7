/*
 * Fetches the first page of up to five essays of two kinds through the same list query: type "03"
 * for trend charts and type "01" for announcements. Each request runs on the io scheduler and its
 * result is delivered on the main thread. On success the view gets the list; when the page is
 * empty or the request fails, it gets an empty list after a toast. Every subscription is collected
 * in one CompositeDisposable, which onDestroy disposes before dropping the view.
 */
package com.alpha.book.ui.activity.lottery;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.AnnounceEssayPage;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.AnnounceEssayRequest;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/***
 * 开奖布局接口
 *
 */
public class LotteryPresenterImpl implements LotteryPresenter {
    private final Context context;
    private LotteryView view;
    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables;

    public LotteryPresenterImpl(Context context, @NonNull LotteryView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }


    @Override
    public void loadTrendCharts() {
        AnnounceEssayRequest data = new AnnounceEssayRequest();
        // Same request shape as loadAnnouncements except for the type: page 0 with size 5.
        data.setType("03");
        data.setCurrent(0);
        data.setSize(5);
        ApiClient.getInstance().getService()
                .queryAnnounceEssayList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AnnounceEssayPage>(context) {
                    @Override
                    public void onSuccess(AnnounceEssayPage response) {
                        // A null page, a null list and an empty list are treated alike: the user
                        // sees the no-data toast and the view still gets an empty list, which the
                        // activity ignores.
                        if (response != null && response.getList() != null && response.getList().size() > 0) {
                            view.onTrendChartsLoaded(response.getList());
                        } else {
                            ToastUtils.show(R.string.no_data_respond, context);
                            view.onTrendChartsLoaded(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A blank failure message falls back to the generic network-error string.
                        // The view is still called with an empty list, so every path ends with a
                        // view callback.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                        view.onTrendChartsLoaded(new ArrayList<>());
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Adding each subscription here is what lets onDestroy cancel an in-flight
                        // request.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void loadAnnouncements() {
        AnnounceEssayRequest data = new AnnounceEssayRequest();
        // Type "01" selects announcements; otherwise this is identical to loadTrendCharts.
        data.setType("01");
        data.setCurrent(0);
        data.setSize(5);
        ApiClient.getInstance().getService()
                .queryAnnounceEssayList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AnnounceEssayPage>(context) {
                    @Override
                    public void onSuccess(AnnounceEssayPage response) {
                        if (response != null && response.getList() != null && response.getList().size() > 0) {
                            view.onAnnouncementsLoaded(response.getList());

                        } else {
                            ToastUtils.show(R.string.no_data_respond, context);
                            view.onAnnouncementsLoaded(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                        view.onAnnouncementsLoaded(new ArrayList<>());
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing, unlike clear, leaves the composite closed, so a load started after this call
        // is cancelled as soon as its subscription is added.
        disposables.dispose();
        view = null;
    }
}
