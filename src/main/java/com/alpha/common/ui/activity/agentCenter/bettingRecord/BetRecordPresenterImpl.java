package com.alpha.common.ui.activity.agentCenter.bettingRecord;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BetLine;
import com.obrovan.test.BetRecordRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取彩种列表
 */
public class BetRecordPresenterImpl implements BetRecordPresenter {
    /**
     * Fetches and caches the lottery list for the bet record filter.
     */
    private final Context context;
    private final ib2 disposables;
    private BetRecordView view;
    private List<BetLine> lotteries;
    /**
     * Defaults to 0, so the first lottery counts as selected once the list is loaded.
     */
    private int selectedIndex;

    public BetRecordPresenterImpl(Context context, @NonNull BetRecordView view) {
        this.context = context;
        this.view = view;
        this.disposables = new ib2();
    }

    @Override
    public List<BetLine> getLotteries() {
        // Never returns null; an empty list stands in until a load succeeds.
        if (lotteries == null) {
            lotteries = new ArrayList<>();
        }
        return lotteries;
    }

    @Override
    public void loadLotteries() {
        // A non-empty cached list is shown without fetching again; there is no refresh after the
        // first success.
        if (lotteries != null && lotteries.size() > 0) {
            view.showLotteryPicker();
        } else {
            BetRecordRequest request = new BetRecordRequest();
            ApiClient.getInstance()
                    .getApiService()
                    .getLotteryList(
                            context.getString(StringRes.apiPath),
                            RequestHeaders.createLotteryHeaders(context),
                            request)
                    .T(eg2.c())
                    .H(fb2.a())
                    .d(new ApiObserver<List<BetLine>>(context) {
                        @Override
                        public void onSuccess(List<BetLine> list) {
                            // An empty result shows a notice and keeps the cache empty, so the
                            // next tap fetches again. A null result and failures do nothing
                            // visible.
                            if (list != null) {
                                if (list.size() > 0) {
                                    lotteries = list;
                                    view.showLotteryPicker();
                                } else {
                                    ToastUtils.showResToast(StringRes.noDataMessage, context);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onSubscribe(jb2 d) {
                            disposables.b(d);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onDestroy() {
        disposables.f();
        view = null;
    }

    @Override
    public String getSelectedLotteryId() {
        // A negative or out-of-range index, or a list that is not loaded yet, yields an empty id.
        if (selectedIndex < 0) {
            return "";
        }
        if (lotteries != null && lotteries.size() > selectedIndex) {
            return lotteries.get(selectedIndex).getLotteryId();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
