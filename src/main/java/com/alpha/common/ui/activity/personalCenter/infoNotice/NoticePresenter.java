/*
 * Declares the paged notice request a screen issues, beside the BaseView hooks.
 */
package com.alpha.common.ui.activity.personalCenter.infoNotice;

import com.obrovan.test.BaseView;

public interface NoticePresenter extends BaseView {
  void loadNotices(String type, int current, int size, boolean isLoadMore);
}
