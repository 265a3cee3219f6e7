/*
 * Carries the six text fields of a maintenance notice across a Parcel: writeToParcel writes them
 * in a fixed order, and CREATOR reads them back in that same order into a fresh object. There are
 * only getters, and the parcel path is the only way shown here to fill the fields.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server maintenance notice, passed to MaintainActivity as the "data" parcel.
 */
public class MaintainEntity implements Parcelable {
    private String maintainTitle;
    private String maintainType;
    private String maintainTime;
    private String maintainContent;
    private String maintainNotice;
    private String maintainContact;

    /**
     * Reads must mirror writeToParcel field for field; swapping two lines would silently move,
     * say, the time into the type.
     */
    public static final Creator<MaintainEntity> CREATOR = new Creator<MaintainEntity>() {
        @Override
        public MaintainEntity createFromParcel(Parcel in) {
            MaintainEntity entity = new MaintainEntity();
            entity.maintainTitle = in.readString();
            entity.maintainType = in.readString();
            entity.maintainTime = in.readString();
            entity.maintainContent = in.readString();
            entity.maintainNotice = in.readString();
            entity.maintainContact = in.readString();
            return entity;
        }

        @Override
        public MaintainEntity[] newArray(int size) {
            return new MaintainEntity[size];
        }
    };

    public String getMaintainTitle() {
        return maintainTitle;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public String getMaintainNotice() {
        return maintainNotice;
    }

    public String getMaintainContact() {
        return maintainContact;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null, so absent fields survive the
        // round trip.
        dest.writeString(maintainTitle);
        dest.writeString(maintainType);
        dest.writeString(maintainTime);
        dest.writeString(maintainContent);
        dest.writeString(maintainNotice);
        dest.writeString(maintainContact);
    }
}
