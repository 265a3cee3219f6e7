/*
 * Fetches promotion types and pages of promotions for a PromotionView through ApiClient with
 * RxJava. platformType holds the current type filter: setPlatformType sets it, and it is sent with
 * every list request. loadPromotionTypes caches the type JSON into AppConfig.PROMOTION_TYPES on
 * the io thread, before the main-thread success callback calls showTypePopup, which reads that
 * cache. loadPromotions reports back through onListLoaded on both success and failure, with
 * failures sent as an empty list and a total of 0. Subscriptions are collected and disposed in
 * onDestroy.
 */
package com.alpha.common.ui.activity.promotion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.SystemConfigItem;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.PromotionItem;
import com.obrovan.test.DiscountActivityListRequest;
import com.obrovan.test.DiscountActivityPage;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 活动优惠列表presenter
 */
public class PromotionListPresenterImpl implements PromotionListPresenter {

    private final Context context;
    private PromotionView view;
    private final CompositeDisposable disposables;
    /**
     * Starts empty, the same code the activity gives its "all" type entry.
     */
    private String platformType = "";

    public PromotionListPresenterImpl(Context context, @NonNull PromotionView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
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
    public void onStart() {

    }

    @Override
    public void onStop() {
    }


    @Override
    public void loadPromotionTypes() {
        ApiClient.getInstance().getService().queryDiscountInternational(context.getString(StringRes.app_id), RequestHeaders.getPublicHeaders(context))
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    cacheImageResources(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<SystemConfigItem>>(context, false, true) {
                    @Override
                    public void onSuccess(List<SystemConfigItem> dictData) {
                        // The popup takes its types from the cache written in doOnNext, not from
                        // this argument.
                        view.showTypePopup();
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Collected so that onDestroy can dispose the request.
                        disposables.add(d);
                    }
                });
    }

    /**
     * 缓存平台类型配置
     */
    private void cacheImageResources(ApiResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            // The response data is cast to a list of config items without a type check.
            List<SystemConfigItem> platformList = (List<SystemConfigItem>) response.getData();
            if (platformList != null && platformList.size() > 0) {
                for (SystemConfigItem imageResource : platformList) {
                    // Only the entry with this key is cached; if several entries match, the last
                    // one written wins.
                    if ("ImgResourcePlatTypeInternational".equals(imageResource.getKey())) {
                        AppConfig.PROMOTION_TYPES.put(imageResource.getValue(), context);
                    }
                }
            }
        }
    }

    @Override
    public void loadPromotions(int page, int size, boolean more) {
        DiscountActivityListRequest request = new DiscountActivityListRequest();
        // Each request carries the front-end type, the one-based page, the page size and the
        // current platform filter.
        request.setFrontType("android");
        request.setCurrent(page);
        request.setSize(size);
        request.setPlatType(platformType);
        ApiClient.getInstance().getService().queryDiscountActivityList(context.getString(StringRes.app_id), RequestHeaders.getPublicHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DiscountActivityPage>(context) {
                    @Override
                    public void onSuccess(DiscountActivityPage promotionData) {
                        if (promotionData != null) {
                            deliverList(promotionData.getTotal(), promotionData.getList(), more);
                        } else {
                            // A null body is reported as an empty result, so the view still clears
                            // its loading flags.
                            deliverEmpty(more);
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
                        // After the toast, an empty result is delivered so that the activity's
                        // loading state does not stay set.
                        deliverEmpty(more);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });

    }

    /**
     * 发送加载成功回调
     */
    private void deliverList(int totalCount, List<PromotionItem> promotionList, boolean more) {
        view.onListLoaded(totalCount, promotionList, more);
    }

    /**
     * 发送空回调
     */
    private void deliverEmpty(boolean more) {
        // Total 0 makes the activity treat the list as complete, since 0 never exceeds page *
        // size.
        view.onListLoaded(0, new ArrayList<PromotionItem>(), more);
    }

    @Override
    public void onDestroy() {
        // Disposes the collected subscriptions and drops the view reference, which the delivery
        // methods dereference.
        disposables.dispose();
        view = null;
    }

    @Override
    public void setPlatformType(String type) {
        // Only later requests use the new value; the caller reloads from page 1 itself.
        this.platformType = type;
    }

}
