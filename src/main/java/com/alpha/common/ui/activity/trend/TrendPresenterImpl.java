/*
 * Runs the trend screen's network calls and reports the results to a TrendView. loadLotteryNumber
 * scans all lottery types for the id's number and then calls ensureLoaded. loadTrend fetches
 * records for a time and builds the trend entity off the main thread. loadDisplays fetches the
 * list of tab displays. Each subscription is added to one CompositeDisposable, which onDestroy
 * clears before dropping the view reference; the other lifecycle hooks and prepareTrend do
 * nothing.
 */
package com.alpha.common.ui.activity.trend;

import io.reactivex.disposables.Disposable;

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
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TrendDisplayResponse;
import com.obrovan.test.TrendLotteryData;
import com.obrovan.test.TrendRequest;
import com.obrovan.test.TrendTypesResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TrendPresenterImpl implements TrendPresenter {
    private final Context context;
    private TrendView view;
    private final CompositeDisposable disposables;

    public TrendPresenterImpl(Context context, @NonNull TrendView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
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
     * Walks every type and every lottery within it. setNumber is called for each item whose id
     * matches, so a later match overrides an earlier one. Null or empty responses and null types
     * are skipped.
     */
    private void updateNumberFromTypes(String lotteryId, ApiResponse<TrendTypesResponse> value) {
        if (value != null && value.getData() != null) {
            TrendTypesResponse response = value.getData();
            if (response.getTypes() != null && response.getTypes().size() > 0) {
                for (LotteryType type : response.getTypes()) {
                    if (type == null) continue;
                    if (type.getLotterys() != null && type.getLotterys().size() > 0) {
                        for (LotteryItem item : type.getLotterys()) {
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

        ApiClient.getInstance().getService().queryAllDisplays(context.getString(StringRes.y4), RequestHeaders.getUserHeaders(context),
                lotteryIdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrendDisplayResponse>(context) {
                    @Override
                    public void onSuccess(TrendDisplayResponse value) {
                        // A non-null response with no displays shows toast B3 and leaves the tabs
                        // unchanged.
                        if (value != null && value.getDisps().size() > 0) {
                            view.showDisplays(value.getDisps());
                        } else {
                            ToastUtils.show(StringRes.B3, context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Falls back to the v3 string when the failure carries no message.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.v3, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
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
    public void loadLotteryNumber(String lotteryId) {
        // An empty id sends no request, so ensureLoaded is never reached.
        if (!TextUtils.isEmpty(lotteryId)) {
            ApiClient.getInstance().getService().queryAllLotterys(context.getString(StringRes.y4),
                    RequestHeaders.getUserHeaders(context))
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Consumer<ApiResponse<TrendTypesResponse>>() {
                        // Runs on the io thread before the main-thread observer, so the number is
                        // already set when ensureLoaded starts the first load.
                        @Override
                        public void accept(ApiResponse<TrendTypesResponse> value)
                                throws Exception {
                            /**
                             *  update number
                             */
                            updateNumberFromTypes(lotteryId, value);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<TrendTypesResponse>(context) {
                        @Override
                        public void onSuccess(TrendTypesResponse value) {
                            // Called on every success; the activity's firstLoad flag limits it to
                            // one first load.
                            view.ensureLoaded();
                        }

                        @Override
                        public void onFailure(String message) {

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
    }

    @Override
    public void loadTrend(String lotteryId, String lotteryCode, String date) {
        // Only the id and the time go into the request; lotteryCode is used locally to build the
        // trend entity.
        TrendRequest trendRequest = new TrendRequest();
        trendRequest.setLotteryId(lotteryId);
        trendRequest.setTime(date);

        ApiClient.getInstance().getService().queryOpencodes(context.getString(StringRes.y4),
                RequestHeaders.getUserHeaders(context), trendRequest
        )
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<TrendLotteryData>>() {
                    @Override
                    public void accept(ApiResponse<TrendLotteryData> value)
                            throws Exception {
                        // The entity is built only when records are present; with a null entity,
                        // onSuccess shows toast B3 instead of passing the data on.
                        if (value != null && value.getData() != null) {
                            TrendLotteryData data = value.getData();
                            if (data.getRecords() != null && data.getRecords().size() > 0) {
                                data.setTrendLotteryPEntity(LotteryTrendBuilder.buildTrendResult(context,
                                        lotteryCode, data.getRecords()));
                            }
                        }
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrendLotteryData>(context) {
                    @Override
                    public void onSuccess(TrendLotteryData trendLotteryData) {
                        // Content is shown even on the toast path, so the retry layout stays
                        // hidden.
                        view.showContent();
                        if (trendLotteryData == null
                                || trendLotteryData.getTrendLotteryPEntity() == null) {
                            ToastUtils.show(StringRes.B3, context);
                        } else {
                            view.showTrendData(trendLotteryData);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Shows the retry layout, whose tap reloads.
                        view.showError();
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
        // Clearing disposes the pending requests, so their callbacks do not reach the view after
        // it is set to null.
        disposables.clear();
        view = null;
    }
}
