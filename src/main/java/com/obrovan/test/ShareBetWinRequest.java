/*
 * Request body with a single string field that stays null until setRoomIds is called.
 */
package com.obrovan.test;

/** betShare/shareTodayBetWin: the comma-joined chat-room ids today's win goes to (none: nothing is posted). */
public class ShareBetWinRequest {
    private String roomIds;

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }
}
