/*
 * Parcelable wrapper for a single phrase string, written to and read back from the parcel as one
 * string.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** A quick phrase of a chat room (sysDict QUICK_CONVERSATION_LIST): the text sent when it is tapped. */
public class QuickConversation implements Parcelable {
    /**
     * No setter or public constructor exists; in this class, only the parcel constructor sets it.
     */
    private String itemValue;

    public String getItemValue() {
        return itemValue;
    }

    /**
     * Reads exactly what writeToParcel writes, one string in the same order; adding a field means
     * changing both methods.
     */
    protected QuickConversation(Parcel in) {
        itemValue = in.readString();
    }

    public static final Creator<QuickConversation> CREATOR = new Creator<QuickConversation>() {
        @Override
        public QuickConversation createFromParcel(Parcel in) {
            return new QuickConversation(in);
        }

        @Override
        public QuickConversation[] newArray(int size) {
            return new QuickConversation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemValue);
    }
}
