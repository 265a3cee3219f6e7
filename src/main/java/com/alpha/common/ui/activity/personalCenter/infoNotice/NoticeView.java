/*
 * Callback the notice presenter uses to deliver a page of notices or an empty state.
 */
package com.alpha.common.ui.activity.personalCenter.infoNotice;

import com.obrovan.test.AdvisoryEssay;

import java.util.List;

public interface NoticeView {
  void onNoticesLoaded(int total, List<AdvisoryEssay> noticeList, boolean isLoadMore);

  void showEmpty();
}
