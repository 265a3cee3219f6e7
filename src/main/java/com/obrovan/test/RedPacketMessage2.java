/*
 * Holds one red packet message's sender flag, status and description, and moves them across
 * Android process or component boundaries as a Parcelable. writeToParcel flattens the three fields
 * and the Parcel constructor, reached through CREATOR, restores them in the same order.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketMessage2 implements Parcelable {
    private boolean self;

    public boolean isSelf() {
        return self;
    }

    public String getRedpacketDesc() {
        return redpacketDesc;
    }

    public String getRedpacketStatus() {
        return redpacketStatus;
    }

    public void setRedpacketStatus(String redpacketStatus) {
        this.redpacketStatus = redpacketStatus;
    }

    public RedPacketMessage2() {

    }

    public void setRedpacketDesc(String redpacketDesc) {
        this.redpacketDesc = redpacketDesc;
    }

    private String redpacketStatus;
    private String redpacketDesc;

    public void setSelf(boolean self) {
        this.self = self;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0, since this write uses no boolean slot.
        dest.writeByte(this.self ? (byte) 1 : (byte) 0);
        // Strings may be null here; the reading side gets null back.
        dest.writeString(this.redpacketStatus);
        dest.writeString(this.redpacketDesc);
    }

    protected RedPacketMessage2(Parcel in) {
        // Any nonzero byte reads back as true, so the 1/0 encoding round-trips.
        this.self = in.readByte() != 0;
        // Reads must follow the write order exactly: flag, status, description; swapping two reads
        // would silently exchange the values.
        this.redpacketStatus = in.readString();
        this.redpacketDesc = in.readString();
    }

    public static final Parcelable.Creator<RedPacketMessage2> CREATOR = new Parcelable.Creator<RedPacketMessage2>() {
        @Override
        public RedPacketMessage2 createFromParcel(Parcel source) {
            return new RedPacketMessage2(source);
        }

        @Override
        public RedPacketMessage2[] newArray(int size) {
            return new RedPacketMessage2[size];
        }
    };
}
