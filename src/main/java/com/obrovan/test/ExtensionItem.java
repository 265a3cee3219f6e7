/*
 * Parcelable subtype of ExpandInfo that adds no fields. Its CREATOR rebuilds instances through the
 * ExpandInfo parcel constructor, so items unparcel as ExtensionItem rather than as the base type.
 */
package com.obrovan.test;

import android.os.Parcel;

/**
 * A promotion link as the agent's link list pages it (see {@link ExpandInfo} for its fields).
 */
public class ExtensionItem extends ExpandInfo {
    public static final Creator<ExtensionItem> CREATOR = new Creator<ExtensionItem>() {
        @Override
        public ExtensionItem createFromParcel(Parcel parcel) {
            return new ExtensionItem(parcel);
        }

        @Override
        public ExtensionItem[] newArray(int size) {
            return new ExtensionItem[size];
        }
    };

    public ExtensionItem() {
    }

    /**
     * All reading from the parcel is left to ExpandInfo.
     */
    private ExtensionItem(Parcel parcel) {
        super(parcel);
    }
}
