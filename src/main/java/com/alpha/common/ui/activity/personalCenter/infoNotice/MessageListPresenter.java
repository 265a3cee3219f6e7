/*
 * Declares the paged message request a list screen issues, alongside the BaseView hooks.
 */
package com.alpha.common.ui.activity.personalCenter.infoNotice;

import com.obrovan.test.BaseView;

public interface MessageListPresenter extends BaseView {
  void loadMessages(String type, int current, int size, boolean isLoadMore);
}
