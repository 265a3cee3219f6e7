/*
 * Carries one room's identifiers, status, creation time, bet multiple, minimum amount, chat room
 * id and speech mode between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Android uses CREATOR to rebuild instances
 * from a Parcel.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/*
房间信息
* */
public class BankerRoomInfo implements Parcelable {

    private String roomId;
    private String lotteryId;
    private String status;
    private String userId;
    private String createTime;
    private String roomNo;
    private int betMultiple;
    private double minMoney;
    private String rongyunChatRoomId;
    private String speechMode;


    /**
     * Leaves every string null and both numbers zero until the setters fill them.
     */
    public BankerRoomInfo() {
    }

    public int getBetMultiple() {
        return betMultiple;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public String getRongyunChatRoomId() {
        return rongyunChatRoomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getSpeechMode() {
        return speechMode;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setBetMultiple(int betMultiple) {
        this.betMultiple = betMultiple;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public void setRongyunChatRoomId(String rongyunChatRoomId) {
        this.rongyunChatRoomId = rongyunChatRoomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setSpeechMode(String speechMode) {
        this.speechMode = speechMode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order that differs from the field declarations (roomNo comes second).
     * Adding or moving a field here needs the same change in the Parcel constructor, or every
     * later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.roomNo);
        dest.writeString(this.lotteryId);
        dest.writeString(this.userId);
        dest.writeString(this.status);
        dest.writeString(this.createTime);
        dest.writeInt(this.betMultiple);
        dest.writeDouble(this.minMoney);
        dest.writeString(this.rongyunChatRoomId);
        dest.writeString(this.speechMode);
    }

    /**
     * Reads back in exactly writeToParcel's order; a string field that was null when written comes
     * back null.
     */
    protected BankerRoomInfo(Parcel in) {
        this.roomId = in.readString();
        this.roomNo = in.readString();
        this.lotteryId = in.readString();
        this.userId = in.readString();
        this.status = in.readString();
        this.createTime = in.readString();
        this.betMultiple = in.readInt();
        this.minMoney = in.readDouble();
        this.rongyunChatRoomId = in.readString();
        this.speechMode = in.readString();
    }

    /**
     * Static factory that Android's Parcelable mechanism looks up; newArray only allocates an
     * empty typed array.
     */
    public static final Creator<BankerRoomInfo> CREATOR = new Creator<BankerRoomInfo>() {
        @Override
        public BankerRoomInfo createFromParcel(Parcel source) {
            return new BankerRoomInfo(source);
        }

        @Override
        public BankerRoomInfo[] newArray(int size) {
            return new BankerRoomInfo[size];
        }
    };
}
