/*
 * Runs a two-step phone check: requestSmsCode asks the service to send a code to the stored phone
 * number, and submitSmsCode sends back the code passed in. Both calls run on the io scheduler,
 * report on the main thread, show a toast on failure and store their Disposable in one
 * CompositeDisposable. onDestroy disposes that composite and drops the view, so it must be the
 * last call.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PhoneVerifyPresenter implements PhoneVerifyContract {
    private final Context context;
    /**
     * onDestroy disposes this composite rather than clearing it; a disposed CompositeDisposable
     * disposes anything added later, so a request started after onDestroy is cancelled as soon as
     * onBind runs.
     */
    private final CompositeDisposable disposables;
    private PhoneVerifyView view;

    public PhoneVerifyPresenter(Context context, PhoneVerifyView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void requestSmsCode() {
        PhoneCodeRequest request = new PhoneCodeRequest();
        // The phone number, area code and user id are read from AppConfig for this context at call
        // time, not cached.
        request.setPhoneNumber(AppConfig.PHONE.get(context));
        request.setType("9");
        request.setSmsType("1");
        request.setAreaCode(AppConfig.AREA_CODE.get(context));
        request.setUserId(AppConfig.USER_ID.get(context));
        ApiClient.getInstance().getService()
                .smsYunXinPhoneAlt(context.getString(StringRes.apiHeader), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only success is reported to the view; a failure reaches the user through
                        // the toast alone.
                        view.onSmsCodeSent();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(errorMsg, context);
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
    public void submitSmsCode(String smsCode) {
        // Unlike requestSmsCode, this request carries no phone number or user id.
        DigiccyVerifyRequest request = new DigiccyVerifyRequest();
        request.setSmsPhoneCode(smsCode);
        request.setAreaCode(AppConfig.AREA_CODE.get(context));
        ApiClient.getInstance().getService()
                .verifyDigiccy(context.getString(StringRes.apiHeader),
                        RequestHeaders.getUserHeaders(context),
                        request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.onSmsCodeVerified();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A null or zero-length message falls back to requestFailed.
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(errorMsg, context);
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
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }
}
