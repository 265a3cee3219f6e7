package com.obrovan.test;

import java.util.List;

/** A page of banker rooms (conduct/queryLotteryRoomByAreaAndNo). */
public class LotteryRoom {
    private List<RoomInfo> lotteryRooms;
    private int total;

    public List<RoomInfo> getLotteryRooms() {
        return lotteryRooms;
    }

    public int getTotal() {
        return total;
    }

    /** A banker room: the chat-room fields, its lottery, banker (userCode), kind and the money a banker needs. */
    public static class RoomInfo {
        private String banSpeakTime;
        private String bankLevel;
        private String chatIcon;
        private String forbidPrivateChat;
        private int onlineAmount;
        private String openLevel;
        private String passwordLevel;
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

        public String getBanSpeakTime() {
            return banSpeakTime;
        }

        public String getBankLevel() {
            return bankLevel;
        }

        public String getChatIcon() {
            return chatIcon;
        }

        public String getForbidPrivateChat() {
            return forbidPrivateChat;
        }

        public int getOnlineAmount() {
            return onlineAmount;
        }

        public String getOpenLevel() {
            return openLevel;
        }

        public String getPasswordLevel() {
            return passwordLevel;
        }

        public String getQuickDialogue() {
            return quickDialogue;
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

        public void setChatIcon(String chatIcon) {
            this.chatIcon = chatIcon;
        }

        public void setForbidPrivateChat(String forbidPrivateChat) {
            this.forbidPrivateChat = forbidPrivateChat;
        }

        public void setOnlineAmount(int onlineAmount) {
            this.onlineAmount = onlineAmount;
        }

        public void setOpenLevel(String openLevel) {
            this.openLevel = openLevel;
        }

        public void setPasswordLevel(String passwordLevel) {
            this.passwordLevel = passwordLevel;
        }

        public void setQuickDialogue(String quickDialogue) {
            this.quickDialogue = quickDialogue;
        }

        public void setRoomDesc(String roomDesc) {
            this.roomDesc = roomDesc;
        }

        public void setRoomIcon(String roomIcon) {
            this.roomIcon = roomIcon;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setRoomPassword(String roomPassword) {
            this.roomPassword = roomPassword;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public void setRyChatRoomId(String ryChatRoomId) {
            this.ryChatRoomId = ryChatRoomId;
        }

        public void setSysMessage(String sysMessage) {
            this.sysMessage = sysMessage;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String lotteryId;
        private String userCode;
        private String systemRoom;
        private String speechMode;
        private double minMoney;

        public String getLotteryId() {
            return lotteryId;
        }

        public String getUserCode() {
            return userCode;
        }

        /** "1" a system room, "0" a VIP room. */
        public String getSystemRoom() {
            return systemRoom;
        }

        public String getSpeechMode() {
            return speechMode;
        }

        public double getMinMoney() {
            return minMoney;
        }
    }
}
