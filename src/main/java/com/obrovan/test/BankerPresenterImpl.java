/*
 * Sends one create-room request for a lottery and returns the answer to the screen through
 * ResultCallback3. grabBanker fills a CreateRoomRequest with the lottery id, banker money and
 * speech mode, runs the call on the io scheduler and delivers it on the main thread. Success
 * passes the created room; failure shows a toast and passes null. onDestroy drops the
 * subscriptions gathered in onBind and clears the callback, so later answers go nowhere.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Grabs the banker seat: creates a banker room (createLotteryRoom) and hands its information to the callback. */
public class BankerPresenterImpl implements BankerPresenter {
    private final Context context;
    private ResultCallback3 callback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BankerPresenterImpl(Context context, ResultCallback3 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void grabBanker(long lotteryId, double amount, String type) {
        CreateRoomRequest request = new CreateRoomRequest();
        request.setLotteryId(lotteryId);
        request.setBankerMoney(amount);
        request.setSpeechMode(type);
        ApiClient.getInstance().getService().createLotteryRoom("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CreatedRoom>(context) {
                    @Override
                    public void onSuccess(CreatedRoom room) {
                        // callback is null after onDestroy, so a response that arrives late is
                        // dropped instead of reaching a closed screen.
                        if (callback != null) callback.onResult(room);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty message falls back to the network_error string; null then tells
                        // the callback that the grab failed.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(R.string.network_error) : msg, context);
                        if (callback != null) callback.onResult(null);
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

    /** Nothing here polls: the grab is one request. */
    @Override
    public void startPolling() {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        callback = null;
    }
}
