package com.obrovan.test;

public class RedEnvelopeChatInfo {
    private String banLevel;
    private String chatId;
    private String icon;
    private double maxMoney;
    private int maxNumber;
    private double minMoney;
    private int minNumber;
    private String notice;
    private String openLevel;
    private String passwordLevel;
    private String rongyunChatId;
    private String roomPassword;
    private String speechMode;
    private String systemRoom;
    private String title;
    private String typeIcon;
    private String typeName;
    private String userSendFlag;

    public String getBanLevel() {
        return banLevel;
    }

    public String getChatId() {
        return chatId;
    }

    public String getIcon() {
        return icon;
    }

    public double getMaxMoney() {
        return maxMoney;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public String getNotice() {
        return notice;
    }

    public String getOpenLevel() {
        return openLevel;
    }

    public String getPasswordLevel() {
        return passwordLevel;
    }

    public String getRongyunChatId() {
        return rongyunChatId;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public String getSpeechMode() {
        return speechMode;
    }

    public String getSystemRoom() {
        return systemRoom;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserSendFlag() {
        return userSendFlag;
    }

    public void setBanLevel(String banLevel) {
        this.banLevel = banLevel;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMaxMoney(double maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOpenLevel(String openLevel) {
        this.openLevel = openLevel;
    }

    public void setPasswordLevel(String passwordLevel) {
        this.passwordLevel = passwordLevel;
    }

    public void setRongyunChatId(String rongyunChatId) {
        this.rongyunChatId = rongyunChatId;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public void setSpeechMode(String speechMode) {
        this.speechMode = speechMode;
    }

    public void setSystemRoom(String systemRoom) {
        this.systemRoom = systemRoom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserSendFlag(String userSendFlag) {
        this.userSendFlag = userSendFlag;
    }
}
