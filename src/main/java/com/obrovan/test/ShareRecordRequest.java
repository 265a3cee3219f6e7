/*
 * Request body with two string fields, each null until its setter runs; the record id and the room
 * list are set separately.
 */
package com.obrovan.test;

/** betShare/shareRecord: the order shared and the comma-joined chat-room ids it goes to. */
public class ShareRecordRequest {
    private String userBettingRecordId;
    private String roomIds;

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }
}
