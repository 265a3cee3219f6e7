/*
 * A name and URL pair that can travel in an Android Parcel. writeToParcel writes name and then
 * netUrl. CREATOR rebuilds the object through the private constructor, which reads the two strings
 * back in that same order.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedUrl implements Parcelable {
    private String name;
    private String netUrl;

    public String getName() {
        return name;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are included.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order name then netUrl must match the reads in the private constructor; swapping either
     * side would exchange the two values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.netUrl);
    }

    public static final Creator<NamedUrl> CREATOR = new Creator<NamedUrl>() {
        public NamedUrl createFromParcel(Parcel in) {
            return new NamedUrl(in);
        }

        public NamedUrl[] newArray(int size) {
            return new NamedUrl[size];
        }
    };

    public NamedUrl() {
    }

    private NamedUrl(Parcel in) {
        this.name = in.readString();
        this.netUrl = in.readString();
    }
}
