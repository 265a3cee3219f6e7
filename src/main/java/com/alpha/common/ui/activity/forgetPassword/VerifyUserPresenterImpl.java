package com.alpha.common.ui.activity.forgetPassword;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BackgroundSchedulers;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SubscriptionBag;
import com.obrovan.test.SubscriptionHandle;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UiSchedulers;
import com.obrovan.test.UserInfo;
import com.obrovan.test.VerifyRequest;

public class VerifyUserPresenterImpl implements VerifyUserPresenter {
    /**
     * Holds every request subscription so that onDestroy can dispose all of them together.
     */
    private SubscriptionBag disposables;

    private final Context context;

    private VerifyUserView view;

    public VerifyUserPresenterImpl(Context context, @NonNull VerifyUserView verifyUserView) {
        this.context = context;
        this.view = verifyUserView;
        this.disposables = new SubscriptionBag();
    }

    @Override
    public void requestVerification(String str, String str2) {
        VerifyRequest verifyRequest = new VerifyRequest();
        verifyRequest.setUserCode(str);
        verifyRequest.setLaterFourNum(str2);
        // The request runs on a worker thread and its callbacks are delivered on the main thread,
        // so the view and toasts are touched only on the UI thread.
        ApiClient.getInstance().getService().postVerify(this.context.getString(StringRes.verify_user_api), RequestHeaders.getHeaders(this.context), verifyRequest).subscribeOn(BackgroundSchedulers.worker()).observeOn(UiSchedulers.mainThread()).subscribe(new ApiObserver<UserInfo>(this.context) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // view is null after onDestroy; this is reached only if the subscription was not
                // disposed by then.
                VerifyUserPresenterImpl.this.view.onUserVerified(userInfo);
            }

            @Override
            public void onError(String str3) {
                // An empty server message falls back to the generic request-failed string.
                if (TextUtils.isEmpty(str3)) {
                    ToastUtils.showRes(StringRes.request_failed, VerifyUserPresenterImpl.this.context);
                } else {
                    ToastUtils.showText(str3, VerifyUserPresenterImpl.this.context);
                }
            }

            @Override
            public void onSubscribed(SubscriptionHandle subscription) {
                VerifyUserPresenterImpl.this.disposables.add(subscription);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks; clearing view drops the activity reference.
        this.disposables.dispose();
        this.view = null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }
}
