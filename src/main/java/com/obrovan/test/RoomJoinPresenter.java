/*
 * Checks a chat room password with the server and, on success, asks the supplied Refreshable to
 * refresh. Each request runs on the IO scheduler and reports back on the main thread. Its
 * subscription goes into a CompositeDisposable that onDestroy clears, so requests still in flight
 * stop reporting once the presenter is done.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RoomJoinPresenter implements RoomJoinView {
    private final Context context;
    private Refreshable refreshable;
    private CompositeDisposable disposables;

    public RoomJoinPresenter(Context context, Refreshable refreshable) {
        this.context = context;
        this.refreshable = refreshable;
        disposables = new CompositeDisposable();
    }

    @Override
    public void joinRoom(String roomNo, String password) {
        RoomPasswordRequest request = new RoomPasswordRequest();
        request.setRoomId(roomNo);
        // The password is sent only in the form PasswordEncryptor returns, never as typed.
        request.setPassword(PasswordEncryptor.encrypt(password));
        ApiClient.getInstance().getService().checkChatRoomPassword("lottery-api-tg0502", RequestHeaders.getZoneHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        refreshable.refresh();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty or null server message falls back to the generic network error
                        // text, so the user always sees a toast.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Collecting each subscription lets onDestroy cancel every request still
                        // in flight.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending requests and leaves the container usable, unlike dispose.
        // Clearing first means no success callback can reach refreshable after it is set to null
        // below.
        disposables.clear();
        refreshable = null;
    }
}
