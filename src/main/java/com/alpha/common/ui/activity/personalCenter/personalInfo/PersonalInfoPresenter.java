/*
 * Drives a phone-binding screen: sendVerifyCode asks the server to text a verification code, and
 * bindPhone submits the number with that code to change the account's phone. Both build a
 * PhoneCodeRequest, run the call on the io scheduler and deliver results on the main thread. On
 * success they call onCodeSent or onPhoneBound on the PhoneBindView, and on failure they show a
 * toast. Each subscription joins a shared CompositeDisposable as it binds, so onDestroy can cancel
 * requests still in flight before it drops the view reference. The other lifecycle hooks do
 * nothing.
 */
package com.alpha.common.ui.activity.personalCenter.personalInfo;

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
import com.obrovan.test.PhoneCodeRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.PhoneCodeRequest;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonalInfoPresenter implements PhoneBindPresenter
{
    private final Context context;
    /**
     * Collects the subscription of every request started here, so a single dispose in onDestroy
     * cancels all of them.
     */
    private final CompositeDisposable disposables;
    /**
     * Not final because onDestroy clears it; the callbacks read it after the main-thread hop, so
     * the disposal in onDestroy has to happen before any such callback can run.
     */
    private PhoneBindView view;

    public PersonalInfoPresenter(Context context, @NonNull PhoneBindView view)
    {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedState)
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onDestroy()
    {
        // Disposing first cancels pending requests, so neither onSuccess nor onFailure runs
        // against the view cleared on the next line.
        disposables.dispose();
        this.view = null;
    }

    @Override
    public void sendVerifyCode(String phoneNo, String areaCode)
    {
        // The request carries the type value "2" and the user id that AppConfig stores for this
        // context, along with the number and area code.
        PhoneCodeRequest codeRequest = new PhoneCodeRequest();
        codeRequest.setPhoneNumber(phoneNo);
        codeRequest.setType("2");
        codeRequest.setUserId(AppConfig.USER_ID.get(this.context));
        codeRequest.setAreaCode(areaCode);
        // The call runs on an io thread, and observeOn moves every callback to the main thread so
        // it can touch the view and show toasts.
        ApiClient.getInstance().getService()
                .smsYunXinPhoneAlt(context.getString(StringRes.request_channel), RequestHeaders.getUserHeaders(this.context), codeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context)
                {
                    @Override
                    public void onSuccess(BaseResponse response)
                    {
                        view.onCodeSent();
                    }

                    @Override
                    public void onFailure(String errMsg)
                    {
                        // TextUtils.isEmpty is true for both null and "", and either falls back to
                        // the generic request_failed string, so a failure always shows some toast.
                        if(TextUtils.isEmpty(errMsg))
                        {
                            ToastUtils.show(StringRes.request_failed, context);
                        }
                        else
                        {
                            ToastUtils.show(errMsg, context);
                        }
                    }

                    @Override
                    public void onRequestDone()
                    {
                    }

                    @Override
                    public void onBind(Disposable d)
                    {
                        // Registering the subscription as soon as it binds lets onDestroy cancel
                        // it even before any response arrives.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void bindPhone(String phoneNo, String smsCode, boolean slideValidated, boolean yiDunValidated, String slideKey, String yiDunKey, String areaCode)
    {
        PhoneCodeRequest request = new PhoneCodeRequest();
        request.setPhoneNumber(phoneNo);
        request.setSmsPhoneCode(smsCode);
        request.setAreaCode(areaCode);
        // Each captcha token is attached only when its flag is true; with both flags false the
        // request carries just the number, SMS code and area code.
        if(slideValidated)
        {
            request.setYdNECaptchaValidate(slideKey);
        }
        if(yiDunValidated)
        {
            request.setYdtoken(yiDunKey);
        }
        ApiClient.getInstance().getService()
                .updatePhone(context.getString(StringRes.request_channel), RequestHeaders.getUserHeaders(this.context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context)
                {
                    @Override
                    public void onSuccess(BaseResponse response)
                    {
                        // Success only notifies the view and shows no toast; the failure branch
                        // below is the only place this request shows a message.
                        view.onPhoneBound();
                    }

                    @Override
                    public void onFailure(String errMsg)
                    {
                        if(TextUtils.isEmpty(errMsg))
                        {
                            ToastUtils.show(StringRes.request_failed, context);
                        }
                        else
                        {
                            ToastUtils.show(errMsg, context);
                        }
                    }

                    @Override
                    public void onRequestDone()
                    {
                    }

                    @Override
                    public void onBind(Disposable d)
                    {
                        disposables.add(d);
                    }
                });
    }
}
