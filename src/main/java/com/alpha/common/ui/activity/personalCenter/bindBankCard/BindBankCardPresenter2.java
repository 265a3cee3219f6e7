/*
 * Presenter for the bank-card binding screen, with two server calls. queryBankInfo looks up the
 * bank details for a card number and hands them to the view. submitBankCard posts a bind request
 * and reports success to the view. Both calls do their network work on the IO scheduler and
 * deliver results on the Android main thread. Their subscriptions are collected in one
 * CompositeDisposable, which onDestroy clears before dropping the view reference.
 */
package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.BankFromRequest;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.BankInfo;
import com.obrovan.test.BindBankRequest;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BindBankCardPresenter2 implements BindBankCardPresenter {
    private BindBankCardView view;
    private final Context context;
    /**
     * Shared by both requests: each ApiObserver adds its subscription here in onBind, and
     * onDestroy clears them all at once.
     */
    private final CompositeDisposable disposables;

    public BindBankCardPresenter2(Context context, @NonNull BindBankCardView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void queryBankInfo(String bankNo) {
        BankFromRequest request = new BankFromRequest();
        request.setBankNo(bankNo);
        // The request carries the API version string and the user headers built from the context.
        // Results are observed on the main thread so the view can be touched directly in the
        // callbacks.
        ApiClient.getInstance().getService().queryBankFrom(context.getString(StringRes.api_version), RequestHeaders.getUserHeaders(context), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BankInfo>(context) {
            @Override
            public void onSuccess(BankInfo result) {
                // A null result is replaced by an empty BankInfo, so showBankCardInfo always
                // receives an object rather than null.
                if (result != null) {
                    view.showBankCardInfo(result);
                } else
                    view.showBankCardInfo(new BankInfo());
            }

            @Override
            public void onServerError(int code, String error) {
                // the server answers 228 when the card can't be queried
                if (228 == code)
                    view.setRejected(true);
                else {
                    // Any code other than 228 shows the server's message, or the generic
                    // request_failed text when that message is null or empty.
                    if (TextUtils.isEmpty(error))
                        ToastUtils.show(StringRes.request_failed, context);
                    else
                        ToastUtils.show(error, context);
                }
            }

            @Override
            public void onBind(Disposable d) {
                // Registering the subscription lets onDestroy dispose of a request that is still
                // in flight.
                disposables.add(d);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onRequestDone() {

            }
        });
    }

    @Override
    public void submitBankCard(BindBankRequest request) {
        ApiClient.getInstance().getService().bindBankInfo(context.getString(StringRes.api_version), RequestHeaders.getUserHeaders(context), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse result) {
                ToastUtils.show(StringRes.bind_card_success, context);
                // The account name is saved only when nothing is stored yet. For example, the
                // first successful bind stores its name, and later binds leave that first value
                // unchanged.
                final ConfigItem hasBank = AppConfig.BANK_ACCOUNT_NAME;
                if (TextUtils.isEmpty(hasBank.get(context)))
                    hasBank.put(request.getAccountName(), context);
                view.onBindSuccess();
            }

            @Override
            public void onFailure(String msg) {
                if (TextUtils.isEmpty(msg))
                    ToastUtils.show(StringRes.request_failed, context);
                else
                    ToastUtils.show(msg, context);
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
    public void onCreate(Bundle bundle) {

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
        // clear() disposes every tracked subscription but leaves the container usable. Setting
        // view to null afterwards means the request methods should not be called again on this
        // instance.
        disposables.clear();
        view = null;
    }
}
