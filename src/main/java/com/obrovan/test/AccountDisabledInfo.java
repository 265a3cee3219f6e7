/*
 * A Parcelable with no fields. writeToParcel writes nothing and CREATOR returns a new instance
 * without reading, so passing it through a parcel carries only its type.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data of an account-disabled answer (code -54088), passed on as the "data" parcel.
 */
public class AccountDisabledInfo implements Parcelable {
    public static final Creator<AccountDisabledInfo> CREATOR = new Creator<AccountDisabledInfo>() {
        @Override
        public AccountDisabledInfo createFromParcel(Parcel in) {
            // A field added later must be written in writeToParcel and read here, in the same
            // order.
            return new AccountDisabledInfo();
        }

        @Override
        public AccountDisabledInfo[] newArray(int size) {
            return new AccountDisabledInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
