/*
 * Describes one platform entry as ten string fields and implements Parcelable, which lets it be
 * put into Intents and Bundles. Getters and setters store values unchanged. expand has a getter
 * but no setter, so it is filled only by the Parcel constructor and otherwise stays null.
 * writeToParcel and the protected constructor form a matched pair, and CREATOR is how the platform
 * rebuilds instances.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformInfo implements Parcelable {
    private String platformId;

    private String platformName;

    private String platformIcon;

    /**
     * platformSort, platformStatus and isMain are strings too, so no numeric or boolean conversion
     * happens in this class.
     */
    private String platformSort;

    private String platformStatus;

    private String isMain;

    private String platformCode;

    private String platformEnName;

    private String remark;

    /** A free promotion code, as randomExpand answers it. */
    private String expand;

    public String getExpand() {
        return expand;
    }

    public String getIsMain() {
        return this.isMain;
    }

    public String getPlatformCode() {
        return this.platformCode;
    }

    public String getPlatformEnName() {
        return this.platformEnName;
    }

    public String getPlatformIcon() {
        return this.platformIcon;
    }

    public String getPlatformId() {
        return this.platformId;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    public String getPlatformSort() {
        return this.platformSort;
    }

    public String getPlatformStatus() {
        return this.platformStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformEnName(String platformEnName) {
        this.platformEnName = platformEnName;
    }

    public void setPlatformIcon(String platformIcon) {
        this.platformIcon = platformIcon;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformSort(String platformSort) {
        this.platformSort = platformSort;
    }

    public void setPlatformStatus(String platformStatus) {
        this.platformStatus = platformStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the one thing this bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. The Parcel constructor reads the same ten
     * strings in the same order. Adding, removing or reordering a field on one side only shifts
     * every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.platformId);
        parcel.writeString(this.platformName);
        parcel.writeString(this.platformIcon);
        parcel.writeString(this.platformSort);
        parcel.writeString(this.platformStatus);
        parcel.writeString(this.isMain);
        parcel.writeString(this.platformCode);
        parcel.writeString(this.platformEnName);
        parcel.writeString(this.remark);
        parcel.writeString(this.expand);
    }

    /**
     * The platform's entry point for unparceling: createFromParcel reads through the protected
     * constructor, and newArray returns an empty typed array of length i.
     */
    public static final Creator<PlatformInfo> CREATOR = new Creator<PlatformInfo>() {
        @Override
        public PlatformInfo createFromParcel(Parcel parcel) {
            return new PlatformInfo(parcel);
        }

        @Override
        public PlatformInfo[] newArray(int i) {
            return new PlatformInfo[i];
        }
    };

    /**
     * Leaves all ten fields null for the setters to fill; expand has no setter, so on this path it
     * stays null.
     */
    public PlatformInfo() {
    }

    /**
     * readString returns null where writeString stored a null, so null fields survive the round
     * trip.
     */
    protected PlatformInfo(Parcel parcel) {
        this.platformId = parcel.readString();
        this.platformName = parcel.readString();
        this.platformIcon = parcel.readString();
        this.platformSort = parcel.readString();
        this.platformStatus = parcel.readString();
        this.isMain = parcel.readString();
        this.platformCode = parcel.readString();
        this.platformEnName = parcel.readString();
        this.remark = parcel.readString();
        this.expand = parcel.readString();
    }
}
