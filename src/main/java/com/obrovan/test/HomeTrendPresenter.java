/*
 * Loads lottery records for a view, gives each record a multiple and a slip amount, and sums their
 * cost. loadRecords fetches a record list over the network and, on a background thread, sets each
 * record's multiple (optionally growing geometrically every singleCountDis records) and its slip
 * amount. It then hands the list to the view on the main thread. onAmountsChanged reapplies the
 * same multiples to an existing list and then calls refreshTotal, which adds up slip amount times
 * multiple and reports the count and the total to the view.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;

import java.math.BigDecimal;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomeTrendPresenter implements MultipleTrendContract {

    /**
     * Scratch value, reused for each per-record amount and then for the final total.
     */
    private BigDecimal amount;// 总投注金额
    /**
     * Running sum built up in refreshTotal's onNext and reset to 0 at the start of each
     * refreshTotal call.
     */
    private double totalAmount;
    private MultipleTrendView view;
    private final Context context;
    /**
     * Collects the disposables from loadRecords and onAmountsChanged so that onDestroy can clear
     * them.
     */
    private CompositeDisposable subscriptions;

    public HomeTrendPresenter(Context context, @NonNull MultipleTrendView view) {
        this.context = context;
        this.view = view;
        subscriptions = new CompositeDisposable();
    }

    //清空方案
    private void clearRecords() {
        // Passing null tells the view there is nothing to show. This is used on failure and when
        // the response has no list.
        view.onItemsLoaded(null);
    }

    private void showRecords(List<LotteryRecord2> recordList) {
        view.onItemsLoaded(recordList);

    }

    @Override
    public void loadRecords(int count, int singleCountDis, int disNum, String recordMode, int recordLot) {
        LotteryRequest request = new LotteryRequest();
        request.setLotteryId(recordMode);
        request.setNum(recordLot);

        // The request carries recordMode as the lottery id and recordLot as the count, and the
        // user headers are built from the context.
        ApiClient.getInstance().getService().queryLotteryRecordList(context.getString(StringRes.recordListUrl), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<RecordListResponse>>() {
                    @Override
                    public void accept(ApiResponse<RecordListResponse> response) throws Exception {
                        if (response == null || response.getData() == null)
                            return;
                        int j = 0;
                        for (LotteryRecord2 record : response.getData().getRecordList()) {
                            record.setCanCallBack(false);
                            // Example: count 2, singleCountDis 3, disNum 2 gives multiples 2, 2, 2
                            // for records 0 to 2, then 4, 4, 4, then 8 from record 6. A
                            // singleCountDis of 0 sets every multiple to count and avoids dividing
                            // by zero.
                            if (singleCountDis != 0) {
                                // 每 singleCountDis 注倍数乘以 disNum
                                int disCurrent = j / singleCountDis;
                                record.setMultiple(count * (int) Math.pow(disNum, disCurrent));
                            } else {
                                record.setMultiple(count);
                            }
                            // view.getValue() is read once per record off the main thread, and
                            // each record gets that slip amount.
                            record.setSlipsAmount(view.getValue());
                            j++;
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RecordListResponse>(context) {
                    @Override
                    public void onSuccess(RecordListResponse o) {
                        if (o == null || o.getRecordList() == null) {
                            clearRecords();
                        } else
                            showRecords(o.getRecordList());

                    }

                    @Override
                    public void onFailure(String s) {
                        // An empty error message falls back to the generic requestFailed string.
                        // In either case the list is cleared afterwards.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.show(StringRes.requestFailed, HomeTrendPresenter.this.context);
                        } else {
                            ToastUtils.show(s, HomeTrendPresenter.this.context);
                        }
                        clearRecords();
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registering the disposable lets onDestroy cancel a request that is still
                        // in flight.
                        subscriptions.add(d);
                    }
                });

    }


    // 统计总注数和总金额
    @Override
    public void refreshTotal(List<LotteryRecord2> list) {
        // Reset before subscribing, because onNext adds into this field across the whole emission.
        totalAmount = 0;
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(ObservableEmitter<Double> emitter) throws Exception {
                for (LotteryRecord2 tt : list) {
                    // Each record contributes slip amount times multiple, rounded on its own
                    // before summing. For example, 2.5 × 3 emits 7.5.
                    amount = new BigDecimal(tt.getSlipsAmount() * tt.getMultiple());
                    // setScale(2, BigDecimal.ROUND_HALF_UP) 表示四舍五入,保留两位小数
                    emitter.onNext(amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Double>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Double d) {
                        totalAmount = totalAmount + d;

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The sum of the rounded values is rounded again to two decimals. The view
                        // receives the record count and this total.
                        amount = new BigDecimal(totalAmount);
                        if (view != null) {

                            view.notifyValue(list == null ? 0 : list.size(), amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                });
    }

    @Override
    public void onAmountsChanged(int count, int singleCountDis, int disNum, List<LotteryRecord2> recordList) {

        Observable.create(new ObservableOnSubscribe<LotteryRecord2>() {
            @Override
            public void subscribe(ObservableEmitter<LotteryRecord2> emitter) throws Exception {

                // Applies the same multiple rule as loadRecords, changing the passed records in
                // place.
                int j = 0;
                for (LotteryRecord2 record : recordList) {
                    record.setCanCallBack(false);
                    if (singleCountDis != 0) {
                        // 每 singleCountDis 注倍数乘以 disNum
                        int disCurrent = j / singleCountDis;

                        record.setMultiple(count * (int) Math.pow(disNum, disCurrent));
                    } else {
                        record.setMultiple(count);
                    }
                    record.setSlipsAmount(view.getValue());
                    j++;
                }
                // No items are emitted. Only completion matters, so onNext does nothing.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LotteryRecord2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(LotteryRecord2 selected) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        // Skipped once onDestroy has nulled the view. Otherwise the list is
                        // redrawn first, and then the totals are recomputed from the updated
                        // multiples.
                        if (view != null) {
                            view.notifyDataChanged();
                            refreshTotal(recordList);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Clears the collected subscriptions and drops the view, so callbacks that check view for
        // null do nothing.
        subscriptions.clear();
        view = null;
    }
}
