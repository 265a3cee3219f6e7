/*
 * Carries a red-envelope room's settings: identifiers, title and icons, notice, level fields,
 * speech mode, password, money and count limits, and a send flag. Besides plain getters and
 * setters it implements Parcelable, and the Parcel constructor reads exactly what writeToParcel
 * writes. That order differs from the field order: all fourteen strings come first, then the two
 * money doubles, then the two count ints.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** A red-envelope chat room; it travels to RedEnvelopeWarActivity as the "data" extra. */
public class RedEnvelopeChatInfo implements Parcelable {
    /**
     * Every text setting is a String, including the level and flag fields, so this class does no
     * parsing.
     */
    private String banLevel;
    private String chatId;
    private String icon;
    /**
     * The money limits are doubles and the count limits are ints; each pair travels in the parcel
     * as max, then min.
     */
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

    /**
     * Needed alongside the Parcel constructor so code can create an instance and fill it through
     * the setters.
     */
    public RedEnvelopeChatInfo() {
    }

    /**
     * Must read in writeToParcel's order: the strings from banLevel to userSendFlag, then
     * maxMoney, minMoney, maxNumber and minNumber. A field added in one method but not the other
     * shifts every later read onto the wrong field.
     */
    protected RedEnvelopeChatInfo(Parcel in) {
        banLevel = in.readString();
        chatId = in.readString();
        icon = in.readString();
        notice = in.readString();
        openLevel = in.readString();
        passwordLevel = in.readString();
        rongyunChatId = in.readString();
        roomPassword = in.readString();
        speechMode = in.readString();
        systemRoom = in.readString();
        title = in.readString();
        typeIcon = in.readString();
        typeName = in.readString();
        userSendFlag = in.readString();
        // The numbers come after all the strings because writeToParcel writes them last. Each
        // readDouble and readInt must match a writeDouble or writeInt one for one.
        maxMoney = in.readDouble();
        minMoney = in.readDouble();
        maxNumber = in.readInt();
        minNumber = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when the object is read back
     * from a Bundle or Intent extra.
     */
    public static final Creator<RedEnvelopeChatInfo> CREATOR = new Creator<RedEnvelopeChatInfo>() {
        @Override
        public RedEnvelopeChatInfo createFromParcel(Parcel in) {
            return new RedEnvelopeChatInfo(in);
        }

        @Override
        public RedEnvelopeChatInfo[] newArray(int size) {
            return new RedEnvelopeChatInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor. Strings are written even when
        // null, which Parcel.writeString accepts.
        dest.writeString(banLevel);
        dest.writeString(chatId);
        dest.writeString(icon);
        dest.writeString(notice);
        dest.writeString(openLevel);
        dest.writeString(passwordLevel);
        dest.writeString(rongyunChatId);
        dest.writeString(roomPassword);
        dest.writeString(speechMode);
        dest.writeString(systemRoom);
        dest.writeString(title);
        dest.writeString(typeIcon);
        dest.writeString(typeName);
        dest.writeString(userSendFlag);
        dest.writeDouble(maxMoney);
        dest.writeDouble(minMoney);
        dest.writeInt(maxNumber);
        dest.writeInt(minNumber);
    }
}
