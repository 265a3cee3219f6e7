/*
 * Parcelable model of one red packet: a chat id, the money and the description as text, plus a
 * status string. Android components pass it by writing the four strings to a Parcel and reading
 * them back in the same order through CREATOR.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** One grabbable red packet in the room's list: its id, money, text and status ("0" open, "1" denied, "2" grabbed, "-1" unavailable). */
public class RedPacketItem implements Parcelable {
    private String redpacketChatId;
    private String money;
    private String redpacketDesc;
    /**
     * Starts at "0", so an item made with the no-arg constructor has a status before anything
     * calls setStatus, while the other three fields stay null.
     */
    private String status = "0";

    public RedPacketItem() {
    }

    public String getRedpacketChatId() {
        return redpacketChatId;
    }

    public String getMoney() {
        return money;
    }

    public String getRedpacketDesc() {
        return redpacketDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering one side without the other would
     * load the money into redpacketChatId, and so on down the list.
     */
    protected RedPacketItem(Parcel in) {
        redpacketChatId = in.readString();
        money = in.readString();
        redpacketDesc = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redpacketChatId);
        dest.writeString(money);
        dest.writeString(redpacketDesc);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild items from a Parcel, and newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Creator<RedPacketItem> CREATOR = new Creator<RedPacketItem>() {
        @Override
        public RedPacketItem createFromParcel(Parcel in) {
            return new RedPacketItem(in);
        }

        @Override
        public RedPacketItem[] newArray(int size) {
            return new RedPacketItem[size];
        }
    };
}
