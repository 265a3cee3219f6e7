package com.alpha.common.ui.activity.trend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.LotteryIdRequest;
import com.obrovan.test.LotteryItem;
import com.obrovan.test.LotteryTrendBuilder;
import com.obrovan.test.LotteryType;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ThrowingConsumer;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TrendDisplayResponse;
import com.obrovan.test.TrendLotteryData;
import com.obrovan.test.TrendRequest;
import com.obrovan.test.TrendTypesResponse;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

/**
 * Runs trend requests; all subscriptions are collected so onDestroy can cancel them and detach the
 * view.
 */
public class TrendPresenterImpl implements TrendPresenter {
    private final Context context;
    private TrendView view;
    private final ib2 disposables;

    public TrendPresenterImpl(Context context, @NonNull TrendView view) {
        this.context = context;
        this.view = view;
        disposables = new ib2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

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

    @Override
    public void prepareTrend(String lotteryId) {
    }

    /**
     * Gives the view the option balls of each item whose id matches; if several items match, the
     * last one wins.
     */
    private void updateNumberFromTypes(String lotteryId, ApiResponse<TrendTypesResponse> value) {
        if (value != null && value.getData() != null) {
            TrendTypesResponse response = value.getData();
            if (response.getTypes() != null && response.getTypes().size() > 0) {
                for (LotteryType type : response.getTypes()) {
                    if (type == null) continue;
                    if (type.getLotterys() != null && type.getLotterys().size() > 0) {
                        for (LotteryItem item : type.getLotterys()) {
                            // lotteryId is non-empty here because loadLotteryNumber checks it
                            // before calling.
                            if (lotteryId.equals(item.getLotteryId())) {
                                view.setNumber(item.getOptionBalls());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadDisplays(String lotteryId) {
        LotteryIdRequest lotteryIdRequest = new LotteryIdRequest();
        lotteryIdRequest.setLotteryId(lotteryId);

        ApiClient.getInstance().getApi().getTrendDisplays(context.getString(StringRes.y4), RequestHeaders.get(context),
                lotteryIdRequest)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<TrendDisplayResponse>(context) {
                    @Override
                    public void onSuccess(TrendDisplayResponse value) {
                        // getDisps() is assumed non-null whenever the response is non-null; an
                        // empty list shows a no-data toast.
                        if (value != null && value.getDisps().size() > 0) {
                            view.showDisplays(value.getDisps());
                        } else {
                            ToastUtils.showResource(StringRes.B3, context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty failure message falls back to a generic string resource.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showResource(StringRes.v3, context);
                        } else {
                            ToastUtils.showMessage(message, context);
                        }
                    }

                    @Override
                    public void onSubscribe(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadLotteryNumber(String lotteryId) {
        // An empty id sends no request, so ensureLoaded is never called and the screen does not
        // load.
        if (!TextUtils.isEmpty(lotteryId)) {
            ApiClient.getInstance().getApi().getLotteryTypes(context.getString(StringRes.y4),
                    RequestHeaders.get(context))
                    .T(eg2.c())
                    .p(new ThrowingConsumer<ApiResponse<TrendTypesResponse>>() {
                        @Override
                        public void accept(ApiResponse<TrendTypesResponse> value)
                                throws Exception {
                            /**
                             *  update number
                             */
                            updateNumberFromTypes(lotteryId, value);
                        }
                    })
                    .H(fb2.a())
                    .d(new ApiObserver<TrendTypesResponse>(context) {
                        @Override
                        public void onSuccess(TrendTypesResponse value) {
                            // Calls view without a null check; a response that arrives after
                            // onDestroy depends on disposables having cancelled it.
                            view.ensureLoaded();
                        }

                        @Override
                        public void onFailure(String message) {

                        }

                        @Override
                        public void onSubscribe(jb2 d) {
                            disposables.b(d);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void loadTrend(String lotteryId, String lotteryCode, String date) {
        TrendRequest trendRequest = new TrendRequest();
        trendRequest.setLotteryId(lotteryId);
        trendRequest.setTime(date);

        ApiClient.getInstance().getApi().getTrendRecords(context.getString(StringRes.y4),
                RequestHeaders.get(context), trendRequest
        )
                .T(eg2.c())
                .p(new ThrowingConsumer<ApiResponse<TrendLotteryData>>() {
                    @Override
                    public void accept(ApiResponse<TrendLotteryData> value)
                            throws Exception {
                        if (value != null && value.getData() != null) {
                            TrendLotteryData data = value.getData();
                            if (data.getRecords() != null && data.getRecords().size() > 0) {
                                data.setTrendLotteryPEntity(LotteryTrendBuilder.build(context,
                                        lotteryCode, data.getRecords()));
                            }
                        }
                    }
                }).T(eg2.a())
                .H(fb2.a())
                .d(new ApiObserver<TrendLotteryData>(context) {
                    @Override
                    public void onSuccess(TrendLotteryData trendLotteryData) {
                        view.showContent();
                        if (trendLotteryData == null
                                || trendLotteryData.getTrendLotteryPEntity() == null) {
                            ToastUtils.showResource(StringRes.B3, context);
                        } else {
                            view.showTrendData(trendLotteryData);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Any failure switches to the retry layout.
                        view.showError();
                    }

                    @Override
                    public void onSubscribe(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests first, so no callback reaches the view after it is set to null.
        disposables.f();
        view = null;
    }
}
