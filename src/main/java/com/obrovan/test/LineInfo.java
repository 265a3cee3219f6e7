/*
 * Parcelable value for one line: its name, URL, measured delay and best and loading flags.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: the long,
 * the two strings, then the two bytes. Any other order puts values in the wrong fields.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class LineInfo implements Parcelable {
    private long delayMillis;
    /**
     * Name and URL have no setters; within this class they are assigned only in createFromParcel.
     */
    private String lineName;
    private String lineUrl;
    private boolean best;
    private boolean loading;

    public boolean isBest() {
        return best;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLineUrl() {
        return lineUrl;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setBest(boolean best) {
        this.best = best;
    }

    public static final Creator<LineInfo> CREATOR = new Creator<LineInfo>() {
        @Override
        public LineInfo createFromParcel(Parcel in) {
            LineInfo line = new LineInfo();
            line.delayMillis = in.readLong();
            line.lineName = in.readString();
            line.lineUrl = in.readString();
            // Any non-zero byte reads as true, which matches the 1 or 0 written for each boolean.
            line.best = in.readByte() != 0;
            line.loading = in.readByte() != 0;
            return line;
        }

        @Override
        public LineInfo[] newArray(int size) {
            return new LineInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(delayMillis);
        dest.writeString(lineName);
        dest.writeString(lineUrl);
        dest.writeByte((byte) (best ? 1 : 0));
        dest.writeByte((byte) (loading ? 1 : 0));
    }
}
