/*
 * Loads a lottery's history page by page and hands each result to LotteryView.onLotteryLoaded on
 * the main thread. requestPage answers the view after a success and after onFailure. It uses
 * notifyEmpty on a failure or on a reply without a lottery, so the screen can clear its loading
 * flags. reloadFirstPage answers only when a reply carries a lottery and is silent otherwise.
 * lastLottery keeps the last lottery delivered for those empty answers, and disposables holds
 * every subscription until onDestroy.
 */
package com.alpha.common.ui.activity.lottery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.PrizeHistoryRequest;
import com.obrovan.test.PrizeHistoryPage;
import com.obrovan.test.LotteryInfo;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LotteryPresenterImpl implements LotteryPresenter {
    private final Context context;
    private LotteryView view;
    private CompositeDisposable disposables;
    /**
     * Starts as an empty LotteryInfo rather than null, so a notifyEmpty before any successful load
     * still hands the view an object.
     */
    private LotteryInfo lastLottery = new LotteryInfo();

    public LotteryPresenterImpl(Context context, @NonNull LotteryView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * Stores the lottery before forwarding it, so a later empty answer repeats this header.
     */
    private void notifyLottery(LotteryInfo lottery, List<LotteryHistoryItem> historyItemList, boolean isLoadMore) {
        lastLottery = lottery;
        view.onLotteryLoaded(lottery, historyItemList, isLoadMore);
    }

    private void notifyEmpty(boolean isLoadMore) {
        // The last lottery delivered is passed again, so the header keeps what it showed (and
        // the view's getters are not called on null).
        view.onLotteryLoaded(lastLottery, null, isLoadMore);
    }

    /**
     * Sends the same request as requestPage, but its observer is built with two extra false flags.
     * A failure does nothing and a reply without a lottery is dropped, so the view hears of it
     * only on success.
     */
    @Override
    public void reloadFirstPage(String lotteryId, int pageNum, int pageSize, boolean isLoadMore) {
        PrizeHistoryRequest form = new PrizeHistoryRequest();
        form.setLotteryId(lotteryId);
        form.setPageNum(pageNum);
        form.setPageSize(pageSize);

        String url = context.getString(StringRes.api_switch);
        ApiClient.getInstance()
                .getService()
                .queryPrizeHistoryList(url, RequestHeaders.getUserHeaders(context), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PrizeHistoryPage>(context, false, false) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(PrizeHistoryPage response) {
                        if (response != null && response.getLottery() != null) {
                            notifyLottery(
                                    response.getLottery(),
                                    response.getPrizeHistoryList(),
                                    isLoadMore
                            );
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onResume() {

    }

    /**
     * Disposing first stops the pending page requests; the view reference is dropped afterwards.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();

        view = null;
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

    /**
     * pageNum and pageSize go to the server as given. The view passes 20 and keeps track of the
     * page number itself.
     */
    @Override
    public void requestPage(String lotteryId, int pageNum, int pageSize, boolean isLoadMore) {
        PrizeHistoryRequest form = new PrizeHistoryRequest();
        form.setLotteryId(lotteryId);
        form.setPageNum(pageNum);
        form.setPageSize(pageSize);

        String url = context.getString(StringRes.api_switch);
        ApiClient.getInstance()
                .getService()
                .queryPrizeHistoryList(url, RequestHeaders.getUserHeaders(context), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PrizeHistoryPage>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);

                    }

                    @Override
                    public void onSuccess(PrizeHistoryPage response) {
                        if (response != null && response.getLottery() != null) {
                            notifyLottery(
                                    response.getLottery(),
                                    response.getPrizeHistoryList(),
                                    isLoadMore
                            );
                        } else {
                            // A reply with no lottery still answers the view. That clears
                            // refreshing and loadingMore, and on a load-more it rolls the page
                            // number back.
                            notifyEmpty(isLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringRes.error_network, context);
                        } else {
                            ToastUtils.show(errorMessage, context);
                        }
                        // After the toast the view gets an empty answer, so a failed load-more of
                        // page 4 returns the view's counter to 3 and hides the footer.
                        notifyEmpty(isLoadMore);
                    }
                });
    }
}
