package com.alpha.common.ui.activity.personalCenter.infoNotice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.Disposable;
import com.obrovan.test.MessageItem;
import com.obrovan.test.MessageRequest;
import com.obrovan.test.MessageResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads message pages for the signed-in user on a background scheduler and delivers them on the
 * main thread.
 */
public class MessageListPresenterImpl implements MessageListPresenter {
  private final Context context;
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
    // Disposes requests first so no callback reaches the view after it is set to null.
    disposables.f();
    view = null;
  }

  @Override public void loadMessages(final String type, int current, int size, final boolean isLoadMore) {
    // Without a user id, only a toast is shown and no callback reaches the view, so its refreshing
    // and loadingMore flags stay set.
    if (AppConfig.userStore.getUserId(context).isEmpty()) {
      ToastUtils.showRes(StringRes.notLoggedIn, context);
      return;
    }
    MessageRequest request = new MessageRequest();
    // The type argument is never put into the request.
    request.setCurrent(current);
    request.setSize(size);
    ApiClient.getInstance().getApi().getMessageList(context.getString(StringRes.apiBase), RequestHeaders.tokenHeaders(context), request)
        .subscribeOn(Schedulers.c())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<MessageResponse>(context) {
          @Override public void onResult(MessageResponse messageResponse) {
            if (messageResponse != null) {
              // An empty list goes to showEmpty, not onMessagesLoaded, so the view's loading flags
              // are not cleared.
              if (messageResponse.getMessageList().isEmpty()) {
                notifyEmpty();
              } else {
                notifyLoaded(messageResponse.getTotal(), messageResponse.getMessageList(), isLoadMore);
              }
            } else {
              ToastUtils.showRes(StringRes.dataError, context);
              notifyError(isLoadMore);
            }
          }

          @Override public void onFinish() {

          }

          @Override public void onFailure(String s) {
            if (TextUtils.isEmpty(s)) {
              ToastUtils.showRes(StringRes.requestFailed, context);
            } else {
              ToastUtils.showText(s, context);
            }
            // An empty result with total 0 lets the view reset its flags and stop paging.
            notifyError(isLoadMore);
          }

          @Override public void onSubscribe(Disposable disposable) {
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
  private void notifyError(boolean isLoadMore) {
    view.onMessagesLoaded(0, new ArrayList<MessageItem>(), isLoadMore);
  }
}
