/*
 * Mutable holder for a chat message's extra data: a message id, sender and receiver profiles, a
 * list of target user references, and type, user code, level icon and mark-type strings. Each
 * field has a plain getter and setter with no validation. Every field stays null until its setter
 * runs.
 */
package com.obrovan.test;

import java.util.List;

public class ChatMessageExtra {
    private String messageUId;
    private UserProfile receiveUser;
    private String sendUserLevelIcon;
    private UserProfile senderUser;
    private List<UserRef> toUser;
    private String type;
    private String userCode;
    private String kUserMarkType;

    public String getMessageUId() {
        return this.messageUId;
    }

    public UserProfile getReceiveUser() {
        return this.receiveUser;
    }

    public String getSendUserLevelIcon() {
        return this.sendUserLevelIcon;
    }

    public UserProfile getSenderUser() {
        return this.senderUser;
    }

    /**
     * Returns the same list instance passed to setToUser, so changes made through either reference
     * are seen by both.
     */
    public List<UserRef> getToUser() {
        return this.toUser;
    }

    public String getType() {
        return this.type;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getkUserMarkType() {
        return this.kUserMarkType;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    public void setReceiveUser(UserProfile receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setSendUserLevelIcon(String sendUserLevelIcon) {
        this.sendUserLevelIcon = sendUserLevelIcon;
    }

    public void setSenderUser(UserProfile senderUser) {
        this.senderUser = senderUser;
    }

    public void setToUser(List<UserRef> toUser) {
        this.toUser = toUser;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setkUserMarkType(String kUserMarkType) {
        this.kUserMarkType = kUserMarkType;
    }
}
