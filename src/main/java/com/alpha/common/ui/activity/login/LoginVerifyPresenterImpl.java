/*
 * Does the network side of the verify page: it sends the verification code, logs in, and fetches a
 * service link when a login refused with code 256 carries no phone to bind. Each request is built
 * with the api_switch string and the user headers. Each one runs on the io scheduler, reports on
 * the main thread, and is added to disposables through onBind. Results go back only through
 * LoginVerifyView calls, so onDestroy disposes the pending requests before it drops the view.
 */
package com.alpha.common.ui.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alpha.common.StringRes;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.BindUserInfo;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import com.obrovan.test.LoginEvent;
import com.obrovan.test.LoginResult;
import com.obrovan.test.PhoneCodeRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.QrcodesAndServicer;
import com.obrovan.test.ToastUtils;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginVerifyPresenterImpl implements LoginVerifyPresenter {
    /**
     * Not final, because onDestroy sets it to null.
     */
    private LoginVerifyView view;
    private final Context context;
    /**
     * Collects the disposable of each request this presenter starts, so that all of them can be
     * cancelled at once.
     */
    private final CompositeDisposable disposables;

    /**
     * The activity passes itself for both arguments, so the context can also host the AlertDialog
     * built in showContactDialog.
     */
    public LoginVerifyPresenterImpl(Context context, @NonNull LoginVerifyView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * Handles the positive answer of the contact dialog: it dismisses the dialog, then asks the
     * server for the service link.
     */
    private void onDialogConfirm(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        fetchServicer();
    }

    /**
     * Shown when a login refused with code 256 carries no phone to bind. Confirm leads to
     * fetchServicer; cancel or a back press only closes the dialog.
     */
    private void showContactDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(StringRes.service_notice);
        dialog.setMessage(StringRes.error_service_fail);
        dialog.setPositiveButton(StringRes.confirm, (dialogInterface, which) -> onDialogConfirm(dialogInterface, which));

        dialog.setNegativeButton(StringRes.cancel, (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Second half of a round trip: the view's click has already checked the code. This checks
     * again and asks the view to build the form, which comes back through requestLogin.
     */
    @Override
    public void confirmLogin() {
        if (view.hasPhoneCode()){
            view.submitLogin();
        }
    }

    /**
     * Passes the service link to the view only when the reply holds one. A missing reply or link
     * shows the no-backup-URL toast. A failure shows the server text, or the network message when
     * that text is empty.
     */
    public void fetchServicer() {
        String url = context.getString(StringRes.api_switch);
        ApiClient.getInstance()
                .getService()
                .queryQrcodesAndServicer(url, RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<QrcodesAndServicer>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(QrcodesAndServicer home) {
                        if (home != null && home.getServicer() != null) {
                            view.openServicerLink(home.getServicer());
                        } else {
                            ToastUtils.show(StringRes.error_no_backup_url, context);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringRes.error_network, context);
                        }else{
                            ToastUtils.show(errorMessage, context);
                        }
                    }
                });
    }

    /**
     * codeType and userId are passed through untouched, and the area code is read from the app
     * configuration for this context. Only a success reaches onCodeSent, so after a failure the
     * send button stays enabled and no countdown runs.
     */
    @Override
    public void sendVerifyCode(String phoneNumber, String codeType, String userId) {
        PhoneCodeRequest form = new PhoneCodeRequest();
        form.setPhoneNumber(phoneNumber);
        form.setType(codeType);
        form.setUserId(userId);
        form.setAreaCode(AppConfig.AREA_CODE.get(context));

        String url = context.getString(StringRes.api_switch);
        ApiClient.getInstance()
                .getService()
                .smsYunXinPhoneAlt(url, RequestHeaders.getUserHeaders(context), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.onCodeSent();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringRes.error_network, context);
                        }else{
                            ToastUtils.show(errorMessage, context);
                        }
                    }
                });
    }

    @Override
    public void requestLogin(com.obrovan.test.LoginRequest loginForm) {
        String url = context.getString(StringRes.api_switch);
        ApiClient.getInstance()
                .getService()
                .login(url, RequestHeaders.getUserHeaders(context), loginForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LoginResult>(context) {
                    // onLoginSuccess runs from onSuccess, so the page closes only after a
                    // successful login response.
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    // A null body is ignored and the page stays open. Otherwise the login is saved
                    // first. Then a LoginEvent with the user id, code, level name, balance and
                    // expand code is posted on the default EventBus. Only after that is the page
                    // closed through onLoginSuccess.
                    @Override
                    public void onSuccess(LoginResult response) {
                        if (response != null) {
                            ActivityHelper.saveLogin(context, response);

                            LoginEvent event = new LoginEvent();
                            event.setUserId(response.getUserId());
                            event.setUserCode(response.getUserCode());
                            event.setLevelName(response.getLevelName());
                            event.setBalance(response.getBalance());
                            event.setExpandCode(response.getExpandCode());

                            EventBus.getDefault().post(event);

                            view.onLoginSuccess();
                        }
                    }

                    // For code 256 the error text is parsed as JSON into BindUserInfo. With a
                    // phone, the view is asked to bind it; with no text, no object or no phone,
                    // the contact dialog opens. Any other code shows the server text, or the
                    // network message when that text is empty.
                    @Override
                    public void onServerError(int code, String errorMessage) {
                        view.hideLoading();

                        if (256 == code) {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                Gson parser = new Gson();
                                BindUserInfo bindUser = parser.fromJson(
                                        errorMessage,
                                        new TypeToken<BindUserInfo>() {
                                        }.getType()
                                );

                                if (null == bindUser || TextUtils.isEmpty(bindUser.getPhone())) {
                                    showContactDialog();
                                } else {
                                    view.onBindRequired(bindUser.getPhone(), bindUser.getUserId());
                                }
                            } else {
                                showContactDialog();
                            }
                        } else {
                            if (TextUtils.isEmpty(errorMessage)) {
                                ToastUtils.show(StringRes.error_network, context);
                            } else {
                                ToastUtils.show(errorMessage, context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        view.hideLoading();

                        // A refused login's message is shown by onServerError; an empty one is a network failure.
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringRes.error_network, context);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onResume() {

    }

    /**
     * Disposing first cancels the requests that would call back into the view. The view is then
     * released so the presenter no longer holds the activity.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();

        view = null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Forwards to the view, which finishes the activity.
     */
    @Override
    public void closePage() {
        view.closePage();
    }

}
