/*
 * Fetches one page of the signed-in user's messages and reports the outcome to a MessageListView.
 * loadMessages checks for a stored user id and builds a request holding only the page number and
 * size. It runs the request on the RxJava io scheduler and observes the result on the Android main
 * thread. Each outcome reaches the view through one of three private helpers. Subscriptions
 * collected in onBind are cleared in onDestroy, which also drops the view.
 */
package com.alpha.common.ui.activity.personalCenter.infoNotice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.MessageItem;
import com.obrovan.test.UserMessageRequest;
import com.obrovan.test.UserMessagePage;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageListPresenterImpl implements MessageListPresenter {
  private final Context context;
  /**
   * Nulled in onDestroy; the notify helpers dereference it without a check, so they must not run
   * after that.
   */
  private MessageListView view;
  private CompositeDisposable disposables;

  public MessageListPresenterImpl(Context context, @NonNull MessageListView view) {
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

  @Override public void onDestroy() {
    disposables.clear();
    view = null;
  }

  @Override public void loadMessages(final String type, int current, int size, final boolean isLoadMore) {
    // Without a stored user id no request is sent and no view callback fires; the user only sees
    // the not-logged-in toast.
    if (AppConfig.USER_ID.get(context).isEmpty()) {
      ToastUtils.show(StringRes.notLoggedIn, context);
      return;
    }
    UserMessageRequest request = new UserMessageRequest();
    request.setCurrent(current);
    request.setSize(size);
    // The base URL string and user headers are resolved from the context on every call.
    ApiClient.getInstance().getService().queryUserMessage(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<UserMessagePage>(context) {
          @Override public void onSuccess(UserMessagePage messageResponse) {
            if (messageResponse != null) {
              // A non-null page with no rows goes to showEmpty instead of onMessagesLoaded, so no
              // total is reported in that case.
              if (messageResponse.getMessageList().isEmpty()) {
                notifyEmpty();
              } else {
                notifyLoaded(messageResponse.getTotal(), messageResponse.getMessageList(), isLoadMore);
              }
            } else {
              // A null page is handled like a failure: a toast, then the same empty result that
              // onFailure produces.
              ToastUtils.show(StringRes.dataError, context);
              notifyError(isLoadMore);
            }
          }

          @Override public void onRequestDone() {

          }

          @Override public void onFailure(String s) {
            // Prefer the message from the failure callback; fall back to the generic
            // request-failed text when it is null or empty.
            if (TextUtils.isEmpty(s)) {
              ToastUtils.show(StringRes.requestFailed, context);
            } else {
              ToastUtils.show(s, context);
            }
            notifyError(isLoadMore);
          }

          // Each subscription is registered so onDestroy can clear it along with any others still
          // pending.
          @Override public void onBind(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }
  private void notifyLoaded(int total, List<MessageItem> messageList, boolean isLoadMore) {
    view.onMessagesLoaded(total, messageList, isLoadMore);
  }

  private void notifyEmpty() {
    view.showEmpty();
  }
  /**
   * Reports total 0 with an empty list so the view runs its normal completion path; in the
   * activity's page check 0 ≤ page × 20 always holds, so paging stops.
   */
  private void notifyError(boolean isLoadMore) {
    view.onMessagesLoaded(0, new ArrayList<MessageItem>(), isLoadMore);
  }
}
