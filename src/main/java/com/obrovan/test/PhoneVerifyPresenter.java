package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

/**
 * Sends and checks SMS codes. Success is reported to the view, while failures only show a toast.
 */
public class PhoneVerifyPresenter implements PhoneVerifyContract {
    private final Context context;
    private final ib2 disposables;
    private PhoneVerifyView view;

    public PhoneVerifyPresenter(Context context, PhoneVerifyView view) {
        this.context = context;
        this.view = view;
        this.disposables = new ib2();
    }

    @Override
    public void requestSmsCode() {
        PhoneBindRequest request = new PhoneBindRequest();
        // The phone number, area code and user id are read from AppConfig at call time. type and
        // smsType are fixed strings.
        request.setPhoneNumber(AppConfig.phoneNumber.getValue(context));
        request.setType("9");
        request.setSmsType("1");
        request.setAreaCode(AppConfig.areaCode.getValue(context));
        request.setUserId(AppConfig.userId.getValue(context));
        ApiClient.getInstance().getService()
                .sendSmsCode(context.getString(StringRes.apiHeader), RequestHeaders.createForSms(context), request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.onSmsCodeSent();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A null or empty message falls back to the generic string. The view gets
                        // no callback on failure.
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showRes(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.showText(errorMsg, context);
                        }
                    }

                    @Override
                    public void onBind(jb2 d) {
                        // Registers the subscription in disposables.
                        disposables.b(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void submitSmsCode(String smsCode) {
        SmsCodeRequest request = new SmsCodeRequest();
        // Only the code and the area code are sent. No phone number or user id goes with this
        // request.
        request.setSmsPhoneCode(smsCode);
        request.setAreaCode(AppConfig.areaCode.getValue(context));
        ApiClient.getInstance().getService()
                .verifySmsCode(context.getString(StringRes.apiHeader),
                        RequestHeaders.create(context),
                        request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.onSmsCodeVerified();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showRes(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.showText(errorMsg, context);
                        }
                    }

                    @Override
                    public void onBind(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
