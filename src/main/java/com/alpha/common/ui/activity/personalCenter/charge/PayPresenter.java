/*
 * Carries out the payment steps behind PayContract. submitRecharge builds a RechargeRequest whose
 * fields depend on the charge type and posts it through ApiClient. It then hands the returned
 * ChargeAction and the values it was called with to PayCallback.onRechargeCreated. payByAlipay
 * runs the Alipay SDK's PayTask off the main thread and calls onPaySuccess on a success status,
 * and openCustomerService fetches a service URL and opens it. All subscriptions collect in one
 * CompositeDisposable that onDestroy clears before dropping the callback; the other lifecycle
 * hooks do nothing.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.ChargeAction;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.PayResult;
import com.obrovan.test.RechargeRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.QrcodesAndServicer;
import com.obrovan.test.ToastUtils;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter implements PayContract {
    private final Context context;
    /**
     * Holds the subscription of each Alipay run and each disposable the API observers receive in
     * onBind; it is cleared only in onDestroy.
     */
    private CompositeDisposable disposables;
    private PayCallback callback;

    public PayPresenter(Context context, @NonNull PayCallback callback) {
        this.context = context;

        this.callback = callback;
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
    public void payByAlipay(final Activity activity, final String orderInfo) {
        // PayTask runs on a fresh thread from Schedulers.newThread(), and its result map is
        // observed on the main thread, where the callback is invoked.
        disposables.add(Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> source) throws Exception {
                PayTask alipay = new PayTask(activity);
                // The map is emitted once and the stream completes, so the consumer runs at most
                // once per payByAlipay call.
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                source.onNext(result);
                source.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) {
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        // Only a result status equal to the literal "9000" reaches onPaySuccess;
                        // any other status, null included, ends with no callback and no message.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            callback.onPaySuccess();
                        }
                    }
                }));
    }

    @Override
    public void openCustomerService() {
        // Asks the server for QR codes and a customer-service contact, then acts on the contact's
        // URL on the main thread.
        ApiClient.getInstance()
                .getService()
                .queryQrcodesAndServicer(
                        context.getString(StringRes.site_code),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<QrcodesAndServicer>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(QrcodesAndServicer rsp) {
                        // A null response or servicer shows the unavailable toast. A servicer
                        // whose URL is empty or does not start with http is ignored without any
                        // message.
                        if (rsp != null && rsp.getServicer() != null) {
                            if (!TextUtils.isEmpty(rsp.getServicer().getUrl()) &&
                                    (rsp.getServicer().getUrl().startsWith("http")
                                            || rsp.getServicer().getUrl().startsWith("https"))) {
                                KeyboardUtils.openUrl(context, rsp.getServicer().getUrl());
                            }
                        } else {
                            ToastUtils.show(StringRes.customer_service_unavailable, context);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A non-empty server message is shown as is; otherwise the generic
                        // request-failed text is used.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void submitRecharge(double totalFee, final String charge, final String channelId, final String extra, String branchCode, String bankCode, String nickName) {
        RechargeRequest req = new RechargeRequest();
        if ("01".equals(charge)) {
            // The amount is sent as the string NumberFormatUtils.format returns, while
            // onRechargeCreated below receives the original double.
            req.setTotalFee(NumberFormatUtils.format(totalFee));
            req.setRechargeType(charge);
            req.setCompanyAccountId(branchCode);
            if (!TextUtils.isEmpty(nickName)) {
                req.setRechargeUsername(nickName);
            }
        } else {
            req.setTotalFee(NumberFormatUtils.format(totalFee));
            req.setRechargeType(charge);
            req.setChannelId(channelId);
            req.setBankCode(bankCode);
        }

        ApiClient.getInstance()
                .getService()
                .recharge(
                        context.getString(StringRes.site_code),
                        RequestHeaders.getUserHeaders(context),
                        req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ChargeAction>(false, context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ChargeAction action) {
                        // charge, channelId and extra are echoed back unchanged, extra included,
                        // although extra never goes into the request.
                        callback.onRechargeCreated(charge, action, totalFee, channelId, extra);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears the collected subscriptions and drops the callback; the empty hooks above leave
        // this as the only teardown.
        disposables.clear();
        callback = null;
    }
}
