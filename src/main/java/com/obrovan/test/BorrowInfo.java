/*
 * Borrowing figures: a daily interest rate and two jiebei amounts, carried through a Parcel.
 * jiebeiAmount is the only value that can be changed after construction.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class BorrowInfo implements Parcelable {
    private float dailyInterestRate;
    private double jiebeiAmount;
    private double jiebeiLimit;

    public BorrowInfo() {
    }

    /**
     * Reads a float, a double and a double in the same order writeToParcel writes them. The types
     * must match too, since readDouble on a written float would misread the bytes and shift every
     * later field.
     */
    protected BorrowInfo(Parcel in) {
        dailyInterestRate = in.readFloat();
        jiebeiAmount = in.readDouble();
        jiebeiLimit = in.readDouble();
    }

    public static final Creator<BorrowInfo> CREATOR = new Creator<BorrowInfo>() {
        @Override
        public BorrowInfo createFromParcel(Parcel in) {
            return new BorrowInfo(in);
        }

        @Override
        public BorrowInfo[] newArray(int size) {
            return new BorrowInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(dailyInterestRate);
        dest.writeDouble(jiebeiAmount);
        dest.writeDouble(jiebeiLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getDailyInterestRate() {
        return dailyInterestRate;
    }

    public double getJiebeiAmount() {
        return jiebeiAmount;
    }

    public double getJiebeiLimit() {
        return jiebeiLimit;
    }

    /**
     * The only setter, so jiebeiAmount is the one value that can change in place.
     */
    public void setJiebeiAmount(double jiebeiAmount) {
        this.jiebeiAmount = jiebeiAmount;
    }
}
