/*
 * Backs the coupon screen by building request objects, sending them through the shared ApiClient
 * service on an IO thread and delivering results to the CouponView on the main thread. onCreate
 * reads the stored user configuration to set antiCheatEnabled, and exchangeCoupon consults that
 * flag, so onCreate must run before an exchange for the flag to apply. Each subscription is added
 * to one CompositeDisposable that onDestroy disposes before dropping the view. Failures on both
 * calls show the server message as a toast, or a generic request-failed string when the message is
 * empty.
 */
package com.alpha.common.ui.activity.personalCenter.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.GetCourtesyRequest;
import com.obrovan.test.CourtesyReward;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.JsonParser;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.PhoneCodeRequest;
import com.obrovan.test.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.obrovan.test.UserConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponPresenterImpl implements CouponPresenter {
    private final Context context;
    /**
     * Not final because onDestroy clears it; request callbacks write to it when each response
     * arrives.
     */
    private CouponView view;
    /**
     * Collects each request's Disposable through onBind so onDestroy can cancel all outstanding
     * calls at once.
     */
    private final CompositeDisposable disposables;

    public CouponPresenterImpl(Context context, @NonNull CouponView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void exchangeCoupon(String courtesyId, String conditionId, String phoneCode, String type, String ydtoken) {
        GetCourtesyRequest request = new GetCourtesyRequest();
        request.setCourtesyId(courtesyId);
        request.setConditionId(conditionId);
        request.setPhoneCode(phoneCode);
        // An empty or null type is left unset on the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(type)) {
            request.setType(type);
        }
        // ydtoken is attached only while the flag read in onCreate is true; otherwise it is
        // dropped even if the caller supplies one.
        if (antiCheatEnabled) {
            request.setYdtoken(ydtoken);
        }
        ApiClient.getInstance().getService().getCourtesy(context.getString(StringRes.app_code), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CourtesyReward>(false, context) {

                    @Override
                    public void onSuccess(CourtesyReward t) {
                        if (t != null) {
                            view.setTotalPrize(t.getTotalPrize());
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        if (TextUtils.isEmpty(e)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(e, context);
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
    public void onCreate(Bundle savedInstanceState) {
        // Nothing happens when no user configuration is stored, so antiCheatEnabled keeps its
        // default of false.
        if (!TextUtils.isEmpty(AppConfig.USER_CONFIG.get(context))) {
            JsonParser jsonParser = new JsonParser();
            UserConfig userConfig = jsonParser.fromJson(AppConfig.USER_CONFIG.get(context), new TypeToken<UserConfig>() {
            }.getType());
            // Both the parsed config and its real-name section must exist; if either is missing
            // the flag stays unchanged and CaptchaManager is not initialised.
            if (userConfig != null && userConfig.getRealNameAct() != null) {
                antiCheatEnabled = userConfig.getRealNameAct().isAntiCheatFlag();
                if (antiCheatEnabled) {
                    // Initialisation happens only when the flag is on, using the product number
                    // from the same config.
                    CaptchaManager.initAntiCheat(context, userConfig.getProductNumber());
                }
            }
        }
    }

    @Override
    public void sendCode(String phoneNumber, String conditionId, String courtesyId) {
        PhoneCodeRequest request = new PhoneCodeRequest();
        request.setPhoneNumber(phoneNumber);
        request.setType("1");
        request.setConditionId(conditionId);
        request.setCourtesyId(courtesyId);
        request.setUserId(AppConfig.USER_ID.get(context));
        request.setAreaCode(AppConfig.AREA_CODE.get(context));
        ApiClient.getInstance().getService().smsYunXinPhoneAlt(context.getString(StringRes.app_code), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onCodeSent();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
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
        // Disposing before clearing view cancels the requests registered via onBind, so their
        // callbacks stop before the reference is dropped.
        disposables.dispose();
        view = null;
    }

    /**
     * Defaults to false and is written only by onCreate; exchangeCoupon and isAntiCheatEnabled
     * both read it.
     */
    private boolean antiCheatEnabled;
}
