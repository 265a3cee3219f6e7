/*
 * Parcelable holder that lets a currency choice travel in a Bundle. It carries no fields, so
 * parcelling writes and reads nothing.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** One digital currency the withdraw screen offers; handed to the bind screens in a Bundle. */
public class DigiccyInfo implements Parcelable {
    public DigiccyInfo() {
    }

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing, so the two stay
     * in step.
     */
    protected DigiccyInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DigiccyInfo> CREATOR = new Creator<DigiccyInfo>() {
        @Override
        public DigiccyInfo createFromParcel(Parcel in) {
            return new DigiccyInfo(in);
        }

        @Override
        public DigiccyInfo[] newArray(int size) {
            return new DigiccyInfo[size];
        }
    };
}
