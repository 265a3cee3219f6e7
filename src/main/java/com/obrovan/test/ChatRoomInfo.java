package com.obrovan.test;

public class ChatRoomInfo {
    private String banSpeakTime;
    private String bankLevel;
    private String chatIcon;
    private String forbidPrivateChat;
    private String onlineAmount;
    private String quickDialogue;
    private String roomDesc;
    private String roomIcon;
    private String roomId;
    private String roomName;
    private String roomNo;
    private String roomPassword;
    private String roomType;
    private String ryChatRoomId;
    private String sysMessage;
    private String type;
    private String envelopeType;
    private String rongChatId;

    public String getBanSpeakTime() {
        return banSpeakTime;
    }

    public String getBankLevel() {
        return bankLevel;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public String getEnvelopeType() {
        return envelopeType;
    }

    public String getForbidPrivateChat() {
        return forbidPrivateChat;
    }

    public String getOnlineAmount() {
        return onlineAmount;
    }

    public String getQuickDialogue() {
        return quickDialogue;
    }

    public String getRongChatId() {
        return rongChatId;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRyChatRoomId() {
        return ryChatRoomId;
    }

    public String getSysMessage() {
        return sysMessage;
    }

    public String getType() {
        return type;
    }

    public void setBanSpeakTime(String banSpeakTime) {
        this.banSpeakTime = banSpeakTime;
    }

    public void setBankLevel(String bankLevel) {
        this.bankLevel = bankLevel;
    }

    public void setQuickDialogue(String quickDialogue) {
        this.quickDialogue = quickDialogue;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
