/*
 * Holds one lottery draw record, made up of an id, a period number, four time values and an
 * open-ball count, and passes it between Android components as a Parcelable. The parcel order is
 * two strings, then the longs prizeTime, beginTime, endTime and sysDate, then one int. The writer
 * and the private Parcel constructor must both keep that order.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryRecord3 implements Parcelable {

    private String lotteryRecordId;

    private String periodNo;


    private long prizeTime;

    private long beginTime;

    private long endTime;

    private long sysDate;

    private int openBallsCount;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public int getOpenBallsCount() {
        return openBallsCount;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public long getSysDate() {
        return sysDate;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public void setOpenBallsCount(int openBallsCount) {
        this.openBallsCount = openBallsCount;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public void setSysDate(long sysDate) {
        this.sysDate = sysDate;
    }

    /**
     * Leaves the strings null and the numbers 0, ready to be filled through the setters.
     */
    public LotteryRecord3() {

    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four time values are longs, so swapping two of them here without changing the
     * constructor would still unparcel without error but put each time into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lotteryRecordId);
        dest.writeString(this.periodNo);
        dest.writeLong(this.prizeTime);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.sysDate);
        dest.writeInt(this.openBallsCount);
    }

    /**
     * Private, so an instance can be rebuilt from a Parcel only through CREATOR.
     */
    private LotteryRecord3(Parcel in) {
        this.lotteryRecordId = in.readString();
        this.periodNo = in.readString();
        this.prizeTime = in.readLong();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.sysDate = in.readLong();
        this.openBallsCount = in.readInt();
    }

    /**
     * Android looks this field up to unparcel instances and typed arrays of this class.
     */
    public static final Creator<LotteryRecord3> CREATOR = new Creator<LotteryRecord3>() {
        @Override
        public LotteryRecord3 createFromParcel(Parcel source) {
            return new LotteryRecord3(source);
        }

        @Override
        public LotteryRecord3[] newArray(int size) {
            return new LotteryRecord3[size];
        }
    };
}
