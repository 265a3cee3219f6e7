/*
 * Fetches one page of notices of a given type and reports the outcome to a NoticeView. loadNotices
 * builds a request with the type, page number and size. It adds the user id only when one is
 * stored, so a request is sent even without one. The call runs on the RxJava io scheduler with
 * results observed on the Android main thread. Each outcome reaches the view through one of three
 * private helpers, and onDestroy clears the subscriptions gathered in onBind and drops the view.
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
import com.obrovan.test.AdvisoryEssay;
import com.obrovan.test.AnnounceEssayRequest;
import com.obrovan.test.AnnounceEssayPage;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticePresenterImpl implements NoticePresenter {
  private final Context context;
  /**
   * Nulled in onDestroy; the notify helpers dereference it without a check.
   */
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

  @Override public void onDestroy() {
    disposables.clear();
    view = null;
  }

  @Override public void loadNotices(final String type, int current, int size, final boolean isLoadMore) {
    AnnounceEssayRequest request = new AnnounceEssayRequest();
    request.setType(type);
    request.setCurrent(current);
    request.setSize(size);
    // There is no login gate here: an empty user id just leaves that request field unset.
    if (!TextUtils.isEmpty(AppConfig.USER_ID.get(context)))
      request.setUserId(AppConfig.USER_ID.get(context));
    ApiClient.getInstance().getService().queryAnnounceEssayList(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<AnnounceEssayPage>(context) {
          @Override public void onSuccess(AnnounceEssayPage noticeResponse) {
            if (noticeResponse != null) {
              // A non-null page with no rows goes to showEmpty, so no total reaches
              // onNoticesLoaded.
              if (noticeResponse.getList().isEmpty()) {
                notifyEmpty();
              } else {
                notifyLoaded(noticeResponse.getTotal(), noticeResponse.getList(), isLoadMore);
              }
            } else {
              // A null page is handled like a failure: a toast, then the same empty result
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

          @Override public void onBind(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }
  private void notifyLoaded(int total, List<AdvisoryEssay> noticeList, boolean isLoadMore) {
    view.onNoticesLoaded(total, noticeList, isLoadMore);
  }

  private void notifyEmpty() {
    view.showEmpty();
  }
  /**
   * Reports total 0 with an empty list and keeps isLoadMore, so the view can finish whichever kind
   * of load ended.
   */
  private void notifyError(boolean isLoadMore) {
    view.onNoticesLoaded(0, new ArrayList<AdvisoryEssay>(), isLoadMore);
  }
}
