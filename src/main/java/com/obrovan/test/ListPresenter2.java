/*
 * Loads a chat rank list for a given type and forwards it to a DataCallback2 view. loadByType
 * sends the request on the io scheduler and handles the result on the Android main thread. Each
 * subscription is added through onBind to a shared CompositeDisposable, which onDestroy clears
 * before dropping the view reference.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ListPresenter2 implements TypeListPresenter {
    private final Context context;
    private final CompositeDisposable disposables;
    private DataCallback2 view;

    public ListPresenter2(Context context, DataCallback2 view) {
        this.context = context;
        this.view = view;

        disposables = new CompositeDisposable();
    }

    @Override
    public void loadByType(String type) {
        ChatRankRequest body = new ChatRankRequest();
        body.setType(type);
        body.setNum("");
        ApiClient.getInstance()
                .getService()
                .queryUserChatRank(context.getString(StringIds.requestParam), RequestHeaders.getZoneHeaders(context), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<ChatRankItem>>(context) {
                    @Override
                    public void onSuccess(List<ChatRankItem> list) {
                        // A null or empty list goes to onLoadStarted instead of onDataLoaded, so
                        // each successful response reaches the view through exactly one of these
                        // two calls.
                        if (list != null && list.size() > 0)
                            view.onDataLoaded(list);
                        else
                            view.onLoadStarted();
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty failure message falls back to the fixed loadFailed string
                        // resource.
                        if (TextUtils.isEmpty(message))
                            ToastUtils.show(StringIds.loadFailed, context);
                        else
                            ToastUtils.show(message, context);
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
    public void onDestroy() {
        // Clearing first disposes every subscription registered in onBind; the view is nulled
        // afterwards so the presenter no longer holds a reference to it.
        disposables.clear();

        view = null;
    }
}
