package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ListPresenter2 implements TypeListPresenter {
    private final Context context;
    /**
     * Each request handle is added here in onBind, and onDestroy calls f() on all of them
     * together.
     */
    private final ib2 disposables;
    private DataCallback2 view;

    public ListPresenter2(Context context, DataCallback2 view) {
        this.context = context;
        this.view = view;

        disposables = new ib2();
    }

    @Override
    public void loadByType(String type) {
        TypeRequest body = new TypeRequest();
        body.setType(type);
        body.setNum("");
        ApiClient.getInstance()
                .getService()
                .listByType(context.getString(StringIds.requestParam), RequestHeaders.getZoneHeaders(context), body)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<List<Conversation2>>(context) {
                    @Override
                    public void onSuccess(List<Conversation2> list) {
                        // A null or empty list goes to onLoadStarted, not onDataLoaded.
                        if (list != null && list.size() > 0)
                            view.onDataLoaded(list);
                        else
                            view.onLoadStarted();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A missing server message falls back to the generic load-failed text.
                        if (TextUtils.isEmpty(message))
                            ToastUtil.showRes(StringIds.loadFailed, context);
                        else
                            ToastUtil.showText(message, context);
                    }

                    @Override
                    public void onBind(jb2 disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        disposables.f();

        // Drops the view reference, so the presenter no longer holds it once destroyed.
        view = null;
    }
}
