/*
 * Fetches the user's withdrawal account data over the network and hands one account to a
 * BankCardView. loadBankCard runs the request on the IO scheduler, receives it on the main thread,
 * and picks the first entry of the first non-empty list among bank, digital-currency, Alipay and
 * WeChat accounts. A null body or a failure passes null to the view and shows a toast. Each
 * subscription is registered in a CompositeDisposable that onDestroy clears before dropping the
 * view.
 */
package com.alpha.common.ui.activity.personalCenter.personalInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.LotUserBank;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.TakeCashInfo;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 银行
 */

public class BankCardPresenterImpl implements BankCardPresenter {
    /**
     * Used for the query key string, request headers, the ApiObserver and toasts.
     */
    private final Context context;
    /**
     * Receives each subscription from onBind so onDestroy can clear them.
     */
    private final CompositeDisposable disposables;
    /**
     * Not final because onDestroy sets it to null to release the view.
     */
    private BankCardView view;

    public BankCardPresenterImpl(Context context, @NonNull BankCardView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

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
        // Clears the registered subscriptions before the view reference is dropped.
        disposables.clear();
        view = null;
    }

    /**
     * The card may be an empty LotUserBank rather than null when no list had entries.
     */
    private void onBankCardLoaded(LotUserBank bankCard) {
        view.showBankCard(bankCard);
    }

    /**
     * Null is how the view learns nothing could be loaded, which BankCardView's contract allows.
     */
    private void onBankCardFailed() {
        view.showBankCard(null);
    }

    @Override
    public void loadBankCard() {
        // Sends the take_cash_info_key string and the user's headers; callbacks run on the main
        // thread, so they can touch the view directly.
        ApiClient.getInstance().getService().queryLotUserBankInfo(context.getString(StringRes.take_cash_info_key),RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TakeCashInfo>(context) {
                    @Override
                    public void onSuccess(TakeCashInfo info) {
                        if (info != null) {
                            // Starts as an empty object so that when every list is null or empty
                            // the view gets a non-null card instead of the failure null.
                            LotUserBank card = new LotUserBank();
                            // Priority is bank, then digital currency, Alipay, WeChat, and only
                            // index 0 is used; for example an empty bank list and two Alipay
                            // entries yields the first Alipay entry.
                            if (info.getLotUserBankList() != null && info.getLotUserBankList().size() > 0) {
                                card = info.getLotUserBankList().get(0);
                            } else if (info.getLotUserDigiccyList() != null && info.getLotUserDigiccyList().size() > 0) {
                                card = info.getLotUserDigiccyList().get(0);
                            } else if (info.getLotUserAlipayList() != null && info.getLotUserAlipayList().size() > 0) {
                                card = info.getLotUserAlipayList().get(0);
                            } else if (info.getLotUserWechatList() != null && info.getLotUserWechatList().size() > 0) {
                                card = info.getLotUserWechatList().get(0);
                            }

                            onBankCardLoaded(card);
                        } else {
                            // A null body counts as failure: an empty-data toast plus null to the
                            // view.
                            ToastUtils.show(StringRes.data_empty, context);
                            onBankCardFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Resets the view first; the toast uses the generic request-failed text
                        // when the message is null or empty.
                        onBankCardFailed();
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registers the subscription so onDestroy can clear it.
                        disposables.add(d);
                    }
                });

    }
}
