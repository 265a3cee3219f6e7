/*
 * Declares the operations a chat screen offers to whatever drives it. It reads the sending state
 * and the typed input, and loads, trims and clears the message list. It inserts and updates media
 * entries, and sets the title, hint, draft, mode, popup and send controls. No implementation is
 * shown. showMessages, getMessages and removeMessage share the BetItem list type, and the media
 * calls share List<BallGroup>.
 */
package com.alpha.book.ui.fragment.chat;

import android.text.SpannableStringBuilder;

import com.obrovan.test.BallGroup;
import com.obrovan.test.BetItem;

import java.util.List;

public interface ChatMessageView {
    boolean isSending();

    void showTitle(String roomName);

    void showMessages(boolean continueLoading, List<BallGroup> data, List<BetItem> messages, double previousValue);

    void finishLoading();

    List<BetItem> getMessages();

    void removeMessage(int removeCount);

    void setTitleText(String title);

    void scrollToBottom();

    void clearMessages();

    void setLoadingMore(boolean loadingMore);

    void showName(String targetId);

    void setMedia(List<BallGroup> data);

    void hideInput();

    void setSendEnabled(boolean enable);

    void showTip(String value);

    void setMode(int mode);

    void showPopup(boolean record, boolean draft, String title, List<String> data, long value);

    void setDraft(String draft);

    void setHint(String hint);

    void onRetry();

    void sendMessage(String content, long value, boolean isChecked);

    void insertMedia(List<BallGroup> data, int chartsId, int count);

    void updateMedia(int position, List<BallGroup> data);

    void showRichText(int position, SpannableStringBuilder value);

    String getInput();

    void addMedia(List<BallGroup> data, int chartsId, int count);
}
