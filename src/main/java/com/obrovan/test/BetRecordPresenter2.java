/*
 * Loads a lottery's bet records, stamps each record with the chosen multiple, slip amount and
 * callback flag, hands them to the view, and reports the record count and rounded total amount.
 * loadRecords stamps records on the io thread before they reach the main thread. applyMultiple
 * rewrites the multiple of records already shown, refreshes the view and then calls
 * calculateTotal. calculateTotal sums per-record amounts into the shared totalAmount field on the
 * main thread. The load request and the latest total computation are tracked in disposables, and
 * onDestroy clears them and drops the view; applyMultiple's own subscription is not tracked, so
 * its completion checks the view for null instead.
 */
package com.obrovan.test;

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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 购彩记录内容
 */
public class BetRecordPresenter2 implements BetRecordPresenterContract {

    private final Context context;
    /**
     * Running sum for the current calculateTotal run; reset to 0 at the start of every call and
     * increased once per emitted per-record amount.
     */
    private double totalAmount;
    /**
     * Scratch value reused for each record's product and then for the final total; only its
     * rounded double is ever passed on.
     */
    private BigDecimal totalAmountDecimal;
    private BetRecordView2 view;
    private CompositeDisposable disposables;
    /**
     * Disposable of the most recent total computation, kept so the next run can take it out of the
     * composite before adding its own.
     */
    private Disposable totalDisposable;

    public BetRecordPresenter2(Context context, @NonNull BetRecordView2 view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    private void showEmpty() {
        // Null is how an empty result reaches the view, on failure as well as on a missing list.
        view.setRecords(null);
    }

    private void showRecords(List<LotteryRecord2> list) {
        view.setRecords(list);
    }

    @Override
    public void applyMultiple(int multiple, List<LotteryRecord2> items) {
        // Emits no items: the work is mutating the given records off the main thread, and only
        // completion is observed.
        Observable.create(new ObservableOnSubscribe<LotteryRecord2>() {
            @Override
            public void subscribe(ObservableEmitter<LotteryRecord2> emitter) throws Exception {
                for (LotteryRecord2 item : items) {
                    item.setCanCallBack(false);
                    item.setMultiple(multiple);
                }
                // Completing without any onNext means the observer reacts only in onComplete,
                // after every record holds the new multiple.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LotteryRecord2>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(LotteryRecord2 item) {
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.refresh();
                            // The total is computed after the refresh so it uses the new
                            // multiples; for example a slip amount of 2.5 with multiple 4 now
                            // contributes 10.00.
                            calculateTotal(items);
                        }
                    }
                });
    }

    @Override
    public void loadRecords(int multiple, String code, int number) {
        LotteryRequest request = new LotteryRequest();
        request.setLotteryId(code);
        request.setNum(number);
        ApiClient.getInstance().getService().queryLotteryRecordList(context.getString(StringRes.request_param), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<RecordListResponse>>() {
                    @Override
                    public void accept(ApiResponse<RecordListResponse> responseData) throws Exception {
                        // Records are only stamped when both the response and its data are
                        // present; the slip amount comes from the view at load time.
                        if (responseData != null && responseData.getData() != null) {
                            for (LotteryRecord2 item : responseData.getData().getRecordList()) {
                                item.setMultiple(multiple);
                                item.setCanCallBack(false);
                                item.setSlipsAmount(view.getSlipsAmount());
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RecordListResponse>(context) {
                    @Override
                    public void onSuccess(RecordListResponse response) {
                        // A null response or a null list both fall through to showEmpty.
                        if (response != null && response.getRecordList() != null) {
                            showRecords(response.getRecordList());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty failure message falls back to the generic request-failed string
                        // resource.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                        // The list is emptied on failure as well, so the view does not keep
                        // showing records from an earlier load.
                        showEmpty();
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Tracking the request lets onDestroy cancel it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void calculateTotal(List<LotteryRecord2> items) {
        // Reset before subscribing, since onNext only adds to this field.
        totalAmount = 0;
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(ObservableEmitter<Double> emitter) throws Exception {
                for (LotteryRecord2 item : items) {
                    // new BigDecimal(double) keeps the exact binary value, so each product is
                    // rounded to 2 places HALF_UP before it is emitted; for example 0.1 × 3 gives
                    // 0.30000000000000004, which is emitted as 0.3.
                    totalAmountDecimal = new BigDecimal(item.getSlipsAmount() * item.getMultiple());
                    emitter.onNext(totalAmountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Double>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Drops the previous run's entry before adding this one, so repeated
                        // recalculations do not pile up in the composite.
                        if (totalDisposable != null) {
                            disposables.remove(totalDisposable);
                        }
                        totalDisposable = disposable;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(Double subTotalAmount) {
                        totalAmount += subTotalAmount;
                    }

                    @Override
                    public void onComplete() {
                        // The sum is rounded again because adding doubles can drift, such as 0.1 +
                        // 0.2 = 0.30000000000000004 becoming 0.30.
                        totalAmountDecimal = new BigDecimal(totalAmount);
                        view.showTotal(items == null ? 0 : items.size(), totalAmountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing cancels a pending load or total computation; the view is then released so later
        // callbacks cannot reach it.
        disposables.clear();
        view = null;
    }
}
