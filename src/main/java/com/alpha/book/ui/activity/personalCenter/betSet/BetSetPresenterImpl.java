package com.alpha.book.ui.activity.personalCenter.betSet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.eg2;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.fb2;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;
import com.obrovan.test.LotteryTypeRequest;
import com.obrovan.test.LotteryType;
import com.obrovan.test.LotteryTypeResponse;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BetSetPresenterImpl implements BetSetPresenter {
    private final Context context;
    private BetSetView view;
    private ib2 disposables;

    public BetSetPresenterImpl(Context context, @NonNull BetSetView view) {
        this.context = context;
        this.view = view;
        this.disposables = new ib2();
    }

    private void deliverLotteryTypes(List<LotteryType> types) {
        view.showLotteryTypes(types);
    }

    private void showNoLotteryTypes() {
        view.showLotteryTypes(new ArrayList<>());
    }

    /***
     * @Function: 从网络请求获取游戏数据
     */
    private void loadLotteryTypes() {
        LotteryTypeRequest data = new LotteryTypeRequest();
        // An empty lottery type is sent in the request.
        data.setLotteryType("");

        ApiClient.getInstance().getApi()
                .getLotteryTypes("lottery-api-tg0502", RequestHeaders.create(context), data)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<LotteryTypeResponse>(context) {
                    @Override
                    public void onSuccess(LotteryTypeResponse response) {
                        // A non-null but empty list is passed through as-is; only a missing list
                        // becomes the empty fallback.
                        if (response != null
                                && response.getLotteryTypeList() != null) {
                            deliverLotteryTypes(response.getLotteryTypeList());
                        } else {
                            showNoLotteryTypes();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Shows the server message when present, otherwise a generic network
                        // error, then falls back to an empty list.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showMessage(msg, context);
                        }
                        showNoLotteryTypes();
                    }

                    @Override
                    public void onSubscribed(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lottery types are requested once, on creation; resume does not reload them.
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
        // Disposes pending requests before clearing the view, so no callback runs after the view
        // is released.
        disposables.f();
        view = null;
    }
}
