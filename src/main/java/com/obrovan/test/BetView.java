package com.obrovan.test;

/** What the share dialog asks of its presenter: share today's win, or one order, to the picked rooms. */
public interface BetView {
    /** Shares today's bet and win to the rooms (comma-joined chat-room ids). */
    void showError(String roomIds);

    /** Shares the order (its userBettingRecordId) to the rooms (comma-joined chat-room ids). */
    void showResult(String id, String roomIds);
}
