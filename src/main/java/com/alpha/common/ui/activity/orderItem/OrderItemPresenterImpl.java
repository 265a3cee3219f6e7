package com.alpha.common.ui.activity.orderItem;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.BettingRecordIdHolder;
import com.obrovan.test.ClaimPrizeRequest;
import com.obrovan.test.ClaimPrizeResponse;
import com.obrovan.test.OrderDetailRequest;
import com.obrovan.test.OrderDetailResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

/**
 * Presenter for one order screen. Each request adds its subscription to disposables so onDestroy
 * can drop all of them together, and every callback goes through the view field, which is null
 * after onDestroy.
 */
public class OrderItemPresenterImpl implements OrderItemPresenter {
    private final Context context;
    private final ib2 disposables;
    private OrderItemView view;

    public OrderItemPresenterImpl(Context context, @NonNull OrderItemView view) {

        this.context = context;
        this.view = view;
        disposables = new ib2();

    }

    @Override
    public void loadOrder(String userBettingRecordId) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setUserBettingRecordId(userBettingRecordId);
        ApiClient.getInstance()
                .getService()
                .getOrderDetail(context.getString(StringRes.api_host),
                        RequestHeaders.build(context),
                        request)
                .subscribeOn(eg2.c())
                .observeOn(fb2.a())
                .subscribe(new ApiObserver<OrderDetailResponse>(context) {

                    @Override
                    public void onSubscribe(jb2 disposable) {
                        // Registering here is what allows onDestroy to cancel a request that is
                        // still in flight. Without it, a late response could reach the view after
                        // it has been cleared.
                        disposables.b(disposable);
                    }

                    @Override
                    public void onSuccess(OrderDetailResponse data) {
                        // A null body or missing betting info shows the no-data toast, and the
                        // view is left as it is.
                        if (data == null || data.getBettingInfo() == null) {
                            ToastUtils.showResource(StringRes.no_data, context);
                            return;
                        }
                        view.showOrderDetail(data.getBettingInfo());
                    }

                    @Override
                    public void onFailure(String error) {
                        // An empty or null error message falls back to the generic network-error
                        // string, so a toast always appears.
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.showResource(StringRes.network_error, context);
                        } else {
                            ToastUtils.showText(error, context);
                        }
                    }

                    @Override public void onComplete() {
                    }
                });
    }

    /**
     * Only the share visibility depends on the result of this call.
     */
    @Override
    public void claimPrize(String userBettingRecordId) {
        ClaimPrizeRequest request = new ClaimPrizeRequest();
        request.setUserBettingRecordId(userBettingRecordId);
        ApiClient.getInstance()
                .getService()
                .claimPrize(context.getString(StringRes.api_host),
                        RequestHeaders.build(context),
                        request)
                .subscribeOn(eg2.c())
                .observeOn(fb2.a())
                .subscribe(new ApiObserver<ClaimPrizeResponse>(false, context) {

                    @Override
                    public void onSubscribe(jb2 disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onSuccess(ClaimPrizeResponse data) {
                        // This dereferences data without a null check, unlike loadOrder.
                        view.setShareVisible(data.isAllow());
                    }

                    @Override
                    public void onFailure(String error) {
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.showResource(StringRes.network_error, context);
                        } else {
                            ToastUtils.showText(error, context);
                        }
                    }

                    @Override public void onComplete() {
                    }
                });
    }

    /**
     * The result is acted on in onComplete, not onSuccess. The screen closes only when the stream
     * completes; a failure leaves it open after the toast.
     */
    @Override
    public void cancelOrder(String userBettingRecordId) {
        BettingRecordIdHolder holder = new BettingRecordIdHolder();
        holder.setUserBettingRecordId(userBettingRecordId);
        ApiClient.getInstance()
                .getService()
                .cancelOrder(context.getString(StringRes.api_host),
                        RequestHeaders.build(context),
                        holder)
                .subscribeOn(eg2.c())
                .observeOn(fb2.a())
                .subscribe(new ApiObserver<BaseResponse>(false, context) {

                    @Override
                    public void onSubscribe(jb2 disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                    }

                    @Override
                    public void onFailure(String error) {
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.showResource(StringRes.network_error, context);
                        } else {
                            ToastUtils.showText(error, context);
                        }
                    }

                    @Override public void onComplete() {
                        // This is reached only while view is still set. onDestroy disposes the
                        // subscription before it clears view.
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
        // Disposing before nulling view stops pending callbacks from reaching a cleared view.
        disposables.f();
        view = null;
    }

}
