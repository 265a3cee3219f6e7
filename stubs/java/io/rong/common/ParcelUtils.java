package io.rong.common;

import android.os.Parcel;

/** Small stand-in for the IM SDK (not the SDK): null-safe Parcel helpers for message contents. */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt();
    }
}
