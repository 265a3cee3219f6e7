/*
 * Builds a RoomPasswordRequest and sends it through the shared ApiClient service with the user's
 * headers. The reply is handled on the main thread: success calls the view's onSuccess, and
 * failure shows a toast. Every request's Disposable goes into one CompositeDisposable, which
 * onDestroy clears.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** checkChatRoomPassword: an accepted password tells the view; a refused one shows the server's message. */
public class RoomPasswordPresenterImpl implements RoomPasswordPresenter {
    private final Context context;
    private final RoomPasswordView view;
    /**
     * Collects each call's subscription as onBind hands it over, so one clear cancels all requests
     * still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RoomPasswordPresenterImpl(Context context, RoomPasswordView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void verifyPassword(String roomId, String password) {
        RoomPasswordRequest request = new RoomPasswordRequest();
        request.setRoomId(roomId);
        request.setPassword(password);
        ApiClient.getInstance().getService().checkChatRoomPassword("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        view.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A null or empty server message falls back to the network_error string,
                        // so the toast is never blank.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(R.string.network_error) : msg, context);
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // clear disposes the held requests but leaves the composite usable, so verifyPassword can
        // still be called afterwards.
        disposables.clear();
    }
}
