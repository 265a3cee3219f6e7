/*
 * Loads the lottery type list for the tab view and works out which tab to select from a code
 * stored earlier by showMessage. clear resets the selection to -1, sends the list request, and
 * runs updateSelectedIndex in doOnNext before results are moved to the main thread, so
 * selectedIndex is final by the time onSuccess reads it. On success the tabs are shown and loading
 * is dismissed after a delay based on the size of the first type's lottery list; on failure
 * loading is dismissed and empty tabs are shown. Calls must go showMessage then clear for a
 * selection to match, and onDestroy cancels tracked work and releases the view.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 彩种
 */

public class LotteryTypePresenter implements ChatRoomView {

    private final Context context;

    private final CompositeDisposable disposables;

    /**
     * Set to null in onDestroy.
     */
    private LotteryTabsView view;
    /**
     * Code stored by showMessage and matched against each type's code on the next load.
     */
    private String lotteryTypeCode;
    /**
     * Position of the matching type in the loaded list, or -1 when nothing matched.
     */
    private int selectedIndex;

    public LotteryTypePresenter(Context context, LotteryTabsView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * 获取选中的彩种在列表中的位置
     */
    private void updateSelectedIndex(ApiResponse<LotteryTypeResponse> responseData) throws Exception {
        // A linear scan where the first match wins; for example codes [a, b, c] with stored code
        // "b" give index 1. With no code, no data or no match the value is left as clear set it.
        if (!TextUtils.isEmpty(lotteryTypeCode) && responseData != null && responseData.getData() != null) {
            final LotteryTypeResponse response = responseData.getData();
            if (response.getLotteryTypeList() != null && response.getLotteryTypeList().size() > 0) {
                int index = 0;
                for (LotteryType type : response.getLotteryTypeList()) {
                    if (lotteryTypeCode.equals(type.getCode())) {
                        selectedIndex = index;
                        return;
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public void clear() {
        // Reset before the request so that a response with no matching code leaves the selection
        // at -1.
        selectedIndex = -1;
        LotteryListRequest lotteryTypeRequest = new LotteryListRequest();
        lotteryTypeRequest.setLotteryType("");
        ApiClient.getInstance().getService().queryLotteryList(context.getString(StringRes.request_param), RequestHeaders.getUserHeaders(context), lotteryTypeRequest)
                .subscribeOn(Schedulers.io())
                .doOnNext(responseData -> updateSelectedIndex(responseData))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryTypeResponse>(context, true) {
                    @Override
                    public void onSuccess(LotteryTypeResponse typeListResponse) {
                        if (typeListResponse != null) {
                            // The index computed in doOnNext goes out together with the list.
                            view.showLotteryTabs(typeListResponse.getLotteryTypeList(), selectedIndex);
                            // Hide the loading indicator after a delay that grows with the number of lotteries
                            disposables.add(Observable.just(1)
                                    .delay(typeListResponse.getLotteryTypeList() == null || typeListResponse.getLotteryTypeList().isEmpty() || typeListResponse.getLotteryTypeList().get(0).getLotteryList() == null ? 0 : typeListResponse.getLotteryTypeList().get(0).getLotteryList().size() * 15, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(integer -> {
                                        dismissLoading();
                                    }));
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the view gets no tabs and index -1, and the message or the
                        // generic request-failed string is shown.
                        dismissLoading();
                        view.showLotteryTabs(null, -1);
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Tracking the request disposable lets onDestroy cancel it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing cancels both the request and any pending delayed dismissal before the view is
        // released.
        disposables.clear();
        view = null;
    }

    @Override
    public void showMessage(String lotteryTypeCode) {
        // Only stores the code; it takes effect on the next call to clear.
        this.lotteryTypeCode = lotteryTypeCode;
    }
}
