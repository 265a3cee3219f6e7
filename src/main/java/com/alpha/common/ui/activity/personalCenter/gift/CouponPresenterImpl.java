package com.alpha.common.ui.activity.personalCenter.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.AppSettings;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.CourtesyExchangeRequest;
import com.obrovan.test.CourtesyExchangeResponse;
import com.obrovan.test.Disposable;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.JsonParser;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.SendCodeRequest;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TypeToken;
import com.obrovan.test.UserConfig;

/**
 * Same request pattern as the gift presenter, adding a phone code to exchanges and a send-code
 * call.
 */
public class CouponPresenterImpl implements CouponPresenter {
    private final Context context;
    private CouponView view;
    private final CompositeDisposable disposables;

    public CouponPresenterImpl(Context context, @NonNull CouponView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void exchangeCoupon(String courtesyId, String conditionId, String phoneCode, String type, String ydtoken) {
        CourtesyExchangeRequest request = new CourtesyExchangeRequest();
        request.setCourtesyId(courtesyId);
        request.setConditionId(conditionId);
        // The phone code is always set, even when null or empty.
        request.setPhoneCode(phoneCode);
        if (!TextUtils.isEmpty(type)) {
            request.setType(type);
        }
        // The token is sent only when anti-cheat was enabled in onCreate.
        if (antiCheatEnabled) {
            request.setYdtoken(ydtoken);
        }
        ApiClient.getInstance().getService().exchangeCourtesy(context.getString(StringRes.app_code), RequestHeaders.getTokenHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CourtesyExchangeResponse>(false, context) {

                    @Override
                    public void onSuccess(CourtesyExchangeResponse t) {
                        // Only the total prize is updated; a null response leaves the view
                        // untouched.
                        if (t != null) {
                            view.setTotalPrize(t.getTotalPrize());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        if (TextUtils.isEmpty(e)) {
                            ToastUtils.showToast(StringRes.request_failed, context);
                        } else {
                            ToastUtils.showToast(e, context);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same config parsing as the gift presenter: the flag defaults to false without a stored
        // config.
        if (!TextUtils.isEmpty(AppSettings.USER_CONFIG.getValue(context))) {
            JsonParser jsonParser = new JsonParser();
            UserConfig userConfig = jsonParser.fromJson(AppSettings.USER_CONFIG.getValue(context), new TypeToken<UserConfig>() {
            }.getType());
            if (userConfig != null && userConfig.getRealNameAct() != null) {
                antiCheatEnabled = userConfig.getRealNameAct().isAntiCheatFlag();
                if (antiCheatEnabled) {
                    CaptchaManager.startVerification(context, userConfig.getProductNumber());
                }
            }
        }
    }

    @Override
    public void sendCode(String phoneNumber, String conditionId, String courtesyId) {
        SendCodeRequest request = new SendCodeRequest();
        request.setPhoneNumber(phoneNumber);
        // Type is fixed to "1" for every send-code request from this screen.
        request.setType("1");
        request.setConditionId(conditionId);
        request.setCourtesyId(courtesyId);
        // User id and area code are set unconditionally, unlike the list requests that skip an
        // empty user id.
        request.setUserId(AppSettings.USER_ID.getValue(context));
        request.setAreaCode(AppSettings.AREA_CODE.getValue(context));
        ApiClient.getInstance().getService().sendCode(context.getString(StringRes.app_code), RequestHeaders.getHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        // The response body is not inspected; any success callback counts as the
                        // code being sent.
                        view.onCodeSent();
                    }

                    @Override
                    public void onError(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(StringRes.request_failed, context);
                        } else {
                            ToastUtils.showToast(message, context);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public boolean isAntiCheatEnabled() {
        return antiCheatEnabled;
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
        // Cancel subscriptions before clearing the view so no callback runs against a null view.
        disposables.dispose();
        view = null;
    }

    private boolean antiCheatEnabled;
}
