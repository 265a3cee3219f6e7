/*
 * Holds a bonus group number and a rebate rate, both read-only, and writes them to and reads them
 * from a Parcel.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class BonusGroup implements Parcelable {
    private int bonusGroupName;
    private double rebate;

    public BonusGroup() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, an int then a double. Changing one method
     * without the other garbles every later field.
     */
    protected BonusGroup(Parcel in) {
        bonusGroupName = in.readInt();
        rebate = in.readDouble();
    }

    public static final Creator<BonusGroup> CREATOR = new Creator<BonusGroup>() {
        @Override
        public BonusGroup createFromParcel(Parcel in) {
            return new BonusGroup(in);
        }

        @Override
        public BonusGroup[] newArray(int size) {
            return new BonusGroup[size];
        }
    };

    public int getBonusGroupName() {
        return bonusGroupName;
    }

    public double getRebate() {
        return rebate;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bonusGroupName);
        dest.writeDouble(rebate);
    }
}
