package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** One digital currency the withdraw screen offers; handed to the bind screens in a Bundle. */
public class DigiccyInfo implements Parcelable {
    private String digiccyName;

    public DigiccyInfo() {
    }

    protected DigiccyInfo(Parcel in) {
        digiccyName = in.readString();
    }

    public String getDigiccyName() {
        return digiccyName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(digiccyName);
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
