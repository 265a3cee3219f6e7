/*
 * Adds nothing to GameItem but its own type, so parcels read back as GameInfo objects.
 */
package com.obrovan.test;

import android.os.Parcel;

/**
 * One game of a platform; travels inside PlatformInfo2 and GameCategory parcels. The fields and the
 * parcel format are GameItem's; this name is the one those parcels and the game list adapters use.
 */
public class GameInfo extends GameItem {

    public GameInfo() {
    }

    protected GameInfo(Parcel in) {
        super(in);
    }

    /**
     * Parcel reading finds CREATOR on the concrete class, so this field lets a GameInfo come back
     * from a parcel, and newArray supplies typed arrays for lists.
     */
    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel source) {
            return new GameInfo(source);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };
}
