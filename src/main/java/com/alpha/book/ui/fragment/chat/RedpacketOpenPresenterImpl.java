package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;
import com.obrovan.test.RedpacketOpenRequest;
import com.obrovan.test.RedpacketOpenResult;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ToastUtils;

/**
 * Sends the open request and reports the outcome to the RedpacketOpenView.
 */
public class RedpacketOpenPresenterImpl implements RedpacketPresenter {

    private final Context context;

    private RedpacketOpenView view;

    private ib2 disposables;


    public RedpacketOpenPresenterImpl(Context context, RedpacketOpenView view) {
        this.context = context;
        this.view = view;
        disposables = new ib2();
    }
    

    @Override
    public void requestOpen(String envelopeId, String roomId) {
        RedpacketOpenRequest request = new RedpacketOpenRequest();
        request.setRedpacketChatId(envelopeId);
        request.setRoomId(roomId);
        ApiClient.getInstance()
                 .getService()
                 .openRedpacket("lottery-api-tg0502", RequestHeaders.build(context), request)
                 .T(eg2.c())
                 .H(fb2.a())
                 .d(new ApiObserver<RedpacketOpenResult>(context, false, false) {
                     @Override
                     public void onSuccess(RedpacketOpenResult response) {
                         // A null success body reaches neither callback, so any pulse animation
                         // keeps running.
                         if (response != null) {
                             view.onOpenSuccess(response);
                         }
                     }

                     @Override
                     public void onFailure(int code, String message) {
                         // 179: no red packet left to open
                         if (179 == code) {
                             view.onRedpacketEmpty();
                         } else {
                             // Without a server message, a generic network error is shown instead.
                             if (TextUtils.isEmpty(message)) {
                                 ToastUtils.showResource(R.string.network_error, context);
                             } else {
                                 ToastUtils.showMessage(message, context);
                             }
                             view.onOpenFailed();
                         }

                     }

                     @Override
                     public void onFinish() {

                     }

                     @Override
                     public void onSubscribed(jb2 d) {
                         // Every subscription is tracked so that onDestroy can cancel requests
                         // still in flight.
                         disposables.b(d);
                     }

                     @Override
                     public void onMessage(String message) {

                     }
                 });
    }
    
    @Override
    public void onDestroy() {
        disposables.f();
        // Nulling view stops later callbacks from reaching a destroyed fragment; requestOpen must
        // not be called after this.
        view = null;
    }
}
