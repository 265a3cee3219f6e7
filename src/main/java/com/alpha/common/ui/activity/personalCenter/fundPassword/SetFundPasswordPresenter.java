/*
 * Sends a first-time fund password to the server and reports the outcome to the user.
 * setPayPassword builds a PayPasswordRequest of type "1" holding the encrypted password. It runs
 * the service call on an IO thread and delivers the callbacks on the main thread. On success it
 * saves true to FUND_PASSWORD_SET and shows a toast, onRequestDone calls the view's onFinish, and
 * a failure shows the server's message or a generic one. onDestroy disposes what onBind collected
 * and drops the view.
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

public class SetFundPasswordPresenter implements FundPasswordPresenter {
    /**
     * Filled by onBind with each request's Disposable. Every setPayPassword call adds one, so
     * repeated submits can leave several here until onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Cleared in onDestroy, after the subscriptions are disposed.
     */
    private FundPasswordView view;
    private final Context context;


    public SetFundPasswordPresenter(Context context, @NonNull FundPasswordView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void setPayPassword(String payPassword) {
        PayPasswordRequest request = new PayPasswordRequest();
        // Type "1" with a single password, unlike the change flow's "2" with old and new
        // passwords.
        request.setPayPwdType("1");
        request.setPayPwd(payPassword);

        // A string resource is sent as a request parameter, along with the user headers for this
        // context. subscribeOn and observeOn keep the network call off the main thread and return
        // the callbacks to it, so toasts and view.onFinish run on the UI thread.
        ApiClient.getInstance().getService()
                .setPayPassword(context.getString(StringRes.pay_password_request_param), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Records locally that a fund password now exists.
                        AppConfig.FUND_PASSWORD_SET.save(true, context);
                        ToastUtils.show(StringRes.fund_password_set_success, context);
                    }

                    @Override
                    public void onRequestDone() {
                        // Hands control back to the activity, whose onFinish sets RESULT_OK and
                        // closes it.
                        view.onFinish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A null or empty message falls back to the request_failed string;
                        // otherwise the failure message is shown unchanged.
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
     * Among the lifecycle hooks, only onDestroy does any work in this presenter.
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
        // The subscriptions are disposed before the view reference is cleared.
        disposables.dispose();
        view = null;
    }

}
