/*
 * Parcelable record of a red packet: a quantity, a money amount, several strings, a boolean flag,
 * and the sender as a UserInfo. The strings include thunder number, game type, period, remark,
 * type, id, status and icons. A Parcel carries no field names, so writeToParcel and the protected
 * Parcel constructor must keep the same field order and types. A mismatch silently shifts every
 * later value. CREATOR is the hook Android uses to rebuild instances.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacket implements Parcelable {

    private int quantity;
    private double money;
    private String thunderNumber;
    private String hbGameType;
    private String periodNo;
    private String remark;
    private String type;
    private String mainId;
    private String levelIcon;
    private String status;
    /**
     * Written as one byte, 1 for true and 0 for false, and read back as true for any non-zero
     * byte.
     */
    private boolean isUserSendRedPacket;

    public boolean isUserSendRedPacket() {
        return isUserSendRedPacket;
    }

    public void setUserSendRedPacket(boolean user) {
        isUserSendRedPacket = user;
    }

    /**
     * The Parcel layout follows writeToParcel order, not declaration order; these fields are
     * written after the flag.
     */
    private String sendUserLevelIcon;

    private String kUserMarkType;

    private String userCode;

    /**
     * Nested as a Parcelable of its own inside this object's Parcel.
     */
    private UserInfo senderUser;

    /**
     * Leaves numbers at zero, strings and sender at null, and the flag false.
     */
    public RedPacket() {

    }

    public String getHbGameType() {
        return hbGameType;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getMainId() {
        return mainId;
    }

    public double getMoney() {
        return money;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendUserLevelIcon() {
        return sendUserLevelIcon;
    }

    public UserInfo getSenderUser() {
        return senderUser;
    }

    public String getStatus() {
        return status;
    }

    public String getThunderNumber() {
        return thunderNumber;
    }

    public String getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getkUserMarkType() {
        return kUserMarkType;
    }

    public void setHbGameType(String hbGameType) {
        this.hbGameType = hbGameType;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendUserLevelIcon(String sendUserLevelIcon) {
        this.sendUserLevelIcon = sendUserLevelIcon;
    }

    public void setSenderUser(UserInfo senderUser) {
        this.senderUser = senderUser;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThunderNumber(String thunderNumber) {
        this.thunderNumber = thunderNumber;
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: an int, a double, eight strings, one byte, three
        // strings, then the nested UserInfo.
        dest.writeInt(this.quantity);
        dest.writeDouble(this.money);
        dest.writeString(this.thunderNumber);
        dest.writeString(this.hbGameType);
        dest.writeString(this.periodNo);
        dest.writeString(this.remark);
        dest.writeString(this.type);
        dest.writeString(this.mainId);
        dest.writeString(this.levelIcon);
        dest.writeString(this.status);
        dest.writeByte(this.isUserSendRedPacket ? (byte) 1 : (byte) 0);
        dest.writeString(this.sendUserLevelIcon);
        dest.writeString(this.kUserMarkType);
        dest.writeString(this.userCode);
        // flags is passed through so the nested object is written with the same write flags as its
        // parent.
        dest.writeParcelable(this.senderUser, flags);
    }

    /**
     * Mirrors writeToParcel step for step; a sender written as null comes back as null.
     */
    protected RedPacket(Parcel in) {
        this.quantity = in.readInt();
        this.money = in.readDouble();
        this.thunderNumber = in.readString();
        this.hbGameType = in.readString();
        this.periodNo = in.readString();
        this.remark = in.readString();
        this.type = in.readString();
        this.mainId = in.readString();
        this.levelIcon = in.readString();
        this.status = in.readString();
        this.isUserSendRedPacket = in.readByte() != 0;
        this.sendUserLevelIcon = in.readString();
        this.kUserMarkType = in.readString();
        this.userCode = in.readString();
        // UserInfo's class loader lets the Parcel locate the nested class and its CREATOR.
        this.senderUser = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild RedPacket objects; newArray backs
     * typed arrays.
     */
    public static final Creator<RedPacket> CREATOR = new Creator<RedPacket>() {
        @Override
        public RedPacket createFromParcel(Parcel source) {
            return new RedPacket(source);
        }

        @Override
        public RedPacket[] newArray(int size) {
            return new RedPacket[size];
        }
    };
}
