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
import com.obrovan.test.Notice;
import com.obrovan.test.NoticeRequest;
import com.obrovan.test.NoticeResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads notice pages on a background scheduler and delivers the results on the main thread.
 */
public class NoticePresenterImpl implements NoticePresenter {
  private final Context context;
  private NoticeView view;
  private CompositeDisposable disposables;

  public NoticePresenterImpl(Context context, @NonNull NoticeView view) {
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

  /**
   * Disposes pending requests before view is cleared, so a result arriving after destroy does not
   * reach the null view.
   */
  @Override public void onDestroy() {
    disposables.f();
    view = null;
  }

  @Override public void loadNotices(final String type, int current, int size, final boolean isLoadMore) {
    NoticeRequest request = new NoticeRequest();
    request.setType(type);
    request.setCurrent(current);
    request.setSize(size);
    // The user id is sent only when one is stored; without it the request still goes out.
    if (!TextUtils.isEmpty(AppConfig.userStore.getUserId(context)))
      request.setUserId(AppConfig.userStore.getUserId(context));
    ApiClient.getInstance().getApi().getNoticeList(context.getString(StringRes.apiBase), RequestHeaders.basicHeaders(context), request)
        .subscribeOn(Schedulers.c())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<NoticeResponse>(context) {
          @Override public void onResult(NoticeResponse noticeResponse) {
            if (noticeResponse != null) {
              // An empty page goes to showEmpty instead of onNoticesLoaded, even on load-more, so
              // the view's loading flags stay set.
              if (noticeResponse.getList().isEmpty()) {
                notifyEmpty();
              } else {
                notifyLoaded(noticeResponse.getTotal(), noticeResponse.getList(), isLoadMore);
              }
            } else {
              // A null response is handled like a failure: a toast, then an empty result.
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
            // Reports an empty result so the view can clear its loading state and stop paging.
            notifyError(isLoadMore);
          }

          @Override public void onSubscribe(Disposable disposable) {
            // Tracked so onDestroy can dispose the request.
            disposables.add(disposable);
          }
        });
  }
  private void notifyLoaded(int total, List<Notice> noticeList, boolean isLoadMore) {
    view.onNoticesLoaded(total, noticeList, isLoadMore);
  }

  private void notifyEmpty() {
    view.showEmpty();
  }
  private void notifyError(boolean isLoadMore) {
    view.onNoticesLoaded(0, new ArrayList<Notice>(), isLoadMore);
  }
}
