/*
 * Callback the message presenter uses to deliver a loaded page or an empty state.
 */
package com.alpha.common.ui.activity.personalCenter.infoNotice;

import com.obrovan.test.MessageItem;

import java.util.List;

public interface MessageListView {
  void onMessagesLoaded(int total, List<MessageItem> messageList, boolean isLoadMore);

  void showEmpty();
}
