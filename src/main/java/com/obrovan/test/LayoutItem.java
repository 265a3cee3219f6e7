/*
 * Parcelable description of one selection row. It holds a row number, a balls string, a name, and
 * six boolean flags. Two of the flags, muti and repeatable, default to true. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order and with the same types,
 * booleans as single bytes. Otherwise every later value shifts when read back.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class LayoutItem implements Parcelable {

    private int row; //行号
    private boolean muti = true; //是否多选
    private String balls;
    private String name;
    private boolean charAtOne;
    private boolean chooseAll;
    private boolean repeatable = true;
    private boolean dispColor;

    /**
     * Keeps muti and repeatable at true and leaves the other fields at zero, false or null.
     */
    public LayoutItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, a byte, two strings,
     * then four bytes, each byte read back as true when non-zero.
     */
    private LayoutItem(Parcel in) {
        row = in.readInt();
        muti = in.readByte() != 0;
        balls = in.readString();
        name = in.readString();
        charAtOne = in.readByte() != 0;
        chooseAll = in.readByte() != 0;
        repeatable = in.readByte() != 0;
        dispColor = in.readByte() != 0;
    }

    /**
     * Android uses this static field to rebuild LayoutItem instances from a Parcel through the
     * private constructor; newArray backs typed arrays.
     */
    public static final Creator<LayoutItem> CREATOR = new Creator<LayoutItem>() {
        @Override
        public LayoutItem createFromParcel(Parcel in) {
            return new LayoutItem(in);
        }

        @Override
        public LayoutItem[] newArray(int size) {
            return new LayoutItem[size];
        }
    };

    public String getBalls() {
        return balls;
    }

    public String getName() {
        return name;
    }

    public int getRow() {
        return row;
    }

    public boolean isCharAtOne() {
        return charAtOne;
    }

    public boolean isChooseAll() {
        return chooseAll;
    }

    public boolean isDispColor() {
        return dispColor;
    }

    public boolean isMuti() {
        return muti;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setCharAtOne(boolean charAtOne) {
        this.charAtOne = charAtOne;
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    public void setDispColor(boolean dispColor) {
        this.dispColor = dispColor;
    }

    public void setMuti(boolean muti) {
        this.muti = muti;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout; a new field must be added at the same position in
        // the Parcel constructor.
        dest.writeInt(row);
        dest.writeByte((byte) (muti ? 1 : 0));
        dest.writeString(balls);
        dest.writeString(name);
        dest.writeByte((byte) (charAtOne ? 1 : 0));
        dest.writeByte((byte) (chooseAll ? 1 : 0));
        dest.writeByte((byte) (repeatable ? 1 : 0));
        dest.writeByte((byte) (dispColor ? 1 : 0));
    }
}
