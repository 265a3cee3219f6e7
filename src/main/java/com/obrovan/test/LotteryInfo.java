/*
 * Fields are parcelled in one fixed order, and the Parcel constructor reads them back in that same
 * order.
 */
package com.obrovan.test;
import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable lottery summary. The string fields may be null, since readString and writeString carry
 * null through; the betting lists are not parcelled.
 */
public class LotteryInfo implements Parcelable {

    private String prizeIntervalDesc;

    private String lotteryIcon;

    private String selfFlag;

    private String lotteryId;

    private String lotteryName;

    private String status;

    private String code;



    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getPrizeIntervalDesc() {
        return prizeIntervalDesc;
    }

    public void setPrizeIntervalDesc(String prizeIntervalDesc) {
        this.prizeIntervalDesc = prizeIntervalDesc;
    }

    public String getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(String selfFlag) {
        this.selfFlag = selfFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LotteryInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match LotteryInfo(Parcel) exactly. For example, closeTime is the eighth value
     * written with writeLong and the eighth read with readLong, and moving it in one method alone
     * would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prizeIntervalDesc);
        dest.writeString(lotteryIcon);
        dest.writeString(selfFlag);
        dest.writeString(lotteryId);
        dest.writeString(lotteryName);
        dest.writeString(status);
        dest.writeString(code);
        dest.writeLong(closeTime);
        dest.writeString(officialUrl);
        dest.writeString(periodNo);
        dest.writeLong(sysTime);
        dest.writeDouble(totalMoney);
    }

    /**
     * bettingInfoList and bettingRecordList are never assigned here, so an unparcelled copy has
     * both as null.
     */
    protected LotteryInfo(Parcel in) {
        prizeIntervalDesc = in.readString();
        lotteryIcon = in.readString();
        selfFlag = in.readString();
        lotteryId = in.readString();
        lotteryName = in.readString();
        status = in.readString();
        code = in.readString();
        closeTime = in.readLong();
        officialUrl = in.readString();
        periodNo = in.readString();
        sysTime = in.readLong();
        totalMoney = in.readDouble();
    }

    /**
     * Used by Parcel to rebuild instances through the protected constructor, and to create typed
     * arrays.
     */
    public static final Creator<LotteryInfo> CREATOR = new Creator<LotteryInfo>() {
        @Override
        public LotteryInfo createFromParcel(Parcel in) {
            return new LotteryInfo(in);
        }

        @Override
        public LotteryInfo[] newArray(int size) {
            return new LotteryInfo[size];
        }
    };

    private List<BettingInfo> bettingInfoList;
    private List<BettingRecord> bettingRecordList;
    /**
     * These fields have getters but no setters; after unparcelling, they hold the values written
     * by writeToParcel.
     */
    private long closeTime;
    private String officialUrl;
    private String periodNo;
    private long sysTime;
    private double totalMoney;

    public List<BettingInfo> getBettingInfoList() {
        return bettingInfoList;
    }

    public List<BettingRecord> getBettingRecordList() {
        return bettingRecordList;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public long getSysTime() {
        return sysTime;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
