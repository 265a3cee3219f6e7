/*
 * Runs three API requests for a red-packet menu page and hands each result to the MenuPageView:
 * onMessage asks for the unclaimed red packets in a room, onStart requests sign-in, and onStop
 * requests the customer-service info. All three go through call, which runs the request on the io
 * scheduler and delivers the result on the main thread. call also keeps each subscription so
 * onDestroy can clear it, and shows a toast on failure.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of a red-packet menu page: onMessage(roomId) looks up the user's unclaimed red packets,
 * onStart signs in (menu id 5), onStop asks for the customer-service link (menu id 8).
 */
public class MenuPresenter implements MessageListener2 {
    private final Context context;
    private final MenuPageView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MenuPresenter(Context context, MenuPageView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onMessage(String roomId) {
        UserIdRequest req = new UserIdRequest();
        // The user id is set only when one is stored; otherwise the request goes out with just the
        // room id.
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(context))) {
            req.setUserId(AppConfig.USER_ID.get(context));
        }
        req.setRoomId(roomId);
        call(ApiClient.getInstance().getService().queryUnclaimedRedpacket("lottery-api-tg0502",
                RequestHeaders.getUserHeaders(context), req), result -> {
            // Only a non-empty list reaches the view, together with the result's type and
            // condition text; a null result, a null list or an empty list gives the no-red-packet
            // toast instead.
            if (result != null && result.getUnclaimedRedpacketRsp() != null && result.getUnclaimedRedpacketRsp().size() > 0) {
                view.showRedPacket(result.getType(), result.getUnclaimedRedpacketRsp(), result.getConditionDesc());
            } else {
                ToastUtils.show(R.string.no_red_packet, context);
            }
        });
    }

    @Override
    public void onStart() {
        call(ApiClient.getInstance().getService().signIn("lottery-api-tg0502",
                RequestHeaders.getGuestHeaders(context)), view::onUserExpInfo);
    }

    @Override
    public void onStop() {
        call(ApiClient.getInstance().getService().queryQrcodesAndServicer("lottery-api-tg0502",
                RequestHeaders.getZoneHeaders(context)), view::onServicerInfo);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes every request still running, so no callback reaches the view after
        // this; the container can still accept new requests.
        disposables.clear();
    }

    private <T> void call(Observable<ApiResponse<T>> request, io.reactivex.functions.Consumer<T> onSuccess) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<T>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(T data) {
                        try {
                            onSuccess.accept(data);
                        } catch (Exception e) {
                            // Consumer.accept may throw a checked exception, so it is wrapped in a
                            // RuntimeException to leave this method.
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty or null message falls back to the generic network-error text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }
}
