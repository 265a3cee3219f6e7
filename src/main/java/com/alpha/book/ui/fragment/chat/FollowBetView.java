/*
 * Callbacks FollowBetDialogFragment implements for title text, countdown updates and closing.
 */
package com.alpha.book.ui.fragment.chat;

public interface FollowBetView {

    void showTitle(String code);

    void onCloseRequested();

    void updateCountdown(String periodNo, long remain, boolean now);
}
