/*
 * Presenter that, given a mainId, either opens it straight away or first submits a red-packet
 * request for it and opens it only after the server accepts. The subscription goes into a
 * CompositeDisposable that onDestroy disposes. onDestroy also clears listener, which is why every
 * callback checks it for null. setMainId must run before handleFlags, or a null id is sent and
 * opened.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LotteryPresenter3
        implements MainIdPresenter {

    private final Context context;
    private String mainId;
    private MainIdView listener;

    private CompositeDisposable disposables;

    public LotteryPresenter3(Context context, MainIdView listener) {
        this.context = context;
        this.listener = listener;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        listener = null;
    }

    private void requestLottery() {
        HbRedpacketRequest request = new HbRedpacketRequest();
        request.setMainId(mainId);
        // Network work runs on Schedulers.io() and results arrive on the Android main thread, so
        // listener and toast calls happen on the UI thread.
        ApiClient.getInstance()
                .getService()
                .receiveHbRedpacket("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // onSubmitSuccess fires before openMain, and both use the same mainId.
                        if (listener != null) {
                            listener.onSubmitSuccess();
                            listener.openMain(mainId);
                        }
                    }

                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        // 1805 and 1804 each map to their own listener call. Any other code shows
                        // errorMsg as a toast, or the network_error string when errorMsg is null
                        // or empty.
                        if (1805 == errorCode) {
                            if (listener != null) {
                                listener.onInsufficientBalance();
                            }
                        }
                        else if (1804 == errorCode) {
                            if (listener != null) {
                                listener.onDrawRejected();
                            }
                        }
                        else {
                            if (TextUtils.isEmpty(errorMsg)) {
                                ToastUtils.show(R.string.network_error, context);
                            }
                            else {
                                ToastUtils.show(errorMsg, context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Collecting the disposable lets onDestroy cancel a request in flight.
                        // Once the composite is disposed, anything added later is disposed at
                        // once.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Null flags are handled, because "1".equals(null) is false; for example (null, "0") or ("1",
     * "1") skip the request and open mainId directly.
     */
    @Override
    public void handleFlags(String switchFlag, String feedbackFlag) {
        // only "1" / "0" needs the server round trip before opening
        if ("1".equals(switchFlag)
                && "0".equals(feedbackFlag)) {
            requestLottery();
        }
        else {
            if (listener != null) {
                listener.openMain(mainId);
            }
        }
    }

    @Override
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
}
