/*
 * Drives the gift screen by sending courtesy requests through the shared ApiClient service on an
 * IO thread and handing results to the GiftView on the main thread. onCreate derives
 * antiCheatEnabled from the stored user configuration. exchangeCourtesy reads that flag to decide
 * whether to attach ydtoken, and callers can pass it back into loadCourtesyRecords. A successful
 * exchange refreshes the totals and then reloads the condition list for the same position. Each
 * subscription is held in one CompositeDisposable that onDestroy disposes before clearing the
 * view.
 */
package com.alpha.common.ui.activity.personalCenter.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.CourtesyDetail;
import com.obrovan.test.CourtesyDetailRequest;
import com.obrovan.test.GetCourtesyRequest;
import com.obrovan.test.CourtesyReward;
import com.obrovan.test.CourtesyItem;
import com.obrovan.test.RechargeSummary;
import com.obrovan.test.CourtesyActivityRequest;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.JsonParser;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.obrovan.test.UserConfig;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftPresenterImpl implements GiftPresenter {
    private final Context context;
    private GiftView view;
    private final CompositeDisposable disposables;

    public GiftPresenterImpl(Context context, @NonNull GiftView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadCourtesyList(int position, String courtesyId) {
        CourtesyDetailRequest request = new CourtesyDetailRequest();
        request.setCourtesyId(courtesyId);
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(context))) {
            request.setUserId(AppConfig.USER_ID.get(context));
        }
        ApiClient.getInstance().getService().getCourtesyDetail(context.getString(StringRes.app_code), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<CourtesyDetail>>(context) {
                    @Override
                    public void onSuccess(List<CourtesyDetail> t) {
                        // A null or empty list produces a no-data toast and the view is not called
                        // at all.
                        if (t == null || t.size() <= 0) {
                            ToastUtils.show(StringRes.no_data, context);
                        } else {
                            view.showCourtesyConditions(position, t);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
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
    public void onCreate(Bundle savedInstanceState) {
        // Same configuration parse as the coupon presenter: with no stored config, a null parse or
        // no real-name section, the flag keeps its default false.
        if (!TextUtils.isEmpty(AppConfig.USER_CONFIG.get(context))) {
            JsonParser jsonParser = new JsonParser();
            UserConfig userConfig = jsonParser.fromJson(AppConfig.USER_CONFIG.get(context), new TypeToken<UserConfig>() {
            }.getType());
            if (userConfig != null && userConfig.getRealNameAct() != null) {
                antiCheatEnabled = userConfig.getRealNameAct().isAntiCheatFlag();
                if (antiCheatEnabled) {
                    CaptchaManager.initAntiCheat(context, userConfig.getProductNumber());
                }
            }
        }
    }
    @Override
    public boolean isAntiCheatEnabled() {
        return antiCheatEnabled;
    }

    @Override
    public void loadCourtesyRecords(int current, int size, boolean antiCheatEnabled) {
        CourtesyActivityRequest request = new CourtesyActivityRequest();
        request.setCurrent(current);
        request.setSize(size);
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(context))) {
            request.setUserId(AppConfig.USER_ID.get(context));
        }
        ApiClient.getInstance().getService().getActivityCourtesy(context.getString(StringRes.app_code), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RechargeSummary>(context) {
                    @Override
                    public void onSuccess(RechargeSummary t) {
                        // A null summary or null list is treated like a failure, with a no-data
                        // toast plus an empty page; an empty but non-null list takes the normal
                        // render path.
                        if (t == null || t.getCourtesyList() == null) {
                            ToastUtils.show(StringRes.no_data, context);
                            renderEmptyPage(antiCheatEnabled);
                        } else {
                            renderCourtesyPage(t.getTotal(), t.getCourtesyList(), t.getUserTotalPrize(), t.getUserTotalBetting(), t.getTotalRecharge(), antiCheatEnabled);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }

                        // Failure still renders an empty page, so either outcome of the request
                        // ends in a showCourtesyPage call.
                        renderEmptyPage(antiCheatEnabled);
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
    public void exchangeCourtesy(int position, String courtesyId, String conditionId, String type, String ydtoken) {
        GetCourtesyRequest request = new GetCourtesyRequest();
        request.setCourtesyId(courtesyId);
        request.setConditionId(conditionId);
        if (!TextUtils.isEmpty(type)) {
            request.setType(type);
        }
        if (antiCheatEnabled) {
            request.setYdtoken(ydtoken);
        }
        ApiClient.getInstance().getService().getCourtesy(context.getString(StringRes.app_code), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CourtesyReward>(false, context) {

                    @Override
                    public void onSuccess(CourtesyReward t) {
                        // Loading is dismissed on success; the error path dismisses it as well.
                        view.dismissLoading();
                        // Totals update only when a reward is returned, but the list reload and
                        // onExchanged run regardless, so a null reward still refreshes the row at
                        // position.
                        if (t != null) {
                            view.setTotalPrize(t.getTotalPrize());
                            view.setTotalBetting(t.getTotalBetting());
                            view.setTotalRecharge(t.getTotalRecharge());
                        }

                        // This starts a new request whose result is delivered later through the
                        // main-thread scheduler, so onExchanged runs before the reloaded
                        // conditions arrive.
                        loadCourtesyList(position, courtesyId);
                        view.onExchanged(position);
                    }

                    @Override
                    public void onFailure(String e) {
                        view.dismissLoading();
                        if (TextUtils.isEmpty(e)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(e, context);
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

    /**
     * Passes the server totals straight through; totalSize comes from the summary's total, not
     * from items.size().
     */
    private void renderCourtesyPage(int totalSize, List<CourtesyItem> items, double totalPrize, double totalBetting, double totalRecharge, boolean antiCheatEnabled) {
        view.showCourtesyPage(totalSize, items, totalPrize, totalBetting, totalRecharge, antiCheatEnabled);
    }

    /**
     * Resets the page with a zero total, a fresh empty list and all three sums at 0, keeping only
     * the flag.
     */
    private void renderEmptyPage(boolean antiCheatEnabled) {
        view.showCourtesyPage(0, new ArrayList<>(), 0, 0, 0, antiCheatEnabled);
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
        // Disposal comes before clearing view so pending callbacks are cancelled first.
        disposables.dispose();
        view = null;
    }

    /**
     * Written only in onCreate and read by exchangeCourtesy and isAntiCheatEnabled;
     * loadCourtesyRecords uses its own parameter instead.
     */
    private boolean antiCheatEnabled;
}
