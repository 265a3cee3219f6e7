package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.BankNoRequest;
import com.obrovan.test.eg2;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.fb2;
import com.obrovan.test.AppSettings;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;
import com.obrovan.test.SettingItem;
import com.obrovan.test.BankCardItem;
import com.obrovan.test.BindBankCardRequest;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;

/**
 * Presenter for the bank card screen. It holds the view until onDestroy, which drops it, so
 * callbacks arriving after destroy must not reach the view.
 */
public class BindBankCardPresenter2 implements BindBankCardPresenter {
    private BindBankCardView view;
    private final Context context;
    private final ib2 disposables;

    public BindBankCardPresenter2(Context context, @NonNull BindBankCardView view) {
        this.context = context;
        this.view = view;
        disposables = new ib2();
    }

    @Override
    public void queryBankInfo(String bankNo) {
        BankNoRequest request = new BankNoRequest();
        request.setBankNo(bankNo);
        // The call is built with the API version string and fresh request headers. Its result is
        // delivered through the observer below.
        ApiClient.getInstance().getApi().getBankInfo(context.getString(StringRes.api_version), RequestHeaders.create(context), request).T(eg2.c()).H(fb2.a()).d(new ApiObserver<BankCardItem>(context) {
            @Override
            public void onSuccess(BankCardItem result) {
                // A null result still reaches the view as an empty BankCardItem, so the view never
                // receives null.
                if (result != null) {
                    view.showBankCardInfo(result);
                } else
                    view.showBankCardInfo(new BankCardItem());
            }

            @Override
            public void onFailure(int code, String error) {
                // the server answers 228 when the card can't be queried
                if (228 == code)
                    view.setRejected(true);
                else {
                    // An empty or null server message falls back to the generic request-failed
                    // text.
                    if (TextUtils.isEmpty(error))
                        ToastUtils.show(StringRes.request_failed, context);
                    else
                        ToastUtils.showText(error, context);
                }
            }

            @Override
            public void v(jb2 d) {
                // Each subscription is registered here so onDestroy can dispose all in-flight
                // requests together.
                disposables.b(d);
            }

            @Override
            public void onErrorMessage(String msg) {

            }

            @Override
            public void s() {

            }
        });
    }

    @Override
    public void submitBankCard(BindBankCardRequest request) {
        ApiClient.getInstance().getApi().bindBankCard(context.getString(StringRes.api_version), RequestHeaders.create(context), request).T(eg2.c()).H(fb2.a()).d(new ApiObserver<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse result) {
                ToastUtils.show(StringRes.bind_card_success, context);
                // The account name is stored only when no name is saved yet, so a later binding
                // never overwrites the first one.
                final SettingItem hasBank = AppSettings.BANK_ACCOUNT_NAME;
                if (TextUtils.isEmpty(hasBank.get(context)))
                    hasBank.set(request.getAccountName(), context);
                // The success toast and stored name come before the view callback, so the view
                // sees the updated setting.
                view.onBindSuccess();
            }

            @Override
            public void onErrorMessage(String msg) {
                if (TextUtils.isEmpty(msg))
                    ToastUtils.show(StringRes.request_failed, context);
                else
                    ToastUtils.showText(msg, context);
            }

            @Override
            public void v(jb2 d) {
                disposables.b(d);
            }

            @Override
            public void s() {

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
        // Pending requests are disposed before the view is cleared, which keeps late results from
        // touching a null view.
        disposables.f();
        view = null;
    }
}
