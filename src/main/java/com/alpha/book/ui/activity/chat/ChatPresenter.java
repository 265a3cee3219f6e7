/*
 * A single call keyed by room id, returning nothing to the caller directly.
 */
package com.alpha.book.ui.activity.chat;

/** Loads the conversation partners of a room for the conversation-list screen. */
public interface ChatPresenter {
    void handleChatId(String roomId);
}
