/*
 * Drives the settings screen. It shows the logged-in or logged-out state from the saved user token
 * and asks the server for the latest app version. It also logs the user out and clears cached
 * images together with the saved line settings. Each request runs on the io scheduler and delivers
 * on the main thread. Each registers its disposable in the shared CompositeDisposable, so
 * onDestroy cancels whatever is still pending.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.VersionRequest;
import com.obrovan.test.LineSwitchChangeEvent;
import com.obrovan.test.AppVersionInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
        // An empty or missing token counts as logged out.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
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
        VersionRequest request = new VersionRequest();
        // The package name from resources tells the server which app's version to return.
        request.setPackName(context.getString(StringRes.package_name));
        ApiClient.getInstance().getService()
                .getLatestVersion(context.getString(StringRes.api_path), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AppVersionInfo>(context) {
                    @Override
                    public void onSuccess(AppVersionInfo updateInfo) {
                        // A null reply shows nothing and gives no toast.
                        if (updateInfo != null) {
                            view.showUpdateInfo(updateInfo);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty server message falls back to the generic request-failed text.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void clearCache() {
        // Glide's clearDiskCache must not run on the main thread, so the work is done on a new
        // thread. The follow-up runs on the main thread.
        disposables.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
                // The single item only signals that the disk cache is cleared.
                e.onNext(1);
                e.onComplete();
            }
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                // Runs only after the disk cache is cleared: calls show on the line code, base
                // link and saved line set, then points the API client back at the default base
                // URL.
                AppConfig.LINE_CODE.show(context);
                AppConfig.baseLink.show(context);
                AppConfig.serverLinks.show(context);
                ApiClient.getInstance().setBaseUrl(context.getString(StringRes.default_base_url));
                // Subscribers on the default EventBus learn that the active line changed.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LineSwitchChangeEvent());
                view.onCacheCleared();
            }
        }));
    }

    @Override
    public void logout() {
        // Without a token no request is sent, so nothing happens, not even a toast.
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
            ApiClient.getInstance().getService().logout(context.getString(StringRes.api_path), RequestHeaders.getUserHeaders(context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResponse>(context) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Restart, the toast and the view's callback happen only on success.
                            ActivityHelper.restart(context);
                            ToastUtils.showWithDuration(context.getString(StringRes.logout_success), android.widget.Toast.LENGTH_LONG, context);
                            view.onLogoutDone();
                        }

                        @Override
                        public void onRequestDone() {
                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure only a toast is shown; no restart happens and the view is
                            // not told.
                            if (TextUtils.isEmpty(message)) {
                                ToastUtils.show(StringRes.request_failed, context);
                            } else {
                                ToastUtils.show(message, context);
                            }
                        }

                        @Override
                        public void onBind(Disposable d) {
                            disposables.add(d);
                        }

                    });
        }
    }
}
