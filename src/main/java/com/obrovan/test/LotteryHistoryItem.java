/*
 * One past draw's number, period and time, made Parcelable so it can travel in a Bundle or Intent.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryHistoryItem implements Parcelable {
    private String lotteryNumber;
    /**
     * It has no setter; within this class only the Parcel constructor assigns it, so a fresh
     * instance keeps it null.
     */
    private String periodNo;
    private long prizeTime;

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public LotteryHistoryItem() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected LotteryHistoryItem(Parcel in) {
        lotteryNumber = in.readString();
        periodNo = in.readString();
        prizeTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lotteryNumber);
        dest.writeString(periodNo);
        dest.writeLong(prizeTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android builds instances from a Parcel through this static CREATOR field; newArray sizes
     * arrays of the type.
     */
    public static final Creator<LotteryHistoryItem> CREATOR = new Creator<LotteryHistoryItem>() {
        @Override
        public LotteryHistoryItem createFromParcel(Parcel in) {
            return new LotteryHistoryItem(in);
        }

        @Override
        public LotteryHistoryItem[] newArray(int size) {
            return new LotteryHistoryItem[size];
        }
    };
}
