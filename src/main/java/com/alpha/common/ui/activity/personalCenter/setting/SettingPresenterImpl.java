package com.alpha.common.ui.activity.personalCenter.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.Disposable;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RxObservable;
import com.obrovan.test.PackRequest;
import com.obrovan.test.EmitterSource;
import com.obrovan.test.ObservableEmitter;
import com.obrovan.test.ThrowingConsumer;
import com.obrovan.test.LineSwitchChangeEvent;
import com.obrovan.test.UpdateInfo;
import com.obrovan.test.Schedulers;

public class SettingPresenterImpl implements SettingPresenter {
    private final Context context;
    private SettingView view;
    private CompositeDisposable disposables;

    public SettingPresenterImpl(Context context, @NonNull SettingView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Login state is decided only by whether a token is stored.
        if (TextUtils.isEmpty(AppConfig.token.get(context))) {
            view.showLoggedOut();
        } else {
            view.showLoggedIn();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }

    @Override
    public void checkUpdate() {
        PackRequest request = new PackRequest();
        request.setPackName(context.getString(StringRes.package_name));
        ApiClient.instance().service()
                .requestUpdate(context.getString(StringRes.api_path), RequestHeaders.build(context), request)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UpdateInfo>(context) {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        if (updateInfo != null) {
                            view.showUpdateInfo(updateInfo);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showRes(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void clearCache() {
        // Clears the Glide cache on a background thread, then resets the line settings on the main
        // thread.
        disposables.add(RxObservable.create(new EmitterSource<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                com.bumptech.glide.Glide.d(context).b();
                e.onNext(1);
                e.onComplete();
            }
        })
        .subscribeOn(Schedulers.d())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeNext(new ThrowingConsumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                // Saved line code, URL and list are wiped so the next fetch falls back to the
                // built-in defaults.
                AppConfig.lineCode.clear(context);
                AppConfig.lineUrl.clear(context);
                AppConfig.lines.clear(context);
                ApiClient.instance().setBaseUrl(context.getString(StringRes.default_base_url));
                // Lets other screens know the active line changed back to the default.
                org.greenrobot.eventbus.EventBus.c().k(new LineSwitchChangeEvent());
                view.onCacheCleared();
            }
        }));
    }

    @Override
    public void logout() {
        // Without a stored token this does nothing: no request and no callbacks.
        if (!TextUtils.isEmpty(AppConfig.token.get(context))) {
            ApiClient.instance().service().logout(context.getString(StringRes.api_path), RequestHeaders.authorized(context))
                    .subscribeOn(Schedulers.c())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResponse>(context) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Restart happens only on success. onFinish shows the toast and calls
                            // the view either way.
                            ActivityHelper.restart(context);
                        }

                        @Override
                        public void onFinish() {
                            ToastUtils.showLongRes(StringRes.logout_success, context);
                            view.onLogoutDone();
                        }

                        @Override
                        public void onError(String message) {
                            if (TextUtils.isEmpty(message)) {
                                ToastUtils.showRes(StringRes.request_failed, context);
                            } else {
                                ToastUtils.show(message, context);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                    });
        }
    }
}
