/*
 * Sends share requests to the API and shows the outcome on screen. Both BetView methods build a
 * request object that carries the target room IDs. They get the service from the ApiClient
 * singleton, passing the API host string and the user's headers. Each call runs on the io
 * scheduler and its answer is delivered on the main thread. One observer shape handles both
 * answers: on success a toast and then BettingShareView.onShare, on failure a toast only.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Shares today's win (betShare/shareTodayBetWin) or one order (betShare/shareRecord) to chat rooms. */
public class BettingSharePresenter implements BetView {
    private final Context context;
    private final BettingShareView view;

    public BettingSharePresenter(Context context, BettingShareView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void showError(String roomIds) {
        ShareBetWinRequest request = new ShareBetWinRequest();
        request.setRoomIds(roomIds);
        ApiClient.getInstance().getService()
                .shareTodayBetWin(context.getString(StringRes.api_host), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer());
    }

    @Override
    public void showResult(String id, String roomIds) {
        ShareRecordRequest request = new ShareRecordRequest();
        request.setUserBettingRecordId(id);
        request.setRoomIds(roomIds);
        ApiClient.getInstance().getService()
                .shareRecord(context.getString(StringRes.api_host), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer());
    }

    /**
     * Builds a new observer for each request. Because the share calls use observeOn(mainThread),
     * its callbacks may touch the view and show toasts.
     */
    private ApiObserver<BaseResponse> observer() {
        return new ApiObserver<BaseResponse>(context) {
            @Override
            public void onBind(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // The toast shows first, then onShare, both on the main thread.
                ToastUtils.show(com.alpha.tg050201.R.string.share_success, context);
                view.onShare();
            }

            @Override
            public void onFailure(String msg) {
                // TextUtils.isEmpty covers both null and "", so an empty server message falls back
                // to the generic network-error text and the toast is never blank.
                ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(StringRes.network_error) : msg, context);
            }

            @Override
            public void onRequestDone() {
            }
        };
    }
}
