/*
 * Backs the order item screen with three network calls: load the betting record's details, check
 * whether sharing is allowed, and cancel the record. Each call builds a request holding the record
 * id and sends it with the configured host and user headers. Work runs on an IO thread and results
 * come back on the main thread. Every subscription's disposable goes into one shared composite so
 * onDestroy can clear pending calls before dropping the view. Results reach the view as a detail
 * display, a share-visibility change or a finish-with-result, and failures show a toast.
 */
package com.alpha.common.ui.activity.orderItem;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.BettingRecordIdHolder;
import com.obrovan.test.CheckShareRequest;
import com.obrovan.test.ShareAllowance;
import com.obrovan.test.BettingInfoByIdRequest;
import com.obrovan.test.BettingInfoDetail;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OrderItemPresenterImpl implements OrderItemPresenter {
    private final Context context;
    private final CompositeDisposable disposables;
    /**
     * Not final because onDestroy nulls it; the disposables are cleared first so pending calls
     * stop before the reference is dropped.
     */
    private OrderItemView view;

    public OrderItemPresenterImpl(Context context, @NonNull OrderItemView view) {

        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();

    }

    @Override
    public void loadOrder(String userBettingRecordId) {
        // The request carries only the record id; host and headers are passed alongside it to the
        // service call.
        BettingInfoByIdRequest request = new BettingInfoByIdRequest();
        request.setUserBettingRecordId(userBettingRecordId);
        ApiClient.getInstance()
                .getService()
                .queryBettingInfoById(context.getString(StringRes.api_host),
                        RequestHeaders.getUserHeaders(context),
                        request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BettingInfoDetail>(context) {

                    @Override
                    public void onBind(Disposable disposable) {
                        // Registering here lets onDestroy cancel this request along with every
                        // other one this presenter started.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(BettingInfoDetail data) {
                        // A null body or a body without betting info shows the no-data toast and
                        // leaves the view as it was.
                        if (data == null || data.getBettingInfo() == null) {
                            ToastUtils.show(StringRes.no_data, context);
                            return;
                        }
                        view.showOrderDetail(data.getBettingInfo());
                    }

                    @Override
                    public void onFailure(String error) {
                        // Null or empty error text falls back to the generic network-error
                        // message; otherwise the given text is shown as is.
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(StringRes.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                    }

                    // Nothing to tidy up here, since this screen keeps no loading state of its
                    // own.
                    @Override public void onRequestDone() {
                    }
                });
    }

    @Override
    public void claimPrize(String userBettingRecordId) {
        CheckShareRequest request = new CheckShareRequest();
        request.setUserBettingRecordId(userBettingRecordId);
        ApiClient.getInstance()
                .getService()
                .checkAllowShare(context.getString(StringRes.api_host),
                        RequestHeaders.getUserHeaders(context),
                        request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ShareAllowance>(false, context) {

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ShareAllowance data) {
                        // Share visibility follows the allow flag of the response directly.
                        view.setShareVisible(data.isAllow());
                    }

                    @Override
                    public void onFailure(String error) {
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(StringRes.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                    }

                    @Override public void onRequestDone() {
                    }
                });
    }

    @Override
    public void cancelOrder(String userBettingRecordId) {
        BettingRecordIdHolder holder = new BettingRecordIdHolder();
        holder.setUserBettingRecordId(userBettingRecordId);
        ApiClient.getInstance()
                .getService()
                .cancelBettingRecord(context.getString(StringRes.api_host),
                        RequestHeaders.getUserHeaders(context),
                        holder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(false, context) {

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                    }

                    @Override
                    public void onFailure(String error) {
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(StringRes.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                    }

                    @Override public void onRequestDone() {
                        // Ending the screen with a result lets the caller know a cancellation was
                        // attempted.
                        view.finishWithResult();
                    }
                });
    }

    @Override
    public void onCreate(Bundle state) {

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
        // clear disposes every registered subscription but leaves the composite reusable, unlike
        // dispose.
        disposables.clear();
        view = null;
    }

}
