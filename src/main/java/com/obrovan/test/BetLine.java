/*
 * Holds one lottery entry, an int flag plus six strings, and makes it a Parcelable so Android can
 * pass it between components. writeToParcel and the Parcel constructor move the fields in one
 * fixed order. CREATOR is the hook the platform calls to rebuild instances from that stream.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class BetLine implements Parcelable {
    private String lotteryId; //彩种ID
    private String lotteryName; //彩种名称
    private String lotteryIcon; //彩种图标
    private String lotteryType; //彩种类型
    /**
     * The only int field; it is written with writeInt and read with readInt in the fifth slot,
     * between lotteryType and code.
     */
    private int selfFlag;
    private String code; //彩种代号
    private String status;

    public String getCode() {
        return this.code;
    }

    public String getLotteryIcon() {
        return this.lotteryIcon;
    }

    public String getLotteryId() {
        return this.lotteryId;
    }

    public String getLotteryName() {
        return this.lotteryName;
    }

    public String getLotteryType() {
        return this.lotteryType;
    }

    public int getSelfFlag() {
        return this.selfFlag;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the one case this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, icon, type, selfFlag, code and status in that order. The Parcel constructor
     * must read them in the same order and with the same types, or each later value lands in the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.lotteryId);
        parcel.writeString(this.lotteryName);
        parcel.writeString(this.lotteryIcon);
        parcel.writeString(this.lotteryType);
        parcel.writeInt(this.selfFlag);
        parcel.writeString(this.code);
        parcel.writeString(this.status);
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an empty typed
     * array of the requested size.
     */
    public static final Creator<BetLine> CREATOR = new Creator<BetLine>() {
        @Override
        public BetLine createFromParcel(Parcel parcel) {
            return new BetLine(parcel);
        }

        @Override
        public BetLine[] newArray(int i) {
            return new BetLine[i];
        }
    };

    /**
     * Leaves every string null and selfFlag 0 for the setters to fill.
     */
    public BetLine() {
    }

    protected BetLine(Parcel parcel) {
        this.lotteryId = parcel.readString();
        this.lotteryName = parcel.readString();
        this.lotteryIcon = parcel.readString();
        this.lotteryType = parcel.readString();
        this.selfFlag = parcel.readInt();
        this.code = parcel.readString();
        this.status = parcel.readString();
    }
}
