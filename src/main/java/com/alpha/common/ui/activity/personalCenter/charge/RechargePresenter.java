/*
 * Sends a recharge request for the digital-currency confirmation screen and keeps a list of
 * account records for its RechargeCallback. submitRecharge maps its arguments onto a
 * RechargeRequest and posts it through ApiClient. It calls onRechargeSuccess on success or shows a
 * toast on failure. setRecords stores a list that deliverRecords later passes on, and onDestroy
 * clears the request disposables and drops the callback.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.AccountInfo;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ChargeAction;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RechargeRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter implements RechargeContract {
    private final Context context;
    private CompositeDisposable disposables;
    private RechargeCallback callback;
    /**
     * Null until setRecords is called; deliverRecords does nothing while it is null.
     */
    private ArrayList<AccountInfo> records;

    public RechargePresenter(Context context, @NonNull RechargeCallback callback) {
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
    public void setRecords(ArrayList<AccountInfo> records) {
        this.records = records;
    }

    @Override
    public void deliverRecords() {
        // An empty but non-null list is still delivered.
        if (records != null) {
            this.callback.showRecords(records);
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        callback = null;
    }

    @Override
    public void submitRecharge(double totalFee, String currencyType, String fditchId, String Account, String reParams) {
        RechargeRequest req = new RechargeRequest();
        req.setTotalFee(NumberFormatUtils.format(totalFee));
        req.setRechargeType(currencyType);
        req.setCompanyAccountId(fditchId);
        req.setCurrencyNum(Account);
        // The username is set only for a non-empty value; DigitalFinalActivity always sends a
        // non-empty remark.
        if (!TextUtils.isEmpty(reParams)) {
            req.setRechargeUsername(reParams);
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
                        // The ChargeAction body is not read; any successful response counts as a
                        // completed submission.
                        callback.onRechargeSuccess();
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
}
