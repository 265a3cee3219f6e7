/*
 * Holds two UserProfile objects and seven strings: chat id, remark, room id, level icon, type,
 * user code and kUserMarkType. Every field has a plain getter and setter with no validation or
 * defaults, so any field that was never set reads as null.
 */
package com.obrovan.test;

public class RedPacketExtra {
    /**
     * The setters store the UserProfile reference they are given, so later changes to that object
     * show through getReceiveUser and getSenderUser.
     */
    private UserProfile receiveUser;
    private String redpacketChatId;
    private String remark;
    private String roomId;
    private String sendUserLevelIcon;
    private UserProfile senderUser;
    private String type;
    private String userCode;
    private String kUserMarkType;

    public UserProfile getReceiveUser() {
        return receiveUser;
    }

    public String getRedpacketChatId() {
        return redpacketChatId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSendUserLevelIcon() {
        return sendUserLevelIcon;
    }

    public UserProfile getSenderUser() {
        return senderUser;
    }

    public String getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    /**
     * The accessors keep the lowercase k, as getkUserMarkType and setkUserMarkType, so the
     * JavaBeans property name is kUserMarkType.
     */
    public String getkUserMarkType() {
        return kUserMarkType;
    }

    public void setReceiveUser(UserProfile receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setRedpacketChatId(String redpacketChatId) {
        this.redpacketChatId = redpacketChatId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSendUserLevelIcon(String sendUserLevelIcon) {
        this.sendUserLevelIcon = sendUserLevelIcon;
    }

    public void setSenderUser(UserProfile senderUser) {
        this.senderUser = senderUser;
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
