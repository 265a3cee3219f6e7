package com.alpha.book.ui.activity.banker;

import android.content.Context;
import android.os.Bundle;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.CategoryRequest;
import com.obrovan.test.LotteryInfo;
import com.obrovan.test.RequestHeaders;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the lotteries of one type for BankerZoneActivity; every outcome calls back so the activity
 * clears its loading flag.
 */
public class BankerZonePresenterImpl implements BankerZonePresenter {
    private Context context;
    private BankerZoneView view;
    private CompositeDisposable disposables;

    public BankerZonePresenterImpl(Context context, BankerZoneView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }

    /**
     * Uses showBankers so a failure clears the list rather than keeping stale items.
     */
    private void showEmptyBankers() {
        view.showBankers(new ArrayList<>());
    }

    // 按类型编码请求彩种列表
    @Override
    public void loadBankers(String lotteryCode) {
        CategoryRequest request = new CategoryRequest();
        request.setCode(lotteryCode);

        ApiClient.getInstance().getService().queryRoomLotterys("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<LotteryInfo>>(context) {
                    @Override
                    public void onSuccess(List<LotteryInfo> infos) {
                        // Null is passed through as is; the view decides to keep its items.
                        view.showBankersNullable(infos);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showEmptyBankers(); //new ArrayList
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


}
