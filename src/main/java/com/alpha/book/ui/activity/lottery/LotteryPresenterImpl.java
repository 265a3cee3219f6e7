package com.alpha.book.ui.activity.lottery;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.LotteryNewsResponse;
import com.obrovan.test.ApiClient;
import com.obrovan.test.eg2;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.fb2;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;
import com.obrovan.test.LotteryNewsRequest;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;

/***
 * 开奖布局接口
 *
 */
public class LotteryPresenterImpl implements LotteryPresenter {
    private final Context context;
    private LotteryView view;
    /**
     * Holds every request subscription made by this presenter, each added from onSubscribed.
     */
    private ib2 disposables;

    public LotteryPresenterImpl(Context context, @NonNull LotteryView view) {
        this.context = context;
        this.view = view;
        this.disposables = new ib2();
    }


    @Override
    public void loadTrendCharts() {
        LotteryNewsRequest data = new LotteryNewsRequest();
        // Type "03" requests trend charts and "01" requests announcements; both ask for the first
        // page of 5 items.
        data.setType("03");
        data.setCurrent(0);
        data.setSize(5);
        ApiClient.getInstance().getApi()
                .getLotteryNews("lottery-api-tg0502", RequestHeaders.create(context), data)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<LotteryNewsResponse>(context) {
                    @Override
                    public void onSuccess(LotteryNewsResponse response) {
                        // An empty or missing list counts as no data: a toast is shown and the
                        // view still gets an empty list.
                        if (response != null && response.getList() != null && response.getList().size() > 0) {
                            view.onTrendChartsLoaded(response.getList());
                        } else {
                            ToastUtils.showResource(R.string.no_data_respond, context);
                            // The view is always called back, even with nothing to show, so it
                            // never waits on a response.
                            view.onTrendChartsLoaded(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            // Falls back to a generic network error text when the failure carries
                            // no message.
                            ToastUtils.showResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showMessage(msg, context);
                        }
                        view.onTrendChartsLoaded(new ArrayList<>());
                    }

                    @Override
                    public void onSubscribed(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    @Override
    public void loadAnnouncements() {
        LotteryNewsRequest data = new LotteryNewsRequest();
        data.setType("01");
        data.setCurrent(0);
        data.setSize(5);
        ApiClient.getInstance().getApi()
                .getLotteryNews("lottery-api-tg0502", RequestHeaders.create(context), data)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<LotteryNewsResponse>(context) {
                    @Override
                    public void onSuccess(LotteryNewsResponse response) {
                        // Same handling as the trend request: no data or failure gives a toast
                        // plus an empty list.
                        if (response != null && response.getList() != null && response.getList().size() > 0) {
                            view.onAnnouncementsLoaded(response.getList());

                        } else {
                            ToastUtils.showResource(R.string.no_data_respond, context);
                            view.onAnnouncementsLoaded(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showMessage(msg, context);
                        }
                        view.onAnnouncementsLoaded(new ArrayList<>());
                    }

                    @Override
                    public void onSubscribed(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }
}
