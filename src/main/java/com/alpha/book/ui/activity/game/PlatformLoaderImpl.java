package com.alpha.book.ui.activity.game;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.DisposableBag;
import com.obrovan.test.DisposableHandle;
import com.obrovan.test.PlatformInfo;
import com.obrovan.test.PlatformQuery;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UiSchedulers;
import com.obrovan.test.WorkSchedulers;

import java.util.List;

public class PlatformLoaderImpl implements PlatformLoader {

    private final Context context;
    private PlatformsListener callback;
    private DisposableBag disposables;
    public PlatformLoaderImpl(Context context, PlatformsListener callback) {
        this.context = context;
        this.callback = callback;
        this.disposables = new DisposableBag();
    }

    @Override
    public void loadPlatforms() {
        // Disposes any earlier request, so two overlapping loads never both deliver.
        disposables.clear();

        PlatformQuery query = new PlatformQuery();
        // An empty isMain is sent so that both main and other platforms come back.
        query.setIsMain("");

        ApiClient.getInstance().getService()
                .getThirdPartyPlatforms("lottery-3rd-party-tg0502", RequestHeaders.build(context), query)
                .subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ApiObserver<List<PlatformInfo>>(context, false, false) {

                    @Override
                    public void onSuccess(List<PlatformInfo> data) {
                        // An empty or null result is dropped without notifying, so the caller
                        // keeps its current data.
                        if(data != null && data.size() > 0){
                            callback.onPlatformsLoaded(data);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(String error) {
                        // A blank error message falls back to the generic network error text.
                        if(TextUtils.isEmpty(error)){
                            ToastUtils.showRes(R.string.network_error, context);
                        }else
                            ToastUtils.showText(error, context);
                    }

                    @Override
                    public void onSubscribe(DisposableHandle disposable) {
                        disposables.add(disposable);
                    }
                });
    }
}
