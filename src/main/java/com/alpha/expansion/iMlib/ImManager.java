/*
 * onAccountChanged always logs out of ImConnectionManager first, and only then decides whether to
 * reconnect. If a user token is stored, it asks the backend for an IM token on an io thread and
 * handles the answer on the main thread. On success it saves the IM user id, sets the stored
 * nickname and avatar as user info, and then opens the connection with the returned token.
 */
package com.alpha.expansion.iMlib;

import android.content.Context;
import android.text.TextUtils;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RongyunToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

/**
 * Keeps the IM connection on the signed-in account: on every account change (login, logout, and at
 * start) the old session is left and, while signed in, a new one is opened with the token that the
 * backend's rongyun/getToken gives.
 */
public class ImManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ImManager instance = new ImManager();

    public static ImManager getInstance() {
        return instance;
    }

    public void onAccountChanged() {
        Context context = RongIM.getInstance().getApplicationContext();
        ImConnectionManager.getInstance().logout();
        // Logout has already run by this point, so a missing application context or an empty
        // stored user token leaves the app with no IM session at all.
        if (context == null || TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) return;
        ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RongyunToken>(context, false, false) {
                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RongyunToken token) {
                        AppConfig.RONG_USER_ID.put(token.getUserId(), context);
                        ImConnectionManager.getInstance().setUserInfo(context, AppConfig.NICK_NAME.get(context), null, AppConfig.AVATAR_URL.get(context));
                        ImConnectionManager.getInstance().connect(token.getToken(), null);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
