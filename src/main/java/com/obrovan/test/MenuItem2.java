/*
 * A mutable menu cell that can travel in a Bundle: the Parcel constructor and writeToParcel handle
 * menuId, id, label and disable in the same order, and CREATOR calls that constructor.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** One cell of the red-packet menu pages: its menu id (the case in MenuPageFragment's tap switch), icon, label and disabled flag. */
public class MenuItem2 implements Parcelable {
    private int menuId;
    private int id;
    private String label;
    private boolean disable;

    public MenuItem2() {
    }

    protected MenuItem2(Parcel in) {
        menuId = in.readInt();
        id = in.readInt();
        label = in.readString();
        // The flag travels as one byte, 1 for disabled and 0 otherwise, and any non-zero byte
        // reads back as true.
        disable = in.readByte() != 0;
    }

    public int getMenuId() { return menuId; }

    public void setMenuId(int menuId) { this.menuId = menuId; }

    /** The icon's drawable id. */
    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public boolean isDisable() { return disable; }

    public void setDisable(boolean disable) { this.disable = disable; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuId);
        dest.writeInt(id);
        dest.writeString(label);
        // Must stay in step with the Parcel constructor; a new field has to be written and read at
        // the same place in both.
        dest.writeByte((byte) (disable ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<MenuItem2> CREATOR = new Creator<MenuItem2>() {
        @Override
        public MenuItem2 createFromParcel(Parcel in) { return new MenuItem2(in); }

        @Override
        public MenuItem2[] newArray(int size) { return new MenuItem2[size]; }
    };
}
