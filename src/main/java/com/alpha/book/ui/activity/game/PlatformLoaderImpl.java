/*
 * Fetches the platform list from the play index service on an IO thread and delivers it on the
 * main thread to a PlatformsListener, skipping null or empty results. Failures show a toast with
 * the server's message, or a generic network error when there is none. Each subscription is added
 * to a CompositeDisposable, so a new load cancels the previous one, and onDestroy cancels
 * everything and drops the listener.
 */
package com.alpha.book.ui.activity.game;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.PlatformInfo;
import com.obrovan.test.PlayQueryRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PlatformLoaderImpl implements PlatformLoader {

    private final Context context;
    private PlatformsListener callback;
    private CompositeDisposable disposables;
    public PlatformLoaderImpl(Context context, PlatformsListener callback) {
        this.context = context;
        this.callback = callback;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadPlatforms() {
        // clear disposes earlier requests but leaves the container usable, unlike dispose in
        // onDestroy.
        disposables.clear();

        PlayQueryRequest query = new PlayQueryRequest();
        // isMain is sent as an empty string rather than left unset.
        query.setIsMain("");

        ApiClient.getInstance().getService()
                .queryPlayIndex("lottery-3rd-party-tg0502", RequestHeaders.getUserHeaders(context), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<PlatformInfo>>(context, false, false) {

                    @Override
                    public void onSuccess(List<PlatformInfo> data) {
                        if(data != null && data.size() > 0){
                            callback.onPlatformsLoaded(data);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onFailure(String error) {
                        // A null or empty message falls back to the network error string.
                        if(TextUtils.isEmpty(error)){
                            ToastUtils.show(R.string.network_error, context);
                        }else
                            ToastUtils.show(error, context);
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Registering the subscription here is what lets clear and dispose cancel
                        // it.
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After dispose, the container disposes anything added later, so a load started after
        // onDestroy is cancelled as soon as it binds.
        disposables.dispose();
        callback = null;
    }
}
