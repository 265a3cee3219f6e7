/*
 * Holds one lottery entry's identity, draw timing, ordering and status as mutable fields and makes
 * it Parcelable so it can be passed between Android components. writeToParcel and the private
 * Parcel constructor, called through CREATOR, write and read the twelve fields in one shared
 * order, and that order is the whole format.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryCategory implements Parcelable {
    private String lotteryId;
    private String lotteryName;
    private String lotteryIcon;
    private String lotteryType;
    private String prizeInterval;
    private String prizeIntervalDesc;
    /**
     * The three time fields are longs and default to 0 until set; the code does not fix their
     * unit, so callers must agree on one.
     */
    private long nextPrizeTime;
    private long sysDate;
    private String code;
    /**
     * Defaults to 0 and is written with writeInt, so it round-trips exactly.
     */
    private int sort;
    private String status;
    private long endTime;

    public String getCode() {
        return code;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public long getNextPrizeTime() {
        return nextPrizeTime;
    }

    public String getPrizeInterval() {
        return prizeInterval;
    }

    public String getPrizeIntervalDesc() {
        return prizeIntervalDesc;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public long getSysDate() {
        return sysDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public void setNextPrizeTime(long nextPrizeTime) {
        this.nextPrizeTime = nextPrizeTime;
    }

    public void setPrizeInterval(String prizeInterval) {
        this.prizeInterval = prizeInterval;
    }

    public void setPrizeIntervalDesc(String prizeIntervalDesc) {
        this.prizeIntervalDesc = prizeIntervalDesc;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSysDate(long sysDate) {
        this.sysDate = sysDate;
    }

    /**
     * Types and order here must match the Parcel constructor call for call: six strings, two
     * longs, a string, an int, a string and a long; changing one side alone corrupts every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lotteryId);
        dest.writeString(this.lotteryName);
        dest.writeString(this.lotteryIcon);
        dest.writeString(this.lotteryType);
        dest.writeString(this.prizeInterval);
        dest.writeString(this.prizeIntervalDesc);
        dest.writeLong(this.nextPrizeTime);
        dest.writeLong(this.sysDate);
        dest.writeString(this.code);
        dest.writeInt(this.sort);
        dest.writeString(this.status);
        dest.writeLong(this.endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every string null and every number 0 for the setters to fill.
     */
    public LotteryCategory() {
    }

    /**
     * Private, so the only way to build an instance from a Parcel is CREATOR; the reads mirror
     * writeToParcel step by step.
     */
    private LotteryCategory(Parcel in) {
        this.lotteryId = in.readString();
        this.lotteryName = in.readString();
        this.lotteryIcon = in.readString();
        this.lotteryType = in.readString();
        this.prizeInterval = in.readString();
        this.prizeIntervalDesc = in.readString();
        this.nextPrizeTime = in.readLong();
        this.sysDate = in.readLong();
        this.code = in.readString();
        this.sort = in.readInt();
        this.status = in.readString();
        this.endTime = in.readLong();
    }

    /**
     * Android finds this field by its name CREATOR when unparceling, so it must stay public,
     * static and named exactly this.
     */
    public static final Parcelable.Creator<LotteryCategory> CREATOR = new Parcelable.Creator<LotteryCategory>() {
        @Override
        public LotteryCategory createFromParcel(Parcel source) {
            return new LotteryCategory(source);
        }

        @Override
        public LotteryCategory[] newArray(int size) {
            // Gives an array of nulls of the requested size for the framework to fill.
            return new LotteryCategory[size];
        }
    };
}
