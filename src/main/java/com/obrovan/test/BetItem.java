/*
 * Keeps one bet button's state (a label string, two drawable resource ids and a selected flag) and
 * lets it travel inside an Android Parcel, for example in an Intent extra or saved state.
 * writeToParcel and the Parcel constructor must write and read the four fields in the same order
 * (string, int, int, byte), or the values come back shifted into the wrong fields.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A position (or zodiac) button above the ball rows: its operator label, icons and selection.
 */
public class BetItem implements Parcelable {
    private String operator;
    private int selectedIcon;
    private int unselectedIcon;
    private boolean selected;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BetItem() {
    }

    protected BetItem(Parcel in) {
        operator = in.readString();
        selectedIcon = in.readInt();
        unselectedIcon = in.readInt();
        // The boolean is stored as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as selected.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operator);
        dest.writeInt(selectedIcon);
        dest.writeInt(unselectedIcon);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single instances and arrays
     * from a Parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<BetItem> CREATOR = new Creator<BetItem>() {
        @Override
        public BetItem createFromParcel(Parcel in) {
            return new BetItem(in);
        }

        @Override
        public BetItem[] newArray(int size) {
            return new BetItem[size];
        }
    };
}
