/*
 * Presenter behind the avatar screen. It fetches the selectable head images and submits the chosen
 * avatar URL through ApiClient, doing the network work on the IO scheduler and handling results on
 * the main thread. Every subscription goes into one CompositeDisposable, which onDestroy clears
 * before dropping the view. After a successful save, the URL is written to AppConfig.AVATAR_URL
 * before the view is told, and the activity reads that stored value when it refreshes the avatar.
 */
package com.alpha.common.ui.activity.personalCenter.changeUserIcon;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UpdateUserImgRequest;
import com.obrovan.test.HeadImage;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ChangeUserIconPresenterImpl implements ChangeUserIconPresenter {

    private ChangeUserIconView view;
    private final Context context;
    /**
     * Collects the subscriptions from loadIcons and saveIcon so a single clear() in onDestroy
     * disposes whatever is still pending.
     */
    private CompositeDisposable disposables;

    public ChangeUserIconPresenterImpl(Context context, @NonNull ChangeUserIconView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadIcons() {
        // This request has no body; it sends only the API version string and the user headers. The
        // returned list goes directly to view.showIcons.
        ApiClient.getInstance()
                .getService().queryHeadImgs(context.getString(StringRes.api_version), RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<HeadImage>>(context) {
                    @Override
                    public void onSuccess(List<HeadImage> result) {
                        view.showIcons(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A null or empty failure message falls back to the generic request_failed
                        // text.
                        if (TextUtils.isEmpty(msg))
                            ToastUtils.show(StringRes.request_failed, context);
                        else
                            ToastUtils.show(msg, context);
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
    public void saveIcon(String url) {
        final UpdateUserImgRequest request = new UpdateUserImgRequest();
        // The request object carries only the chosen image URL, passed in through setString.
        request.setString(url);
        ApiClient.getInstance()
                .getService().updateUserImg(context.getString(StringRes.api_version), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Persisting before calling onIconSaved is required: the activity's
                        // onIconSaved reloads the avatar and updates the instant-messaging profile
                        // from AppConfig.AVATAR_URL, so reversing these two steps would show and
                        // sync the old icon.
                        AppConfig.AVATAR_URL.put(url, context);
                        view.onIconSaved();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg))
                            ToastUtils.show(StringRes.request_failed, context);
                        else
                            ToastUtils.show(msg, context);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registering here lets onDestroy cancel a save that is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // After clearing subscriptions the view reference is dropped, so this instance should not
        // be used for further requests.
        disposables.clear();
        view = null;
    }
}
