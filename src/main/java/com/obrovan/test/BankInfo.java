/*
 * Parcelable holding only bankName, written and read back as a single string. No setter exists:
 * the public constructor leaves the name null, and only the Parcel constructor fills it.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** A bank the card-binding screen offers; handed to it in a Bundle. */
public class BankInfo implements Parcelable {
    private String bankName;

    public BankInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, the only field.
     */
    protected BankInfo(Parcel in) {
        bankName = in.readString();
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
