/*
 * Drives phone registration. Each method issues one ApiClient request on the io scheduler,
 * delivers the result on the main thread, and reports to the PhoneRegisterView given to the
 * constructor. Every subscription is added in onBind to a shared CompositeDisposable, so onDestroy
 * can cancel all pending requests at once before clearing the view reference. Area codes arrive as
 * SystemConfigItem lists, and the SMS send toasts and then notifies onSmsCodeSent. Registration
 * splits its results into success, server-error and transport-failure callbacks.
 */
package com.alpha.common.ui.activity.register;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.SystemConfigItem;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.PhoneCodeRequest;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.RegisterResult;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PhoneRegisterPresenterImpl implements PhoneRegisterPresenter {


    /**
     * Holds the Disposable of every in-flight request; onDestroy clears it rather than disposing
     * it, so the container itself stays usable.
     */
    protected final CompositeDisposable disposables;
    protected final Context context;
    /**
     * Not final because onDestroy nulls it; the pending subscriptions are cleared first so that no
     * callback meets a null view.
     */
    private PhoneRegisterView view;

    public PhoneRegisterPresenterImpl(Context context, PhoneRegisterView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * The request body comes from the caller; this method adds only the api parameter string and
     * the user headers.
     */
    @Override
    public void registerUser(String smsCode, RegisterRequest request) {
        ApiClient.getInstance()
                .getService()
                .registerUser(context.getString(StringRes.apiParam), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RegisterResult>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(RegisterResult data) {
                        view.onRegisterSuccess(data);
                    }

                    @Override
                    public void onRequestDone() {
                        // The success toast and onFinished come from onRequestDone, not from
                        // onSuccess, which only hands the result to the view.
                        ToastUtils.show(StringRes.registerSuccess, context);
                        view.onFinished();
                    }

                    @Override
                    public void onServerError(int code, String msg) {
                        // Codes 118, 222 and 253 also call onAccountRestricted; the toast and
                        // onRegisterError still follow for them, so the view receives two
                        // callbacks.
                        if (code == 118 || code == 222 || code == 253) {
                            view.onAccountRestricted();
                        }
                        // An empty server message falls back to the generic request-failed text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                        view.onRegisterError(code);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // No toast is shown for a transport failure here; messaging is left to the
                        // view's onRequestFailed.
                        view.onRequestFailed();
                    }
                });
    }

    @Override
    public void loadAreaCodes() {
        ApiClient.getInstance()
                .getService()
                .querySystemConfig(context.getString(StringRes.apiParam), RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<SystemConfigItem>>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<SystemConfigItem> data) {
                        view.showAreaCodes(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * The interface names the second parameter selectedCode; here it is placed in the request's
     * area code field.
     */
    @Override
    public void sendSmsCode(String phoneNumber, String areaCode) {
        PhoneCodeRequest smsRequest = new PhoneCodeRequest();
        smsRequest.setPhoneNumber(phoneNumber);
        // Both type fields carry the fixed value "8", and the user id is sent as an empty string.
        smsRequest.setType("8");
        smsRequest.setSmsType("8");
        smsRequest.setUserId("");
        smsRequest.setAreaCode(areaCode);
        ApiClient.getInstance()
                .getService()
                .smsYunXinPhoneAlt(context.getString(StringRes.apiParam), RequestHeaders.getUserHeaders(context), smsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        ToastUtils.show(StringRes.smsCodeSent, context);
                        view.onSmsCodeSent();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Clearing before nulling the view stops any request still running from calling back into it.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
