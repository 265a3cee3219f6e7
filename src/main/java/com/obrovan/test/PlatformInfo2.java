/*
 * Holds one platform's id, code, status, names, icon and its list of GameInfo children, and lets
 * it travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must touch the fields in the same order: platformId, platformStatus, platformEnName, typeName,
 * code, appIcon, then children. A Parcel is read back by position, so any change to one side must
 * be made to the other. CREATOR is what the framework calls to rebuild instances.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlatformInfo2 implements Parcelable {

    private String platformId;
    private String code;
    private String platformStatus;
    private String platformEnName;
    private String typeName;
    private String appIcon;
    private List<GameInfo> children;

    public String getAppIcon() {
        return appIcon;
    }

    public List<GameInfo> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformEnName() {
        return platformEnName;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformStatus() {
        return platformStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setChildren(List<GameInfo> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatformEnName(String platformEnName) {
        this.platformEnName = platformEnName;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformStatus(String platformStatus) {
        this.platformStatus = platformStatus;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.platformId);
        dest.writeString(this.platformStatus);
        dest.writeString(this.platformEnName);
        dest.writeString(this.typeName);
        dest.writeString(this.code);
        dest.writeString(this.appIcon);
        // writeTypedList writes the size and then each element, and a null list as a marker that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.children);
    }

    /**
     * Leaves every field null for setters to fill.
     */
    public PlatformInfo2() {
    }

    protected PlatformInfo2(Parcel in) {
        this.platformId = in.readString();
        this.platformStatus = in.readString();
        this.platformEnName = in.readString();
        this.typeName = in.readString();
        this.code = in.readString();
        this.appIcon = in.readString();
        // GameInfo must be Parcelable with its own CREATOR, and the result is a new ArrayList
        // rather than the list that was written.
        this.children = in.createTypedArrayList(GameInfo.CREATOR);
    }

    public static final Creator<PlatformInfo2> CREATOR = new Creator<PlatformInfo2>() {
        @Override
        public PlatformInfo2 createFromParcel(Parcel source) {
            return new PlatformInfo2(source);
        }

        @Override
        public PlatformInfo2[] newArray(int size) {
            // Elements start null and are filled by the framework.
            return new PlatformInfo2[size];
        }
    };
}
