/*
 * A Parcelable carrying one name string, so that it can be written to a Parcel and rebuilt from
 * one.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpGuide implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public HelpGuide() {
    }

    protected HelpGuide(Parcel in) {
        // Reads exactly what writeToParcel wrote; any added field must be read and written in the
        // same order in both places.
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled contents is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<HelpGuide> CREATOR = new Creator<HelpGuide>() {
        @Override
        public HelpGuide createFromParcel(Parcel in) {
            return new HelpGuide(in);
        }

        @Override
        public HelpGuide[] newArray(int size) {
            return new HelpGuide[size];
        }
    };
}
