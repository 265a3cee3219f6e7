/*
 * A Parcelable toolbar button with two strings, a display name and a method name, so it can travel
 * in Bundles and Intents. Parcelling writes name then methodName, and the Parcel constructor reads
 * them back in that same order.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quick-pick button of a play's toolbar (methodName: all, big, small, odd, even, clear, ...).
 */
public class ToolButton implements Parcelable {
    private String name;
    private String methodName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public ToolButton() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly; swapping them would put the method
     * name into name.
     */
    protected ToolButton(Parcel in) {
        name = in.readString();
        methodName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(methodName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    /**
     * The CREATOR field that Parcelable needs to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ToolButton> CREATOR = new Creator<ToolButton>() {
        @Override
        public ToolButton createFromParcel(Parcel in) {
            return new ToolButton(in);
        }

        @Override
        public ToolButton[] newArray(int size) {
            return new ToolButton[size];
        }
    };
}
