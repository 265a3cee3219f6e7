/*
 * Parcelable snapshot of a GameItem list, so a loaded game list can travel in a Bundle. The list
 * constructor copies its input, while the Parcel constructor rebuilds the list with
 * GameItem.CREATOR, mirroring writeTypedList in writeToParcel.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The games one game-type page loaded, kept by GameMoreDetailActivity so a page made again shows them at once. */
public class GameRecord implements Parcelable {
    private final ArrayList<GameItem> list;

    public GameRecord(List<GameItem> list) {
        // Copying keeps later changes to the caller's list out of the record; a null list throws
        // here.
        this.list = new ArrayList<>(list);
    }

    protected GameRecord(Parcel in) {
        list = in.createTypedArrayList(GameItem.CREATOR);
    }

    public ArrayList<GameItem> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back exactly one typed list.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameRecord> CREATOR = new Creator<GameRecord>() {
        @Override
        public GameRecord createFromParcel(Parcel in) {
            return new GameRecord(in);
        }

        @Override
        public GameRecord[] newArray(int size) {
            return new GameRecord[size];
        }
    };
}
