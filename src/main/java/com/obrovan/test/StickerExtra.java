/*
 * Mutable holder for an emoji name, a group name, a login state, a sender level icon, sender and
 * receiver UserProfile objects, a user code and kUserMarkType. Every field is exposed through
 * plain getters and setters.
 */
package com.obrovan.test;

public class StickerExtra {

    private String emojiName;
    private String groupName;
    private String loginState;
    private String sendUserLevelIcon;
    /**
     * Sender and receiver are whole UserProfile objects held by reference, not copies of their
     * fields.
     */
    private UserProfile senderUser;
    private UserProfile receiveUser;
    private String userCode;
    private String kUserMarkType;

    public String getEmojiName() {
        return emojiName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLoginState() {
        return loginState;
    }

    public UserProfile getReceiveUser() {
        return receiveUser;
    }

    public String getSendUserLevelIcon() {
        return sendUserLevelIcon;
    }

    public UserProfile getSenderUser() {
        return senderUser;
    }

    public String getUserCode() {
        return userCode;
    }

    /**
     * The accessor names keep the field's lowercase k right after get and set, so renaming the
     * field means renaming both methods to match.
     */
    public String getkUserMarkType() {
        return kUserMarkType;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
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

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setkUserMarkType(String kUserMarkType) {
        this.kUserMarkType = kUserMarkType;
    }

}
