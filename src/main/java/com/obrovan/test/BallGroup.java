/*
 * Parcelable description of one row: row name, its BallEntity and ToolButton lists, a column count
 * and six display flags. The Parcel constructor and writeToParcel must keep the same order: the
 * name, the two lists, the int, then one byte per flag in the order isShowRate, isShowTop,
 * isRateInside, chooseAll, dispColor, showGrid. If one side changes alone, every later read is
 * shifted and takes the wrong value.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One row of balls of a play, with its quick-pick buttons and how the row is laid out.
 */
public class BallGroup implements Parcelable {
    private String rowName;
    private List<BallEntity> ballEntityList;
    private List<ToolButton> btnEntityList;
    private int numColumns;
    /**
     * Because these fields carry the is prefix, their getters come out doubled as isIsShowRate and
     * isIsShowTop.
     */
    private boolean isShowRate;
    private boolean isShowTop;
    private boolean isRateInside;
    private boolean chooseAll;
    private boolean dispColor;
    private boolean showGrid;

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public List<BallEntity> getBallEntityList() {
        return ballEntityList;
    }

    public void setBallEntityList(List<BallEntity> ballEntityList) {
        this.ballEntityList = ballEntityList;
    }

    public List<ToolButton> getBtnEntityList() {
        return btnEntityList;
    }

    public void setBtnEntityList(List<ToolButton> btnEntityList) {
        this.btnEntityList = btnEntityList;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public boolean isIsShowRate() {
        return isShowRate;
    }

    public void setIsShowRate(boolean isShowRate) {
        this.isShowRate = isShowRate;
    }

    public boolean isIsShowTop() {
        return isShowTop;
    }

    public void setIsShowTop(boolean isShowTop) {
        this.isShowTop = isShowTop;
    }

    /**
     * Named without the doubled prefix, unlike isIsShowRate, while its setter keeps the name
     * setIsRateInside.
     */
    public boolean isRateInside() {
        return isRateInside;
    }

    public void setIsRateInside(boolean isRateInside) {
        this.isRateInside = isRateInside;
    }

    public boolean isChooseAll() {
        return chooseAll;
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    public boolean isDispColor() {
        return dispColor;
    }

    public void setDispColor(boolean dispColor) {
        this.dispColor = dispColor;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public BallGroup() {
    }

    protected BallGroup(Parcel in) {
        rowName = in.readString();
        // When a null list was written, createTypedArrayList returns null, so a row without
        // buttons is still null after the round trip.
        ballEntityList = in.createTypedArrayList(BallEntity.CREATOR);
        btnEntityList = in.createTypedArrayList(ToolButton.CREATOR);
        numColumns = in.readInt();
        isShowRate = in.readByte() != 0;
        isShowTop = in.readByte() != 0;
        isRateInside = in.readByte() != 0;
        chooseAll = in.readByte() != 0;
        dispColor = in.readByte() != 0;
        showGrid = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rowName);
        // Each element goes through its own writeToParcel, so the field order of BallEntity and
        // ToolButton matters here as well.
        dest.writeTypedList(ballEntityList);
        dest.writeTypedList(btnEntityList);
        dest.writeInt(numColumns);
        dest.writeByte((byte) (isShowRate ? 1 : 0));
        dest.writeByte((byte) (isShowTop ? 1 : 0));
        dest.writeByte((byte) (isRateInside ? 1 : 0));
        dest.writeByte((byte) (chooseAll ? 1 : 0));
        dest.writeByte((byte) (dispColor ? 1 : 0));
        dest.writeByte((byte) (showGrid ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BallGroup> CREATOR = new Creator<BallGroup>() {
        @Override
        public BallGroup createFromParcel(Parcel in) {
            return new BallGroup(in);
        }

        @Override
        public BallGroup[] newArray(int size) {
            return new BallGroup[size];
        }
    };
}
