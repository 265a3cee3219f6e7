/*
 * Defines the Room entity behind the chat_rooms table, with one row per chat room keyed by
 * room_id. It holds the room's settings, mostly as strings, plus red-envelope limits and an enter
 * time that ChatRoomDao sorts and filters on. Room reads each column through its getter and writes
 * it through its setter, so every persisted field keeps both.
 */
package com.alpha.origin.storage;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * There is no explicit constructor, so Room uses the implicit no-argument one and then fills each
 * column through its setter.
 */
@Entity(tableName = "chat_rooms")
public class ChatRoom {

    /**
     * This key is what REPLACE inserts in ChatRoomDao compare on, so a room with an existing
     * room_id overwrites that row wholesale instead of adding a second one.
     */
    @PrimaryKey
    @ColumnInfo(name = "room_id")
    @NonNull
    private String roomId;

    @ColumnInfo(name = "room_name")
    private String roomName;

    @ColumnInfo(name = "room_desc")
    private String roomDesc;

    @ColumnInfo(name = "room_icon")
    private String roomIcon;

    @ColumnInfo(name = "chat_icon")
    private String chatIcon;

    @ColumnInfo(name = "rong_chat_id")
    private String rongChatId;

    @ColumnInfo(name = "open_level")
    private String openLevel;

    @ColumnInfo(name = "password_level")
    private String passwordLevel;

    @ColumnInfo(name = "ban_level")
    private String banLevel;

    @ColumnInfo(name = "room_password")
    private String roomPassword;

    @ColumnInfo(name = "type")
    private String type;

    // 是否可以发言
    @ColumnInfo(name = "user_send_flag")
    private String userSendFlag;

    // 禁言时间
    @ColumnInfo(name = "ban_speak_time")
    private String banSpeakTime;

    @ColumnInfo(name = "room_type")
    private String roomType;

    @ColumnInfo(name = "room_no")
    private String roomNo;

    @ColumnInfo(name = "forbid_private")
    private String forbidPrivate;

    @ColumnInfo(name = "sys_message")
    private String sysMessage;

    @ColumnInfo(name = "quick_dialog")
    private String quickDialog;

    /**
     * Room creates primitive columns such as this one as NOT NULL, so a room whose count was never
     * set is stored and read back as 0.
     */
    @ColumnInfo(name = "online_amount")
    private int onlineAmount;

    /**
     * Every ChatRoomDao query sorts on this value, newest first, and returns only the 20 largest
     * values. Once more than 20 rows exist, a room whose enter_time was left at 0 sorts last and
     * is the first to be cut off.
     */
    @ColumnInfo(name = "enter_time")
    private long enterTime;

    // 红包配置
    @ColumnInfo(name = "envelope_type", defaultValue = "-1")
    private String envelopeType;

    @ColumnInfo(name = "envelope_type_name")
    private String envelopeTypeName;

    @ColumnInfo(name = "envelope_type_icon")
    private String envelopeTypeIcon;

    /**
     * The money and count limits are stored exactly as given, with no relation enforced between a
     * minimum and its maximum. As primitives, they read as 0 or 0.0 when never set.
     */
    @ColumnInfo(name = "min_money")
    private double minMoney;

    @ColumnInfo(name = "max_money")
    private double maxMoney;

    @ColumnInfo(name = "min_number")
    private int minNumber;

    @ColumnInfo(name = "max_number")
    private int maxNumber;

    public String getUserSendFlag() {
        return userSendFlag;
    }

    public void setBanSpeakTime(String banSpeakTime) {
        this.banSpeakTime = banSpeakTime;
    }

    public void setBanLevel(String banLevel) {
        this.banLevel = banLevel;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * The column default of -1 applies only to rows written without this column, such as rows that
     * existed when the column was added. An insert through ChatRoomDao writes this field itself,
     * so leaving it null stores NULL, which the IS filters in ChatRoomDao match as a value of its
     * own.
     */
    public void setEnvelopeType(String envelopeType) {
        this.envelopeType = envelopeType;
    }

    public void setEnvelopeTypeIcon(String envelopeTypeIcon) {
        this.envelopeTypeIcon = envelopeTypeIcon;
    }

    public void setEnvelopeTypeName(String envelopeTypeName) {
        this.envelopeTypeName = envelopeTypeName;
    }

    public void setForbidPrivate(String forbidPrivate) {
        this.forbidPrivate = forbidPrivate;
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

    public void setOnlineAmount(int onlineAmount) {
        this.onlineAmount = onlineAmount;
    }

    public void setOpenLevel(String openLevel) {
        this.openLevel = openLevel;
    }

    public void setPasswordLevel(String passwordLevel) {
        this.passwordLevel = passwordLevel;
    }

    public void setQuickDialog(String quickDialog) {
        this.quickDialog = quickDialog;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

    /**
     * NonNull makes the key column NOT NULL, so the id must be set before insertion, or the insert
     * fails on that constraint.
     */
    public void setRoomId(@NonNull String roomId) {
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

    public void setRongChatId(String rongChatId) {
        this.rongChatId = rongChatId;
    }

    public void setSysMessage(String sysMessage) {
        this.sysMessage = sysMessage;
    }

    public String getBanSpeakTime() {
        return banSpeakTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserSendFlag(String userSendFlag) {
        this.userSendFlag = userSendFlag;
    }

    public String getBanLevel() {
        return banLevel;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    /**
     * Returns the raw stored value, in whatever unit callers passed to setEnterTime; the DAO
     * queries depend only on its ordering.
     */
    public long getEnterTime() {
        return enterTime;
    }

    public String getEnvelopeType() {
        return envelopeType;
    }

    public String getEnvelopeTypeIcon() {
        return envelopeTypeIcon;
    }

    public String getEnvelopeTypeName() {
        return envelopeTypeName;
    }

    public String getForbidPrivate() {
        return forbidPrivate;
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

    public int getOnlineAmount() {
        return onlineAmount;
    }

    public String getOpenLevel() {
        return openLevel;
    }

    public String getPasswordLevel() {
        return passwordLevel;
    }

    public String getQuickDialog() {
        return quickDialog;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    @NonNull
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

    public String getRongChatId() {
        return rongChatId;
    }

    public String getSysMessage() {
        return sysMessage;
    }

    public String getType() {
        return type;
    }
}
