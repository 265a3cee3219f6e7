/*
 * Runs the network calls for the promotion detail screen through ApiClient with RxJava. Requests
 * run on the io scheduler and results arrive on the main thread. Each subscription's Disposable is
 * collected so that onDestroy can dispose them all and drop the view. loadDetail chooses user or
 * public headers depending on whether a user token is stored, while confirmPrize always sends user
 * headers. A confirmed prize reloads the detail, stores the formatted balance and posts a
 * BalanceChangeEvent.
 */
package com.alpha.common.ui.activity.promotion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.ActivityPrizeRequest;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.ActivityPrizeResult;
import com.obrovan.test.DiscountActivity;
import com.obrovan.test.DiscountActivityRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 优惠详情presenter实现类
 */
public class PromotionDetailPresenterImpl implements PromotionDetailPresenter {

    private final Context context;
    /**
     * Cleared in onDestroy; the success callbacks dereference it.
     */
    private PromotionDetailView view;
    /**
     * Filled from each observer's onBind and disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    public PromotionDetailPresenterImpl(Context context, @NonNull PromotionDetailView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }


    @Override
    public void loadDetail(String promotionId) {
        DiscountActivityRequest promotionDetailRequest = new DiscountActivityRequest();
        promotionDetailRequest.setResourceId(promotionId);
        Map<String, String> headers = null;
        // Signed-in users get user headers; otherwise the public headers are sent.
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
            headers = RequestHeaders.getUserHeaders(context);
        } else {
            headers = RequestHeaders.getPublicHeaders(context);
        }
        ApiClient.getInstance().getService().queryDiscountActivityById(context.getString(StringRes.app_id), headers, promotionDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DiscountActivity>(context) {
                    @Override
                    public void onSuccess(DiscountActivity promotionDetail) {
                        // A null body is ignored, so the screen keeps its current content.
                        if (promotionDetail != null) {
                            view.showDetail(promotionDetail);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onFailure(String message) {
                        // With no server message, the generic loading-failure text is shown.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.no_loading, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void confirmPrize(String promotionId) {
        ActivityPrizeRequest receiveRewardRequest = new ActivityPrizeRequest();
        // The value passed in as promotionId is the availableId that the page script supplied
        // through JsBridge.
        receiveRewardRequest.setAvailableId(promotionId);
        ApiClient.getInstance().getService().confirmActivityPrize(context.getString(StringRes.app_id), RequestHeaders.getUserHeaders(context),receiveRewardRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ActivityPrizeResult>(context) {
                    @Override
                    public void onSuccess(ActivityPrizeResult receiveReward) {
                        if (receiveReward != null) {
                            // The detail reload is requested first; the balance update below
                            // follows on the same success.
                            view.request();
                            // The balance from the response is formatted once, and the same string
                            // goes to storage and to the event.
                            String balance = NumberFormatUtils.format(receiveReward.getBalance());
                            BalanceChangeEvent event = new BalanceChangeEvent();
                            event.setBalance(balance);
                            if (context != null) {
                                // AppConfig.BALANCE keeps the new balance for later reads, and the
                                // event below notifies current subscribers.
                                AppConfig.BALANCE.put(balance, context);
                            }
                            // Posted on the default EventBus from the main thread, where observeOn
                            // delivers this callback.
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.no_loading, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });


    }

    /**
     * BaseView hooks are not used by this presenter; only onDestroy does work.
     */
    @Override
    public void onCreate(Bundle outState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // Disposes every subscription collected in onBind and releases the activity reference.
        disposables.dispose();
        view = null;
    }
}
