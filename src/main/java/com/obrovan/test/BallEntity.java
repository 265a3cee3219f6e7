/*
 * Parcelable ball with its text, odds and numbers strings and two flags. The Parcel constructor
 * reads text, odds, numbers, checked and showRate in exactly the order writeToParcel writes them,
 * each boolean as one byte. A new field has to go in at the same position in both methods.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ball of a bet row: its text, odds, the numbers a zodiac stands for, and whether it is picked.
 */
public class BallEntity implements Parcelable {
    private String text;
    private String odds;
    private String numbers;
    private boolean checked;
    private boolean showRate;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowRate() {
        return showRate;
    }

    public void setShowRate(boolean showRate) {
        this.showRate = showRate;
    }

    public BallEntity() {
    }

    protected BallEntity(Parcel in) {
        text = in.readString();
        odds = in.readString();
        numbers = in.readString();
        // Any non-zero byte reads as true.
        checked = in.readByte() != 0;
        showRate = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(odds);
        dest.writeString(numbers);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (showRate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; BallGroup passes it when it
     * reads its ball list back.
     */
    public static final Creator<BallEntity> CREATOR = new Creator<BallEntity>() {
        @Override
        public BallEntity createFromParcel(Parcel in) {
            return new BallEntity(in);
        }

        @Override
        public BallEntity[] newArray(int size) {
            return new BallEntity[size];
        }
    };
}
