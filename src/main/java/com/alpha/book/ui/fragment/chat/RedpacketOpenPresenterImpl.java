/*
 * Sends the claim request for a red packet and turns the outcome into RedpacketOpenView callbacks.
 * The request runs on the io scheduler and its result is delivered on the main thread. Each
 * subscription is kept in a CompositeDisposable so onDestroy can cancel it before dropping the
 * view. Server error 179 is reported as an emptied packet; other errors show a toast and are
 * reported as a failure.
 */
package com.alpha.book.ui.fragment.chat;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RedpacketRequest;
import com.obrovan.test.RedpacketReceiveResult;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RedpacketOpenPresenterImpl implements RedpacketOpenPresenter {

    private final Context context;

    /**
     * Not final because onDestroy sets it to null; the presenter must not be used after onDestroy.
     */
    private RedpacketOpenView view;

    private CompositeDisposable disposables;


    public RedpacketOpenPresenterImpl(Context context, RedpacketOpenView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }
    

    @Override
    public void requestOpen(String envelopeId, String roomId) {
        RedpacketRequest request = new RedpacketRequest();
        // The envelope id is sent as the red-packet chat id, and roomId as the room id.
        request.setRedpacketChatId(envelopeId);
        request.setRoomId(roomId);
        ApiClient.getInstance()
                 .getService()
                 .receiveRedpacket("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new ApiObserver<RedpacketReceiveResult>(context, false, false) {
                     @Override
                     public void onSuccess(RedpacketReceiveResult response) {
                         // A null response body calls no view method.
                         if (response != null) {
                             view.onOpenSuccess(response);
                         }
                     }

                     @Override
                     public void onServerError(int code, String message) {
                         // 179: no red packet left to open
                         if (179 == code) {
                             view.onRedpacketEmpty();
                         } else {
                             // An empty server message falls back to the generic network error
                             // text.
                             if (TextUtils.isEmpty(message)) {
                                 ToastUtils.show(R.string.network_error, context);
                             } else {
                                 ToastUtils.show(message, context);
                             }
                             view.onOpenFailed();
                         }

                     }

                     @Override
                     public void onRequestDone() {

                     }

                     @Override
                     public void onBind(Disposable d) {
                         // Keeps the subscription so onDestroy can dispose it.
                         disposables.add(d);
                     }

                     @Override
                     public void onFailure(String message) {
                         // An empty message is a network failure; a server's error code comes next
                         // to onServerError, which shows its message.
                         if (TextUtils.isEmpty(message)) {
                             ToastUtils.show(R.string.network_error, context);
                         }
                         view.onOpenFailed();
                     }
                 });
    }
    
    @Override
    public void onDestroy() {
        // Clearing disposes running requests before the view is dropped, so their callbacks don't
        // arrive afterwards. clear, unlike dispose, leaves the composite usable for later
        // requests.
        disposables.clear();
        view = null;
    }
}
