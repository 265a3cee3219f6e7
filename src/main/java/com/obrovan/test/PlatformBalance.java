/*
 * A Parcelable value holding a platform's id, code, name and balance, so it can travel in an
 * Intent or Bundle. It has getters only and is filled through its protected constructors or from a
 * Parcel.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** A user's credit on one game platform; CreditConversionActivity returns these under "data". */
public class PlatformBalance implements Parcelable {
    private String platformId;
    private String platformCode;
    private String platformName;
    private double balance;

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public double getBalance() {
        return balance;
    }

    protected PlatformBalance() {
    }

    protected PlatformBalance(String platformId, String platformCode, String platformName, double balance) {
        this.platformId = platformId;
        this.platformCode = platformCode;
        this.platformName = platformName;
        this.balance = balance;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other scrambles every field after the change.
     */
    protected PlatformBalance(Parcel in) {
        platformId = in.readString();
        platformCode = in.readString();
        platformName = in.readString();
        balance = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformId);
        dest.writeString(platformCode);
        dest.writeString(platformName);
        dest.writeDouble(balance);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<PlatformBalance> CREATOR = new Creator<PlatformBalance>() {
        @Override
        public PlatformBalance createFromParcel(Parcel in) {
            return new PlatformBalance(in);
        }

        @Override
        public PlatformBalance[] newArray(int size) {
            return new PlatformBalance[size];
        }
    };
}
