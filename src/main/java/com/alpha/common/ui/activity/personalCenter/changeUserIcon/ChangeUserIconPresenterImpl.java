package com.alpha.common.ui.activity.personalCenter.changeUserIcon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.eg2;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.fb2;
import com.obrovan.test.AppSettings;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.StringParam;
import com.obrovan.test.IconItem;

import java.util.List;

/**
 * Presenter for changing the user icon. The view reference is kept only until onDestroy.
 */
public class ChangeUserIconPresenterImpl implements ChangeUserIconPresenter {

    private ChangeUserIconView view;
    private final Context context;
    /**
     * All request subscriptions are collected here so they can be disposed together on destroy.
     */
    private ib2 disposables;

    public ChangeUserIconPresenterImpl(Context context, @NonNull ChangeUserIconView view) {
        this.context = context;
        this.view = view;
        disposables = new ib2();
    }

    @Override
    public void loadIcons() {
        ApiClient.getInstance()
                .getApi().getIconList(context.getString(StringRes.api_version), RequestHeaders.create(context))
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<List<IconItem>>(context) {
                    @Override
                    public void onSuccess(List<IconItem> result) {
                        // The list is passed on as received, so a null or empty result reaches the
                        // view unchanged.
                        view.showIcons(result);
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        // A null or empty message falls back to the generic request-failed string.
                        if (TextUtils.isEmpty(msg))
                            ToastUtils.show(StringRes.request_failed, context);
                        else
                            ToastUtils.showText(msg, context);
                    }

                    @Override
                    public void v(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void s() {

                    }
                });
    }

    @Override
    public void saveIcon(String url) {
        final StringParam request = new StringParam();
        // The URL goes into the request as is, even when it is empty.
        request.setString(url);
        ApiClient.getInstance()
                .getApi().updateUserIcon(context.getString(StringRes.api_version), RequestHeaders.create(context), request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The URL is stored locally before the view is told, because onIconSaved
                        // reads USER_ICON back from settings.
                        AppSettings.USER_ICON.set(url, context);
                        view.onIconSaved();
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        if (TextUtils.isEmpty(msg))
                            ToastUtils.show(StringRes.request_failed, context);
                        else
                            ToastUtils.showText(msg, context);
                    }

                    @Override
                    public void v(jb2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void s() {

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
        // Requests are disposed first, then the view is cleared, so no late response calls a null
        // view.
        disposables.f();
        view = null;
    }
}
