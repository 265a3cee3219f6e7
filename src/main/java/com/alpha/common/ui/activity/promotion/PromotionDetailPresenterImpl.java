package com.alpha.common.ui.activity.promotion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.AppSettings;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.ConfirmPrizeRequest;
import com.obrovan.test.Disposable;
import com.obrovan.test.NumberUtil;
import com.obrovan.test.PrizeResult;
import com.obrovan.test.PromotionDetail;
import com.obrovan.test.PromotionDetailRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠详情presenter实现类
 */
public class PromotionDetailPresenterImpl implements PromotionDetailPresenter {

    private final Context context;
    private PromotionDetailView view;
    private CompositeDisposable disposables;

    public PromotionDetailPresenterImpl(Context context, @NonNull PromotionDetailView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }


    @Override
    public void loadDetail(String promotionId) {
        PromotionDetailRequest promotionDetailRequest = new PromotionDetailRequest();
        promotionDetailRequest.setResourceId(promotionId);
        Map<String, String> headers = null;
        if (!TextUtils.isEmpty(AppSettings.TOKEN.get(context))) {
            headers = RequestHeaders.userHeaders(context);
        } else {
            headers = RequestHeaders.publicHeaders(context);
        }
        ApiClient.getInstance().getApi().getPromotionDetail(context.getString(StringRes.app_id), headers, promotionDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PromotionDetail>(context) {
                    @Override
                    public void onSuccess(PromotionDetail promotionDetail) {
                        if (promotionDetail != null) {
                            view.showDetail(promotionDetail);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil.showRes(StringRes.no_loading, context);
                        } else {
                            ToastUtil.showText(message, context);
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void confirmPrize(String promotionId) {
        ConfirmPrizeRequest receiveRewardRequest = new ConfirmPrizeRequest();
        receiveRewardRequest.setAvailableId(promotionId);
        ApiClient.getInstance().getApi().confirmPrize(context.getString(StringRes.app_id), RequestHeaders.authorizedHeaders(context),receiveRewardRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PrizeResult>(context) {
                    @Override
                    public void onSuccess(PrizeResult receiveReward) {
                        if (receiveReward != null) {
                            view.request();
                            String balance = NumberUtil.formatAmount(receiveReward.getBalance());
                            BalanceChangeEvent event = new BalanceChangeEvent();
                            event.setBalance(balance);
                            if (context != null) {
                                AppSettings.BALANCE.put(balance, context);
                            }
                            EventBus.getDefault().k(event);
                        }
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil.showRes(StringRes.no_loading, context);
                        } else {
                            ToastUtil.showText(message, context);
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                        disposables.add(d);
                    }
                });


    }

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
        disposables.dispose();
        view = null;
    }
}
