/*
 * Sends a fund password change to the server and reports the outcome to the user.
 * changePayPassword builds a PayPasswordRequest of type "2" with the encrypted old and new
 * passwords. It runs the service call on an IO thread and delivers the callbacks on the main
 * thread. On success it saves true to FUND_PASSWORD_SET and shows a toast, onRequestDone calls the
 * view's onFinish, and a failure shows the server's message or a generic one. onDestroy disposes
 * what onBind collected and drops the view.
 */
package com.alpha.common.ui.activity.personalCenter.fundPassword;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.PayPasswordRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyFundPasswordPresenter implements FundPwdModifyPresenter {
    /**
     * Filled by onBind with each request's Disposable. Every changePayPassword call adds one, so
     * repeated submits can leave several here until onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Cleared in onDestroy, after the subscriptions are disposed.
     */
    private FundPwdModifyView view;
    private final Context context;


    public ModifyFundPasswordPresenter(Context context, @NonNull FundPwdModifyView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void changePayPassword(String oldPayPassword, String newPayPassword) {
        PayPasswordRequest request = new PayPasswordRequest();
        // Type "2" carries both the old and the new password, while SetFundPasswordPresenter sends
        // "1" with a single password.
        request.setPayPwdType("2");
        request.setOldPayPwd(oldPayPassword);
        request.setNewPayPwd(newPayPassword);

        // The first argument is a string resource sent as a request parameter, and the headers
        // come from RequestHeaders for this context. subscribeOn and observeOn keep the call off
        // the main thread and bring the callbacks back onto it, so toasts and view.onFinish run on
        // the UI thread.
        ApiClient.getInstance().getService()
                .setPayPassword(context.getString(StringRes.pay_password_request_param), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // A successful change also writes the same flag that the set flow writes.
                        AppConfig.FUND_PASSWORD_SET.save(true, context);
                        ToastUtils.show(StringRes.fund_password_modify_success, context);
                    }

                    @Override
                    public void onRequestDone() {
                        // Hands control back to the screen, which closes itself in onFinish.
                        view.onFinish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A null or empty message falls back to the request_failed string;
                        // otherwise the failure message is shown as is.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Collecting the Disposable here lets onDestroy dispose it together with
                        // any other pending request.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Among the lifecycle hooks, only onDestroy has work to do in this presenter.
     */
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
        // Subscriptions are disposed first, and only then is the callback target dropped.
        disposables.dispose();
        view = null;
    }

}
