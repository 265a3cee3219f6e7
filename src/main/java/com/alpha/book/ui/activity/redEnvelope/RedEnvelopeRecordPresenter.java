/*
 * Fetches red envelope data for one main id and hands it to an EnvelopeRoomListener. One call
 * loads the current user's detail for that envelope; the other loads one page of the envelope's
 * records together with amount and count totals. Both requests run on an IO thread and deliver to
 * the listener on the Android main thread. The subscriptions handed over through onBind go into
 * one shared container, so onDestroy can drop whatever is still pending before it releases the
 * listener.
 */
package com.alpha.book.ui.activity.redEnvelope;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.EnvelopeDetail;
import com.obrovan.test.HbRedpacketRequest;
import com.obrovan.test.HbLiteRequest;
import com.obrovan.test.HbLiteInfo;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedEnvelopeRecordPresenter implements RedEnvelopeWarView{
    private Context context;
    /**
     * Receiver of both results; it is set to null in onDestroy, so this presenter is not reused
     * after that.
     */
    private EnvelopeRoomListener view;
    /**
     * Holds the request subscriptions registered in onBind so they can be cleared together on
     * destroy.
     */
    private CompositeDisposable disposables;

    public RedEnvelopeRecordPresenter(Context context, EnvelopeRoomListener view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void showRoomError(String mainId) {
        // Only the main id goes into the body; the user identity travels in the headers from
        // RequestHeaders.getUserHeaders.
        HbRedpacketRequest request = new HbRedpacketRequest();
        request.setMainId(mainId);

        ApiClient.getInstance()
                .getService()
                .getUserHbInfo("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EnvelopeDetail>(context) {
                    @Override
                    public void onSuccess(EnvelopeDetail info) {
                        // A null body is ignored without telling the listener or showing a toast.
                        if(info!=null){
                            view.onEnvelopeWarInfo(info);

                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        // A null or empty message falls back to the generic network error string;
                        // otherwise the server text is shown unchanged.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Registering here is what lets onDestroy reach this request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void showEnvelopeStatus(int currentPage, int pageSize, boolean isOpen,String mainId) {

        // currentPage and pageSize are copied into the current and size fields with no range
        // check, and isOpen is not sent at all: it is only handed back to the listener with the
        // result.
        HbLiteRequest request = new HbLiteRequest();
        request.setMainId(mainId);
        request.setCurrent(currentPage);
        request.setSize(pageSize);

        ApiClient.getInstance()
                .getService()
                .queryHbLite("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HbLiteInfo>(context) {
                    @Override
                    public void onSuccess(HbLiteInfo info) {
                        if(info!=null){

                            // A missing record list is replaced by an empty ArrayList, so the
                            // listener always receives a non-null list alongside the totals.
                            if(info.getHbLiteInfoListRsps()!=null){
                                view.onEnvelopeWarUpdate(info.getTotal(),isOpen,info.getUserId(), info.getGetAmount(), info.getTotalAmount(),
                                        info.getGetNumbers() , info.getTotalNumber(),info.getHbLiteInfoListRsps());


                            }else {
                                view.onEnvelopeWarUpdate(info.getTotal(),isOpen,info.getUserId(), info.getGetAmount(), info.getTotalAmount(),
                                        info.getGetNumbers() , info.getTotalNumber(),new ArrayList<>());

                            }

                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }


    @Override
    public void onCreate(Bundle savedState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared before the view is nulled, because each onSuccess above calls
        // view without a null check.
        disposables.clear();
        view = null;
    }
}
