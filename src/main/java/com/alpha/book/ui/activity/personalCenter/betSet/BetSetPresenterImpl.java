/*
 * Loads the lottery types for the bet settings screen in onCreate and pushes them to BetSetView on
 * the main thread; the other lifecycle hooks do nothing. A response without a type list and any
 * failure both end in an empty list, and a failure also shows a toast. onDestroy clears pending
 * requests and drops the view.
 */
package com.alpha.book.ui.activity.personalCenter.betSet;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.LotteryListRequest;
import com.obrovan.test.LotteryType;
import com.obrovan.test.LotteryTypeResponse;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BetSetPresenterImpl implements BetSetPresenter {
    private final Context context;
    private BetSetView view;
    private CompositeDisposable disposables;

    public BetSetPresenterImpl(Context context, @NonNull BetSetView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    private void deliverLotteryTypes(List<LotteryType> types) {
        view.showLotteryTypes(types);
    }

    /**
     * Sent for a null response, a null type list or a failed request, which leaves the activity
     * with zero tabs.
     */
    private void showNoLotteryTypes() {
        view.showLotteryTypes(new ArrayList<>());
    }

    /***
     * @Function: 从网络请求获取游戏数据
     */
    private void loadLotteryTypes() {
        LotteryListRequest data = new LotteryListRequest();
        data.setLotteryType("");

        ApiClient.getInstance().getService()
                .queryLotteryList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryTypeResponse>(context) {
                    @Override
                    public void onSuccess(LotteryTypeResponse response) {
                        // Unlike the lottery screen, an empty but non-null list is passed through
                        // without a toast.
                        if (response != null
                                && response.getLotteryTypeList() != null) {
                            deliverLotteryTypes(response.getLotteryTypeList());
                        } else {
                            showNoLotteryTypes();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A blank failure message falls back to the network-error string.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                        showNoLotteryTypes();
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Collected so onDestroy can cancel an in-flight request.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The only lifecycle hook with work: each call starts one request.
        loadLotteryTypes();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the composite
        // usable. The view is then dropped, which releases the activity.
        disposables.clear();
        view = null;
    }
}
