/*
 * Sends a password change request and reports success to a PasswordView. The call runs on the
 * RxJava io scheduler and its result is observed on the Android main thread. Success shows a toast
 * and calls the view, while failure only shows a toast. Subscriptions collected in onBind are
 * cleared in onDestroy, which also drops the view.
 */
package com.alpha.common.ui.activity.personalCenter.loginPassword;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ModifyPasswordRequest;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordPresenterImpl implements PasswordPresenter {
  private final Context context;
  /**
   * Nulled in onDestroy; onSuccess dereferences it without a check.
   */
  private PasswordView view;
  private CompositeDisposable disposables;

  public PasswordPresenterImpl(Context context, @NonNull PasswordView view) {
    this.context = context;
    this.view = view;
    this.disposables = new CompositeDisposable();
  }

  @Override public void onCreate(Bundle savedInstanceState) {

  }

  @Override public void onPause() {

  }

  @Override public void onStart() {

  }

  @Override public void onResume() {

  }

  @Override public void onStop() {

  }

  @Override public void changePassword(ModifyPasswordRequest request) {

    ApiClient.getInstance().getService()
        .modifyPassword(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<BaseResponse>(context) {
          // The BaseResponse body is not inspected: reaching onSuccess counts as a completed
          // change.
          @Override public void onSuccess(BaseResponse baseResponse) {
            ToastUtils.show(StringRes.passwordModified, context);
            view.onSuccess();
          }

          @Override public void onRequestDone() {
          }

          // The view is not told about failures, so the screen stays open; the failure message is
          // shown when present, else a generic one.
          @Override public void onFailure(String s) {
            if (TextUtils.isEmpty(s)) {
              ToastUtils.show(StringRes.requestFailed, context);
            } else {
              ToastUtils.show(s, context);
            }
          }

          @Override public void onBind(Disposable disposable) {
            disposables.add(disposable);
          }
        });

  }

  @Override public void onDestroy() {
    disposables.clear();
    view = null;
  }
}
