/*
 * Backs the trial registration screen: loadPlayAccount fetches a generated account for the view to
 * show, and registerUser posts it with the already encrypted password as a RegisterRequest. Both
 * calls run on the io scheduler and report on the main thread, adding their Disposable to a shared
 * CompositeDisposable. onDestroy clears that container before dropping the view. A successful
 * registration stores the login through ActivityHelper and broadcasts a LoginEvent on the default
 * EventBus, while the view is told to finish from onRequestDone. The other lifecycle hooks do
 * nothing.
 */
package com.alpha.common.ui.activity.register;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.LoginEvent;
import com.obrovan.test.PlayAccountInfo;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.RegisterResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenterImpl implements RegisterPresenter {

    private final Context context;
    private final CompositeDisposable disposables;
    private RegisterView view;

    public RegisterPresenterImpl(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * The password arrives already encrypted by the caller; user type is fixed to "09", and the
     * expand and area codes are sent empty.
     */
    @Override
    public void registerUser(String playAccount, String encryptedPassword) {
        RegisterRequest request = new RegisterRequest();
        request.setUserCode(playAccount);
        request.setPassword(encryptedPassword);
        request.setUserType("09");
        request.setExpandCode("");
        request.setAreaCode("");
        ApiClient.getInstance()
                .getService()
                .registerUser(context.getString(StringRes.apiParam), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RegisterResult>(context) {

                    @Override
                    public void onSuccess(RegisterResult data) {
                        // The loading indicator is hidden before the null check, so it goes away
                        // even when data is null.
                        ActivityHelper.showLoading(context, false);
                        // With null data nothing is saved and no event is posted.
                        if (data != null) {
                            ActivityHelper.saveLogin(context, data);
                            // Only these five fields are copied into the event; the rest of the
                            // result is kept only through saveLogin.
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.setUserId(data.getUserId());
                            loginEvent.setUserCode(data.getUserCode());
                            loginEvent.setLevelName(data.getLevelName());
                            loginEvent.setBalance(data.getBalance());
                            loginEvent.setExpandCode(data.getExpandCode());
                            org.greenrobot.eventbus.EventBus.getDefault().post(loginEvent);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                        // The view is nulled by onDestroy; clearing the disposables there keeps
                        // this callback from running afterward.
                        view.onRegisterSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void loadPlayAccount() {
        ApiClient.getInstance().getService().getPlayAccount(context.getString(StringRes.apiParam), RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PlayAccountInfo>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(PlayAccountInfo data) {
                        // A null body shows a toast and leaves the account text empty, so the form
                        // cannot be submitted.
                        if (data != null) {
                            view.showPlayAccount(data.getPlayAccount());
                        } else {
                            ToastUtils.show(StringRes.playAccountUnavailable, context);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * The hooks from onCreate through onStop have no work; only onDestroy releases anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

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
        // Cleared before the view is dropped, so no pending response reaches a null view.
        disposables.clear();
        view = null;
    }
}
