/*
 * Sends the verification request and routes the outcome to the view or to a toast.
 * requestVerification builds the request body, runs the call on the io scheduler and delivers the
 * result on the main thread. Success goes to the view and failure goes to a toast. Each
 * subscription is added to a composite when it binds, so onDestroy can dispose in-flight calls
 * before dropping the view reference.
 */
package com.alpha.common.ui.activity.forgetPassword;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UserCodeResult;
import com.obrovan.test.UserCodeRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class VerifyUserPresenterImpl implements VerifyUserPresenter {
    private CompositeDisposable disposables;

    private final Context context;

    private VerifyUserView view;

    public VerifyUserPresenterImpl(Context context, @NonNull VerifyUserView verifyUserView) {
        this.context = context;
        this.view = verifyUserView;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void requestVerification(String str, String str2) {
        UserCodeRequest verifyRequest = new UserCodeRequest();
        verifyRequest.setUserCode(str);
        verifyRequest.setLaterFourNum(str2);
        // The endpoint path comes from a string resource and is sent with user headers built from
        // the context.
        ApiClient.getInstance().getService().sendPasswordUserCode(this.context.getString(StringRes.verify_user_api), RequestHeaders.getUserHeaders(this.context), verifyRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<UserCodeResult>(this.context) {
            @Override
            public void onRequestDone() {
            }

            @Override
            public void onSuccess(UserCodeResult userInfo) {
                VerifyUserPresenterImpl.this.view.onUserVerified(userInfo);
            }

            @Override
            public void onFailure(String str3) {
                // An empty failure message falls back to the generic request-failed string.
                if (TextUtils.isEmpty(str3)) {
                    ToastUtils.show(StringRes.request_failed, VerifyUserPresenterImpl.this.context);
                } else {
                    ToastUtils.show(str3, VerifyUserPresenterImpl.this.context);
                }
            }

            @Override
            public void onBind(Disposable subscription) {
                // Keeping the disposable lets onDestroy cancel the call before the view is
                // cleared.
                VerifyUserPresenterImpl.this.disposables.add(subscription);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks, and the view is cleared afterwards so it is no
        // longer referenced.
        this.disposables.dispose();
        this.view = null;
    }

    /**
     * The remaining lifecycle hooks need no work in this presenter.
     */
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
