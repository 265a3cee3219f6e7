package com.alpha.common.ui.activity.register;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AreaCode;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SmsRequest;
import com.obrovan.test.ToastUtil;
import com.obrovan.test.UserInfo;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

import java.util.List;

/**
 * Like the trial presenter, it holds its view until onDestroy and tracks every subscription in
 * disposables.
 */
public class PhoneRegisterPresenterImpl implements PhoneRegisterPresenter {


    protected final ib2 disposables;
    protected final Context context;
    private PhoneRegisterView view;

    public PhoneRegisterPresenterImpl(Context context, PhoneRegisterView view) {
        this.context = context;
        this.view = view;
        disposables = new ib2();
    }

    @Override
    public void registerUser(String smsCode, RegisterRequest request) {
        ApiClient.getInstance()
                .getService()
                .registerUser(context.getString(StringRes.apiParam), RequestHeaders.build(context), request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<UserInfo>(context) {
                    @Override
                    public void onSubscribe(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onSuccess(UserInfo data) {
                        view.onRegisterSuccess(data);
                    }

                    @Override
                    public void onComplete() {
                        // The success toast and onFinished come on completion, after
                        // onRegisterSuccess has passed the user data.
                        ToastUtil.showToast(StringRes.registerSuccess, context);
                        view.onFinished();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Codes 118, 222 and 253 also trigger onAccountRestricted; the toast and
                        // onRegisterError still follow for every code.
                        if (code == 118 || code == 222 || code == 253) {
                            view.onAccountRestricted();
                        }
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(StringRes.requestFailed, context);
                        } else {
                            ToastUtil.showToast(msg, context);
                        }
                        view.onRegisterError(code);
                    }

                    // A transport failure only notifies the view; no toast is shown here.
                    @Override
                    public void onFailure(String msg) {
                        view.onRequestFailed();
                    }
                });
    }

    @Override
    public void loadAreaCodes() {
        ApiClient.getInstance()
                .getService()
                .getAreaCodes(context.getString(StringRes.apiParam), RequestHeaders.build(context))
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<List<AreaCode>>(context) {

                    @Override
                    public void onSubscribe(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onSuccess(List<AreaCode> data) {
                        view.showAreaCodes(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(StringRes.requestFailed, context);
                        } else {
                            ToastUtil.showToast(msg, context);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendSmsCode(String phoneNumber, String areaCode) {
        SmsRequest smsRequest = new SmsRequest();
        smsRequest.setPhoneNumber(phoneNumber);
        // Type and SMS type are both "8", with an empty user id.
        smsRequest.setType("8");
        smsRequest.setSmsType("8");
        smsRequest.setUserId("");
        smsRequest.setAreaCode(areaCode);
        ApiClient.getInstance()
                .getService()
                .sendSmsCode(context.getString(StringRes.apiParam), RequestHeaders.build(context), smsRequest)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSubscribe(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        ToastUtil.showToast(StringRes.smsCodeSent, context);
                        view.onSmsCodeSent();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(StringRes.requestFailed, context);
                        } else {
                            ToastUtil.showToast(msg, context);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        disposables.f();
        view = null;
    }
}
