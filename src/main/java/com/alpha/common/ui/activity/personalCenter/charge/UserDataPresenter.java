/*
 * Loads the signed-in user's balance and profile data and the usable payment channels for a charge
 * screen. loadUserInfo caches changed profile fields in AppConfig and pushes a nickname change to
 * the IM connection. It then posts balance and gift-count events on EventBus and calls
 * onUserInfoLoaded. loadChannels starts from onCreate and calls onChannelsLoaded with the server
 * list or an empty one. The two requests use separate CompositeDisposables, so a new user-info
 * load can drop its predecessor without touching channel loads; onDestroy clears both and drops
 * the callback.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.alpha.expansion.iMlib.ImConnectionManager;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BalanceInfo;
import com.obrovan.test.PayType;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.NoticeBadgeChangeEvent;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserDataPresenter implements UserDataContract {
    private final Context context;
    private final CompositeDisposable disposables;
    private final CompositeDisposable userInfoDisposables;
    private UserDataCallback callback;

    public UserDataPresenter(Context context, @NonNull UserDataCallback callback) {
        this.context = context;

        this.callback = callback;
        this.disposables = new CompositeDisposable();
        this.userInfoDisposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The only lifecycle hook with work: channels load with the loading flag on as soon as the
        // screen is created, while user info waits for an explicit loadUserInfo call.
        loadChannels(true);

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
    public void loadUserInfo() {
        // Clearing first leaves only the latest user-info request tracked when this is called
        // repeatedly.
        userInfoDisposables.clear();
        // The observer's third argument is the flag loadChannels receives as isShowingLoading;
        // here it is fixed to true.
        ApiClient.getInstance()
                .getService()
                .balanceAndSign(
                        context.getString(StringRes.site_code),
                        RequestHeaders.getUserHeaders(context)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BalanceInfo>(context, false, true) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        userInfoDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(BalanceInfo rsp) {
                        // A null body writes nothing, posts no event and skips the callback.
                        if (rsp != null) {
                            // Each text field is stored only when non-empty and different from the
                            // cached value, so a blank value from the server never erases a stored
                            // one: a cached phone X with an empty phone in the response keeps X.
                            if (!TextUtils.isEmpty(rsp.getRealName())
                                    && !rsp.getRealName().equals(AppConfig.REAL_NAME.get(context))) {
                                AppConfig.REAL_NAME.put(rsp.getRealName(), context);
                            }

                            if (!TextUtils.isEmpty(rsp.getPhone())
                                    && !rsp.getPhone().equals(AppConfig.PHONE.get(context))) {
                                AppConfig.PHONE.put(rsp.getPhone(), context);
                            }

                            if (!TextUtils.isEmpty(rsp.getNickName())
                                    && !rsp.getNickName().equals(AppConfig.NICK_NAME.get(context))) {
                                // The nickname is stored before the IM calls so setUserInfo reads
                                // the new value back from AppConfig; the IM profile is refreshed
                                // only when the nickname changed.
                                AppConfig.NICK_NAME.put(rsp.getNickName(), context);

                                // 昵称变化后同步到 IM
                                ImConnectionManager.getInstance().setUserInfo(context, AppConfig.NICK_NAME.get(context), null, AppConfig.AVATAR_URL.get(context));
                                ImConnectionManager.getInstance().updateCurrentUserInfo(context);
                            }

                            if (!TextUtils.isEmpty(rsp.getUserLevelIcon())
                                    && !rsp.getUserLevelIcon().equals(AppConfig.USER_LEVEL_ICON.get(context))) {
                                AppConfig.USER_LEVEL_ICON.put(rsp.getUserLevelIcon(), context);
                            }

                            if (!TextUtils.isEmpty(rsp.getLevelId())
                                    && !rsp.getLevelId().equals(AppConfig.LEVEL_ID.get(context))) {
                                AppConfig.LEVEL_ID.put(rsp.getLevelId(), context);
                            }

                            // Both flags are rewritten on every response: true only for the string
                            // "1", false for anything else, null included.
                            AppConfig.YEB_FLAG.save("1".equals(rsp.getYebFlag()), context);
                            AppConfig.JIEBEI_FLAG.save("1".equals(rsp.getJiebeiFlag()), context);

                            // The balance is formatted once for the cache and again for the event,
                            // so both carry the same text.
                            AppConfig.BALANCE.put(NumberFormatUtils.format(rsp.getBalance()), context);

                            final BalanceChangeEvent change = new BalanceChangeEvent();
                            change.setBalance(NumberFormatUtils.format(rsp.getBalance()));
                            // Both events go out on the default EventBus before the callback runs,
                            // so subscribers elsewhere see the new balance and gift count whatever
                            // the callback does.
                            EventBus.getDefault().post(change);
                            NoticeBadgeChangeEvent noticeBadgeChangeEvent = new NoticeBadgeChangeEvent();
                            noticeBadgeChangeEvent.setAvailableGiftCount(rsp.getUngetTotal());
                            EventBus.getDefault().post(noticeBadgeChangeEvent);


                            callback.onUserInfoLoaded(rsp);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void loadChannels(boolean isShowingLoading) {
        // Unlike loadUserInfo, earlier channel requests are not cleared first, so overlapping
        // calls each deliver a result.
        ApiClient.getInstance()
                .getService()
                .getUsablePayTypes(
                        context.getString(StringRes.site_code),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<List<PayType>>(context, false, isShowingLoading) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(final List<PayType> list) {
                        // A null or empty list shows the no-channels toast and delivers an empty
                        // list, so onChannelsLoaded always receives a non-null list.
                        if (list != null && list.size() > 0) {
                            deliverChannels(list);
                        } else {
                            ToastUtils.show(StringRes.no_recharge_channels, context);
                            deliverEmptyChannels();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        }
                        // Failure also delivers an empty list, the same as an empty response.
                        deliverEmptyChannels();
                    }
                });
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        userInfoDisposables.clear();
        // Both subscription sets are cleared before the callback is dropped.
        callback = null;
    }


    private void deliverChannels(final List<PayType> list) {
        this.callback.onChannelsLoaded(list);
    }

    private void deliverEmptyChannels() {
        // A fresh list each time, so a receiver can keep or change it without affecting later
        // deliveries.
        this.callback.onChannelsLoaded(new ArrayList<PayType>());
    }
}
