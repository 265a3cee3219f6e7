/*
 * Describes one chat room with nineteen string fields and one int online count, read and written
 * through plain getters and setters, and parcelled so one screen can hand a room to the next. The
 * Parcel constructor and writeToParcel move the fields in one fixed order, and that order is the
 * only thing tying the two together: a field added to one but not the other shifts every later
 * value. envelopeType and rongChatId have getters but no setters, so they get values only from the
 * Parcel constructor or from reflection-based deserialization.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** A chat room as the room list sends it and the chat screens carry it (the "data" extra). */
public class ChatRoomInfo implements Parcelable {
    private String banSpeakTime;
    private String bankLevel;
    private String chatIcon;
    private String forbidPrivateChat;
    /**
     * The only non-string field. It defaults to 0 when never set and is parcelled with writeInt
     * and readInt, not writeString.
     */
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

    public String getForbidPrivateChat() {
        return forbidPrivateChat;
    }

    /**
     * The count is whatever the server or the setter supplied; nothing here bounds or checks it.
     */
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

    /**
     * Setters change only this instance; a copy that was parcelled earlier keeps its old values.
     */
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

    public String getEnvelopeType() {
        return envelopeType;
    }

    public String getRongChatId() {
        return rongChatId;
    }

    /**
     * The no-argument constructor leaves every string null and onlineAmount at 0, for a
     * deserializer or the setters to fill in.
     */
    public ChatRoomInfo() {
    }

    /**
     * Reads the twenty values in the exact order writeToParcel writes them, with the fifth read as
     * an int; reading in any other order misassigns or corrupts values.
     */
    protected ChatRoomInfo(Parcel in) {
        banSpeakTime = in.readString();
        bankLevel = in.readString();
        chatIcon = in.readString();
        forbidPrivateChat = in.readString();
        onlineAmount = in.readInt();
        openLevel = in.readString();
        passwordLevel = in.readString();
        quickDialogue = in.readString();
        roomDesc = in.readString();
        roomIcon = in.readString();
        roomId = in.readString();
        roomName = in.readString();
        roomNo = in.readString();
        roomPassword = in.readString();
        roomType = in.readString();
        ryChatRoomId = in.readString();
        sysMessage = in.readString();
        type = in.readString();
        envelopeType = in.readString();
        rongChatId = in.readString();
    }

    /**
     * Android needs this to rebuild instances, and arrays of them, when a ChatRoomInfo is read
     * back from a Parcel or an Intent extra.
     */
    public static final Creator<ChatRoomInfo> CREATOR = new Creator<ChatRoomInfo>() {
        @Override
        public ChatRoomInfo createFromParcel(Parcel in) {
            return new ChatRoomInfo(in);
        }

        @Override
        public ChatRoomInfo[] newArray(int size) {
            return new ChatRoomInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Every field is written unconditionally, nulls included, since writeString
     * accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banSpeakTime);
        dest.writeString(bankLevel);
        dest.writeString(chatIcon);
        dest.writeString(forbidPrivateChat);
        dest.writeInt(onlineAmount);
        dest.writeString(openLevel);
        dest.writeString(passwordLevel);
        dest.writeString(quickDialogue);
        dest.writeString(roomDesc);
        dest.writeString(roomIcon);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(roomNo);
        dest.writeString(roomPassword);
        dest.writeString(roomType);
        dest.writeString(ryChatRoomId);
        dest.writeString(sysMessage);
        dest.writeString(type);
        dest.writeString(envelopeType);
        dest.writeString(rongChatId);
    }

    /** Whether the row is ticked in a list's selection mode; a screen-only flag, not parcelled. */
    private boolean selected;

    /**
     * selected is left out of both Parcel methods, so a room passed through an Intent always
     * arrives with selected set to false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
