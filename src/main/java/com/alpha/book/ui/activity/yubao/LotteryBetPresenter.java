/*
 * Runs a two-step transfer for a view. transfer checks a stored balance and then asks the view for
 * either the fund-password dialog or the set-password dialog. submitTransfer later sends the
 * formatted amount and the encrypted password to the yebTransform endpoint. Every request
 * subscription goes into one CompositeDisposable, so onDestroy can cancel pending requests before
 * it drops the view reference.
 */
package com.alpha.book.ui.activity.yubao;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.YebTransformRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LotteryBetPresenter implements YuBaoTransferPresenter {

    private final Context context;
    private YuBaoTransferView view;
    /**
     * Collects the subscriptions handed over through onBind so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables;


    public LotteryBetPresenter(Context context, @NonNull YuBaoTransferView view) {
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
        // Pending requests are cancelled first so no callback runs against the view that the next
        // line sets to null.
        disposables.dispose();
        view = null;
    }

    @Override
    public void transfer(String id, double amount) {
        // Both sides go through Double.parseDouble, so a non-numeric id or stored balance throws
        // NumberFormatException instead of showing the toast.
        if (Double.parseDouble(id) > Double.parseDouble(AppConfig.BALANCE.get(context))) {
            ToastUtils.show(R.string.betting_slips_balance_insufficient, context);
            return;
        }
        // The dialog shown depends on whether a fund password has been set; nothing is sent until
        // submitTransfer is called.
        if (AppConfig.FUND_PASSWORD_SET.load(this.context)) {
            view.showPasswordDialog();
        } else {
            view.showSetPasswordDialog();
        }
    }

    @Override
    public void submitTransfer(double amount, String password) {
        // When the view reports an invalid amount, nothing is sent and no message is shown here.
        if (view.isAmountValid()) {
            YebTransformRequest request = new YebTransformRequest();
            request.setType("01");
            // The amount goes through NumberFormatUtils.formatAmount and is parsed back, so the server
            // gets the rounded value rather than the raw double.
            request.setMoney(Double.parseDouble(NumberFormatUtils.format(amount)));
            request.setPassword(PasswordEncryptor.encrypt(password));

            // The request runs on the io scheduler and its callbacks on the main thread, so view
            // and toast calls happen on the UI thread.
            ApiClient.getInstance().getService().yebTransform(
                    "lottery-api-tg0502",
                    RequestHeaders.getUserHeaders(context),
                    request
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResponse>(context) {

                        @Override
                        public void onSuccess(BaseResponse data) {
                            view.navigateToSuccess();
                        }

                        @Override
                        public void onFailure(String error) {
                            // An empty error message falls back to the generic network error
                            // string.
                            if (TextUtils.isEmpty(error)) {
                                ToastUtils.show(R.string.network_error, context);
                            } else {
                                ToastUtils.show(error, context);
                            }
                        }

                        @Override
                        public void onBind(Disposable disposable) {
                            // Registering the subscription here lets onDestroy cancel an in-flight
                            // transfer.
                            disposables.add(disposable);
                        }

                        @Override
                        public void onRequestDone() {

                        }
                    });
        }
    }
}
