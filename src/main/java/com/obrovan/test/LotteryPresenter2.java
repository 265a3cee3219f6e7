/*
 * Fetches lottery data for a LotterySelectListener through ApiClient: the display filters for one
 * lottery, the trend records for one lottery and time, and the full list of lottery types. Each
 * request starts on the io scheduler, delivers on the Android main thread and adds its Disposable
 * to one CompositeDisposable, which onDestroy clears before dropping the view. Trend records are
 * turned into a display entity by LotteryTrendBuilder off the main thread before delivery. The
 * type list is scanned for the default lottery before delivery, and that lottery's code, name and
 * balls are kept in fields that are later passed to showItems.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LotteryPresenter2 implements TrendPresenter {

    /**
     * Used for the request headers, the toasts and the trend builder.
     */
    private final Context context;
    /**
     * Receives every result. onDestroy sets it to null after clearing the disposables.
     */
    private LotterySelectListener view;
    private CompositeDisposable compositeDisposable;

    /**
     * applyLotteryData fills these from the default lottery on the background thread, and
     * onSuccess reads them. When no lottery matches, they keep their earlier values, or null.
     */
    private String optionBalls,lotteryName,lotteryCode;

    public LotteryPresenter2(Context context, @NonNull LotterySelectListener view) {
        this.context = context;
        this.view = view;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onLotteryChanged(String lotteryId) {

    }

    /**
     * Asks for the display options of one lottery. An empty reply shows a no-data toast instead of
     * calling showFilters.
     */
    @Override
    public void loadLotteryDetail(String lotteryId) {
        LotteryIdRequest requestIds = new LotteryIdRequest();
        requestIds.setLotteryId(lotteryId);

        ApiClient.getInstance()
                .getService()
                .queryAllDisplays("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), requestIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrendDisplayResponse>(this.context) {
                    @Override
                    public void onSuccess(TrendDisplayResponse response) {
                        // A null response is caught before getDisps is called, and a list of size
                        // zero counts as no data.
                        if (response == null || response.getDisps().size() <= 0) {
                             ToastUtils.show(R.string.no_data_respond, context);
                        } else {
                             view.showFilters(response.getDisps());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A blank failure message falls back to the generic network-error text.
                        if (TextUtils.isEmpty(msg)) {
                             ToastUtils.show(R.string.network_error, context);
                        } else {
                             ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * name and time are final so the Consumer can use them. name goes to the builder and time goes
     * into the request.
     */
    @Override
    public void loadTrend(String code, final String name, final String time) {
        TrendRequest requests = new TrendRequest();
        requests.setLotteryId(code);
        requests.setTime(time);

        ApiClient.getInstance()
                .getService()
                .queryOpencodes("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), requests)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<TrendLotteryData>>() {
                    @Override
                    public void accept(ApiResponse<TrendLotteryData> response) throws Exception {
                        // This runs before observeOn, so the trend entity is built off the main
                        // thread. An empty record list is left unconverted, and onSuccess then
                        // reports it as no data.
                        if (response != null && response.getData() != null) {
                            final TrendLotteryData trendLotteryData = response.getData();
                            if (trendLotteryData.getRecords() != null
                                    && trendLotteryData.getRecords().size() > 0) {
                                trendLotteryData.setTrendLotteryPEntity(
                                        LotteryTrendBuilder.buildTrendResult(context,name,trendLotteryData.getRecords()));
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrendLotteryData>(this.context) {
                    @Override
                    public void onSuccess(TrendLotteryData trendLotteryData) {
                        // The view gets onLoading on every successful reply, including the no-data
                        // case.
                        view.onLoading();
                        if (trendLotteryData == null || trendLotteryData.getTrendLotteryPEntity() == null) {
                            ToastUtils.show(R.string.no_data_respond, context);
                        } else {
                            view.showDetail(trendLotteryData);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Any failure shows the empty state, with no message.
                        view.onEmpty();
                    }

                    @Override
                    public void onBind(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * applyLotteryData runs in doOnNext before observeOn, so the three fields are set before
     * onSuccess reads them on the main thread.
     */
    @Override
    public void loadLotteryTypes() {
        ApiClient.getInstance()
                .getService()
                .queryAllLotterys("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<TrendTypesResponse>>() {
                    @Override
                    public void accept(ApiResponse<TrendTypesResponse> response) throws Exception {
                        applyLotteryData(response);
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrendTypesResponse>(this.context) {
                    @Override
                    public void onSuccess(TrendTypesResponse myLotteryResponse) {
                        if (myLotteryResponse != null) {
                            view.showItems(
                                    myLotteryResponse.getTypes(),
                                    lotteryCode,
                                    myLotteryResponse.getDefaultLottery(),
                                    lotteryName,
                                    optionBalls);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears the pending requests before dropping the view.
        compositeDisposable.clear();
        view = null;
    }

    // Remembers code, name and balls of the default lottery among all types
    private void applyLotteryData(ApiResponse<TrendTypesResponse> response) {
        // Missing data or an empty type list leaves the three fields unchanged.
        if (response == null || response.getData() == null) {
            return;
        }

        TrendTypesResponse myLotteryResponse = response.getData();
        if (myLotteryResponse.getTypes() == null || myLotteryResponse.getTypes().size() <= 0) {
            return;
        }
        // defaultLottery must be non-null here, because equals is called on it.
        String defaultLottery = myLotteryResponse.getDefaultLottery();
        List<LotteryType> typeList = myLotteryResponse.getTypes();
        for (LotteryType parent : typeList) {
            if (parent == null
                    || parent.getLotterys() == null
                    || parent.getLotterys().size() <= 0) {
                continue;
            }
            for (LotteryItem child : parent.getLotterys()) {
                // The loop keeps going after a match, so if the id appears more than once the last
                // match wins.
                if (defaultLottery.equals(child.getLotteryId())) {
                    lotteryCode = child.getCode();
                    lotteryName = child.getLotteryName();
                    optionBalls = child.getOptionBalls();
                }
            }
        }
    }
}
