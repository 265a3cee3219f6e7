/*
 * Sends a request to receive a red packet in a room and reports the outcome for one list position
 * to a RedPacketView. The request runs on the IO scheduler and answers on the main thread. Its
 * subscription is kept so onDestroy can cancel it before dropping the view.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.RedPacketContract;
import com.obrovan.test.RedpacketRequest;
import com.obrovan.test.RedpacketReceiveResult;
import com.obrovan.test.RedPacketView;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedPacketPresenter implements RedPacketContract {
    private final Context context;
    private RedPacketView view;
    private CompositeDisposable disposables;

    public RedPacketPresenter(Context context, RedPacketView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }


    @Override
    public void grabRedPacket(final int position, String redPacketId, String roomId) {
        RedpacketRequest request = new RedpacketRequest();
        request.setRedpacketChatId(redPacketId);
        request.setRoomId(roomId);
        ApiClient.getInstance().getService().receiveRedpacket("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RedpacketReceiveResult>(context) {

                               @Override
                               public void onSuccess(RedpacketReceiveResult result) {
                                   // A null success result is ignored, and the view hears nothing.
                                   if (result != null) {
                                       view.onItemProcessing(position, result);
                                   }
                               }

                               // This handler does nothing. Outcomes reach the view only through
                               // onSuccess and onServerError.
                               @Override
                               public void onFailure(String message) {

                               }

                               @Override
                               public void onServerError(int code, String message) {
                                   // A toast is shown first in every case, using the generic
                                   // network error text when the message is empty.
                                   if (TextUtils.isEmpty(message)) {
                                       ToastUtils.show(R.string.network_error, context);
                                   } else {
                                       ToastUtils.show(message, context);
                                   }
                                   // Code 179 calls onItemFailed for the position and 307 calls
                                   // onAllItemsFailed. Any other server code calls onItemSuccess
                                   // for the position.
                                   if (179 == code) {
                                       view.onItemFailed(position);
                                   } else if (307 == code) {
                                       view.onAllItemsFailed();
                                   } else {
                                       view.onItemSuccess(position);
                                   }
                               }

                               @Override
                               public void onBind(Disposable d) {
                                   disposables.add(d);
                               }

                               @Override
                               public void onRequestDone() {

                               }
                           }
                );
    }

    /**
     * Must be the last call: the view is nulled, and clearing the subscriptions stops pending
     * callbacks from reaching it.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
