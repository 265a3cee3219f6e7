/*
 * Extends BaseView with updating one message by position, showing an error, and showing, hiding or
 * querying an empty state.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;
import com.obrovan.test.ChatRoomInfo;

public interface ChatStateView extends BaseView {
    void updateMessage(int pos, String str, ChatRoomInfo entity);

    void showError(String lastErrorMsg);

    void hideEmptyState();

    boolean isEmpty();

    void showEmptyState();
}
