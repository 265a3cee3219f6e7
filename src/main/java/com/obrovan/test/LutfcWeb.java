/*
 * Mutable value object with seventeen fields: create and update name and time pairs, two status
 * strings, int and double fee and count limits, two ids and a start/end time pair. It can pass
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. The no-argument constructor and the setters serve callers that fill an instance field by
 * field.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class LutfcWeb implements Parcelable {

    private long updateTime;

    private String updateName;

    private long createTime;

    private String createName;

    private String configStatus;

    private String codeQuantityStatus;

    /**
     * poundageMax, dayFeeNumberMax and freeNumber are ints, while the other limit fields are
     * doubles, and the parcel code must use the matching typed call for each.
     */
    private int poundageMax;

    private double poundagePercent;

    private int dayFeeNumberMax;

    private int freeNumber;

    private double dayFeeMax;

    private double feeMin;

    private double feeMax;

    private String userLevelId;

    private String takeFeeConfigId;

    private long startTime;

    private long endTime;

    /**
     * Leaves every number at zero and every String at null until a setter runs; the null Strings
     * survive parceling, because Parcel.writeString and readString round-trip null.
     */
    public LutfcWeb() {
    }

    public String getCodeQuantityStatus() {
        return codeQuantityStatus;
    }

    public String getConfigStatus() {
        return configStatus;
    }

    public String getCreateName() {
        return createName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDayFeeMax() {
        return dayFeeMax;
    }

    public int getDayFeeNumberMax() {
        return dayFeeNumberMax;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getFeeMax() {
        return feeMax;
    }

    public double getFeeMin() {
        return feeMin;
    }

    public int getFreeNumber() {
        return freeNumber;
    }

    public int getPoundageMax() {
        return poundageMax;
    }

    public double getPoundagePercent() {
        return poundagePercent;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTakeFeeConfigId() {
        return takeFeeConfigId;
    }

    public String getUpdateName() {
        return updateName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserLevelId() {
        return userLevelId;
    }

    public void setCodeQuantityStatus(String codeQuantityStatus) {
        this.codeQuantityStatus = codeQuantityStatus;
    }

    public void setConfigStatus(String configStatus) {
        this.configStatus = configStatus;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDayFeeMax(double dayFeeMax) {
        this.dayFeeMax = dayFeeMax;
    }

    public void setDayFeeNumberMax(int dayFeeNumberMax) {
        this.dayFeeNumberMax = dayFeeNumberMax;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFeeMax(double feeMax) {
        this.feeMax = feeMax;
    }

    public void setFeeMin(double feeMin) {
        this.feeMin = feeMin;
    }

    public void setFreeNumber(int freeNumber) {
        this.freeNumber = freeNumber;
    }

    public void setPoundageMax(int poundageMax) {
        this.poundageMax = poundageMax;
    }

    public void setPoundagePercent(double poundagePercent) {
        this.poundagePercent = poundagePercent;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTakeFeeConfigId(String takeFeeConfigId) {
        this.takeFeeConfigId = takeFeeConfigId;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserLevelId(String userLevelId) {
        this.userLevelId = userLevelId;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, since no field holds a file descriptor, so
        // CONTENTS_FILE_DESCRIPTOR is never set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, because Parcel stores values without names or tags.
        // The constructor below must read the same types in the same order, or every later read is
        // shifted. A new field must be added at the same position in both places. The flags
        // argument is never consulted, so the output is the same in every write context.
        dest.writeLong(this.updateTime);
        dest.writeString(this.updateName);
        dest.writeLong(this.createTime);
        dest.writeString(this.createName);
        dest.writeString(this.configStatus);
        dest.writeString(this.codeQuantityStatus);
        // Typed calls matter: writing poundageMax as an int and reading it back as a long or
        // double would misalign every field after it.
        dest.writeInt(this.poundageMax);
        dest.writeDouble(this.poundagePercent);
        dest.writeInt(this.dayFeeNumberMax);
        dest.writeInt(this.freeNumber);
        dest.writeDouble(this.dayFeeMax);
        dest.writeDouble(this.feeMin);
        dest.writeDouble(this.feeMax);
        dest.writeString(this.userLevelId);
        dest.writeString(this.takeFeeConfigId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR. It reads the seventeen values
     * in exactly the order writeToParcel wrote them, for example updateTime first and endTime
     * last.
     */
    protected LutfcWeb(Parcel in) {
        this.updateTime = in.readLong();
        this.updateName = in.readString();
        this.createTime = in.readLong();
        this.createName = in.readString();
        this.configStatus = in.readString();
        this.codeQuantityStatus = in.readString();
        this.poundageMax = in.readInt();
        this.poundagePercent = in.readDouble();
        this.dayFeeNumberMax = in.readInt();
        this.freeNumber = in.readInt();
        this.dayFeeMax = in.readDouble();
        this.feeMin = in.readDouble();
        this.feeMax = in.readDouble();
        this.userLevelId = in.readString();
        this.takeFeeConfigId = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a LutfcWeb,
     * so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<LutfcWeb> CREATOR = new Parcelable.Creator<LutfcWeb>() {
        @Override
        public LutfcWeb createFromParcel(Parcel source) {
            return new LutfcWeb(source);
        }

        @Override
        public LutfcWeb[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the framework fills when it
            // unparcels a typed array.
            return new LutfcWeb[size];
        }
    };
}
