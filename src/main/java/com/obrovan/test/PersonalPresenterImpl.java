/*
 * Backs a personal-center screen: each request method calls one endpoint through ApiClient on the
 * io scheduler, receives the result on the Android main thread and hands it to the
 * PersonalCenterView, with failures shown as toasts except in refreshUserInfo. Every request
 * registers its Disposable through onBind, balance loads in userInfoSubscriptions and the rest in
 * subscriptions, so onDestroy cancels all of them before it drops the view. refreshBalance also
 * copies changed profile fields into AppConfig and posts balance and badge events on the default
 * EventBus. Unread counts from refreshUserInfo, or from the two setters, are kept in fields for
 * the getters.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import com.alpha.book.iMlib.ChatMessageManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.tg050201.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PersonalPresenterImpl implements PersonalPresenter {
    private final Context context;
    /**
     * Holds every request except balance loads, plus the delayed gift-count emission; it is
     * cleared only in onDestroy.
     */
    private final CompositeDisposable subscriptions;
    /**
     * Kept apart from subscriptions so refreshBalance can cancel an earlier balance load without
     * touching any other request.
     */
    private final CompositeDisposable userInfoSubscriptions;

    /**
     * Not final because onDestroy sets it to null; callbacks reach it only while their
     * subscriptions are still live.
     */
    private PersonalCenterView view;
    /**
     * essayCount is written by refreshUserInfo and setNoticeCount; userCount by refreshUserInfo and setMessageCount.
     * getNoticeCount and getMessageCount return them.
     */
    private int essayCount;
    private int userCount;

    /**
     * The context is used for request headers, AppConfig storage, toasts, string resources and
     * drawables throughout the presenter.
     */
    public PersonalPresenterImpl(Context context, PersonalCenterView view) {
        this.context = context;
        this.view = view;
        subscriptions = new CompositeDisposable();
        userInfoSubscriptions = new CompositeDisposable();
    }

    @Override
    public void sign() {
        // The same fixed first argument goes to every endpoint in this class except
        // queryCurrencyList, which takes the root_path string resource instead.
        ApiClient.getInstance().getService().signIn("lottery-api-tg0502",
                RequestHeaders.getGuestHeaders(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SignResult>(context) {
                    @Override
                    public void onBind(Disposable subscription) {
                        subscriptions.add(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(SignResult info) {
                        // A null body is ignored, so the view only ever receives a real
                        // SignResult.
                        if (info != null) {
                            view.updateSignInfo(info, true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // A null or empty message falls back to the network_error string resource;
                        // a non-empty server message is shown as given. The other toasting
                        // handlers below follow the same rule.
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(R.string.network_error, context);
                            return;
                        }
                        ToastUtils.show(errorMessage, context);
                    }
                });
    }

    @Override
    public void setMessageCount(int index) {
        this.userCount = index;
    }

    @Override
    public void refreshBalance(boolean showLoading) {
        // clear disposes any balance load still running but leaves the composite usable, so only
        // the newest call's onSuccess can write AppConfig, post events and update the view.
        userInfoSubscriptions.clear();
        ApiClient.getInstance().getService().balanceAndSign("lottery-api-tg0502",
                RequestHeaders.getGuestHeaders(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BalanceInfo>(context, false, showLoading) {
                    @Override
                    public void onBind(Disposable subscription) {
                        userInfoSubscriptions.add(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(BalanceInfo info) {
                        if (info != null) {
                            // Each profile field is written only when the server value is
                            // non-empty and differs from the stored one, so an empty value never
                            // wipes a stored one; for example stored phone "123" with server phone
                            // "" stays "123".
                            if (!TextUtils.isEmpty(info.getRealName()) && !info.getRealName().equals(AppConfig.REAL_NAME.get(context))) {
                                AppConfig.REAL_NAME.put(info.getRealName(), context);
                            }
                            if (!TextUtils.isEmpty(info.getPhone()) && !info.getPhone().equals(AppConfig.PHONE.get(context))) {
                                AppConfig.PHONE.put(info.getPhone(), context);
                            }
                            if (!TextUtils.isEmpty(info.getNickName()) && !info.getNickName().equals(AppConfig.NICK_NAME.get(context))) {
                                // NICK_NAME is stored before forwardExpansionEvent reads it back,
                                // so the chat manager receives the new name; moving the put after
                                // this call would send the old one. This runs only when the
                                // nickname actually changed.
                                AppConfig.NICK_NAME.put(info.getNickName(), context);
                                ChatMessageManager.getInstance().forwardExpansionEvent(context, AppConfig.USER_ID.get(context), AppConfig.NICK_NAME.get(context), AppConfig.AVATAR_URL.get(context));
                                ChatMessageManager.getInstance().initExpansion();
                            }
                            if (!TextUtils.isEmpty(info.getUserLevelIcon()) && !info.getUserLevelIcon().equals(AppConfig.USER_LEVEL_ICON.get(context))) {
                                AppConfig.USER_LEVEL_ICON.put(info.getUserLevelIcon(), context);
                            }
                            if (!TextUtils.isEmpty(info.getLevelId()) && !info.getLevelId().equals(AppConfig.LEVEL_ID.get(context))) {
                                AppConfig.LEVEL_ID.put(info.getLevelId(), context);
                            }
                            // Both flags are rewritten on every success: only the exact string "1"
                            // saves true, while "0", "true" or null all save false.
                            AppConfig.YEB_FLAG.save("1".equals(info.getYebFlag())?true:false,context);
                            AppConfig.JIEBEI_FLAG.save("1".equals(info.getJiebeiFlag())?true:false,context);

                            // The balance is formatted by NumberFormatUtils both for storage and
                            // for the event, so subscribers and AppConfig.BALANCE hold the same
                            // text.
                            AppConfig.BALANCE.put(NumberFormatUtils.format(info.getBalance()), context);

                            BalanceChangeEvent balanceChangeEvent = new BalanceChangeEvent();
                            balanceChangeEvent.setBalance(NumberFormatUtils.format(info.getBalance()));
                            EventBus.getDefault().post(balanceChangeEvent);

                            NoticeBadgeChangeEvent noticeBadgeChangeEvent = new NoticeBadgeChangeEvent();
                            // getUngetTotal is posted as the available gift count for badge
                            // subscribers on the default EventBus.
                            noticeBadgeChangeEvent.setAvailableGiftCount(info.getUngetTotal());
                            EventBus.getDefault().post(noticeBadgeChangeEvent);

                            // The view is updated last, after AppConfig and both events already
                            // carry the new values.
                            view.updateUserInfo(info);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(R.string.network_error, context);
                            return;
                        }
                        ToastUtils.show(errorMessage, context);
                    }
                });
    }

    @Override
    public void syncGiftCount(int value) {
        // Emits the value after 500 ms and delivers it on the main thread; for example
        // syncGiftCount(4) leads to updateGiftBadge(4) half a second later. Being in
        // subscriptions, an onDestroy within that delay drops it.
        subscriptions.add(Observable.just(value)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> dispatchValue(v)));
    }

    /**
     * The throws clause compiles because RxJava's Consumer.accept itself declares Exception, which
     * lets the lambda in syncGiftCount call this method directly.
     */
    private void dispatchValue(Integer value) throws Exception {
        view.updateGiftBadge(value);
    }

    @Override
    public int getNoticeCount() {
        return essayCount;
    }

    @Override
    public void requestWithdrawTypes() {
        ApiClient.getInstance().getService().queryLotUserBankInfo("lottery-api-tg0502",
                RequestHeaders.getGuestHeaders(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TakeCashInfo>(context) {
                    @Override
                    public void onBind(Disposable subscription) {
                        subscriptions.add(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(TakeCashInfo info) {
                        if (info != null) {
                            // The four flags are forwarded as raw strings in the order digiccy,
                            // wechat, alipay, bank; a null body opens nothing.
                            dispatchPaymentMethods(info.getIsDigiccy(), info.getIsWechat(), info.getIsAlipay(), info.getIsBank());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(R.string.network_error, context);
                            return;
                        }
                        ToastUtils.show(errorMessage, context);
                    }
                });
    }

    /**
     * Argument order must match onWithdrawClick's parameters, since all four are plain strings and
     * a swap would not be caught by the compiler.
     */
    private void dispatchPaymentMethods(String isDigiccy, String isWechat, String isAlipay, String isBank) {
        view.onWithdrawClick(isDigiccy, isWechat, isAlipay, isBank);
    }

    @Override
    public void requestServiceLink() {
        // Uses zone headers rather than the guest headers of the other user requests.
        ApiClient.getInstance().getService().queryQrcodesAndServicer("lottery-api-tg0502",
                RequestHeaders.getZoneHeaders(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<QrcodesAndServicer>(context) {
                    @Override
                    public void onBind(Disposable subscription) {
                        subscriptions.add(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(QrcodesAndServicer info) {
                        // A null body and a body without a servicer both end in the
                        // home_no_services_info toast instead of opening a link.
                        if (info != null && info.getServicer() != null) {
                            view.openLink(info.getServicer());
                        } else {
                            ToastUtils.show(R.string.home_no_services_info, context);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(R.string.network_error, context);
                            return;
                        }
                        ToastUtils.show(errorMessage, context);
                    }
                });
    }

    @Override
    public int getMessageCount() {
        return userCount;
    }

    @Override
    public void refreshUserInfo() {
        ApiClient.getInstance().getService().queryUserMessageStatus("lottery-api-tg0502",
                RequestHeaders.getGuestHeaders(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UnreadMessageStatus>(context, false, false) {
                    @Override
                    public void onBind(Disposable subscription) {
                        subscriptions.add(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(UnreadMessageStatus info) {
                        if (info != null) {
                            // Both counts are stored as received, even when zero or negative, so
                            // getNoticeCount and getMessageCount return the server values.
                            essayCount = info.getIsEssayConut();
                            userCount = info.getIsUserCount();
                            // Only positive counts are summed: essay 3 and user -1 give a badge of
                            // 3; when both are 0 or below, updateNoticeBadge is not called and the
                            // view keeps whatever badge it showed.
                            int totalCount = 0;
                            if (info.getIsEssayConut() > 0) {
                                totalCount += info.getIsEssayConut();
                            }
                            if (info.getIsUserCount() > 0) {
                                totalCount += info.getIsUserCount();
                            }
                            if (totalCount > 0) {
                                view.updateNoticeBadge(totalCount);
                            }
                        }
                    }

                    // Failures here show nothing and leave both stored counts unchanged.
                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing both composites disposes every pending request, so none of their callbacks can
        // reach the view after it is set to null below; request methods called after onDestroy
        // would find no view.
        subscriptions.clear();
        userInfoSubscriptions.clear();
        view = null;
    }

    @Override
    public void setNoticeCount(int index) {
        this.essayCount = index;
    }

    @Override
    public void requestLanguages(boolean refresh) {
        // The first argument comes from the root_path string resource, and the request uses zone
        // headers.
        ApiClient.getInstance().getService().queryCurrencyList(context.getString(R.string.root_path),
                RequestHeaders.getZoneHeaders(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<CurrencyItem>>(context) {
                    @Override
                    public void onBind(Disposable subscription) {
                        subscriptions.add(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(List<CurrencyItem> currencyItems) {
                        if (currencyItems != null) {
                            // The language shown (the saved one, else the device's); with no match,
                            // position stays 0 and currency settings are left unchanged.
                            int position = 0;
                            boolean selected = false;
                            String language = LocaleUtils.getLanguage(context);
                            // With a null or empty language, no item can match, so a non-refresh
                            // call saves nothing and a refresh call opens the picker at position
                            // 0.
                            boolean hasValue = TextUtils.isEmpty(language) ? false : true;
                            // find the first entry matching the saved language; on refresh also attach its flag icon
                            for (int i = 0; i < currencyItems.size(); i++) {
                                CurrencyItem item = currencyItems.get(i);
                                // Only the first match counts: with language "th_TH" and codes
                                // en_US, th_TH, th_TH, position becomes 1 and the third entry is
                                // ignored.
                                if (hasValue && !selected && language.equals(item.getCode())) {
                                    selected = true;
                                    // A non-refresh call only stores the matched item's currency
                                    // and icon and never calls the view; a refresh call leaves
                                    // AppConfig untouched and shows the picker instead.
                                    if (!refresh) {
                                        AppConfig.CURRENCY.put(item.getCur(), context);
                                        AppConfig.CURRENCY_ICON.put(item.getIcon(), context);
                                    }
                                    position = i;
                                }
                                if (refresh) {
                                    // A string switch needs a non-null code, so a null code throws
                                    // NullPointerException; codes outside these six cases get no
                                    // drawable set here.
                                    switch (item.getCode()) {
                                        case "en_US":
                                            item.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_language_en));
                                            break;
                                        case "hi_IN":
                                            item.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_language_hi));
                                            break;
                                        case "in_ID":
                                            item.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_language_in));
                                            break;
                                        case "th_TH":
                                            item.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_language_th));
                                            break;
                                        case "vi_VN":
                                            item.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_language_vi));
                                            break;
                                        case "zh_CN":
                                            item.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_language_zh));
                                            break;
                                    }
                                }
                            }
                            // An empty list still opens the picker, with no entries and position
                            // 0.
                            if (refresh) {
                                view.showLanguagePicker(currencyItems, position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(R.string.network_error, context);
                            return;
                        }
                        ToastUtils.show(errorMessage, context);
                    }
                });
    }
}
