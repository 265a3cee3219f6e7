package com.alpha.common.ui.activity.personalCenter.infoNotice;

import com.obrovan.test.Notice;

import java.util.List;

/**
 * Receives paged notice results or the empty state.
 */
public interface NoticeView {
  void onNoticesLoaded(int total, List<Notice> noticeList, boolean isLoadMore);

  void showEmpty();
}
