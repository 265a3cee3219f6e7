/*
 * Holds four string fields of a chat entry and makes them Parcelable so Android can pass instances
 * between components. writeToParcel and the private Parcel constructor must handle the fields in
 * the same order, because a Parcel is read back sequentially and has no field names.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatItem implements Parcelable {
    private String userCode;
    private String rankingNo;
    private String prizeTotal;
    private String lotteryName;

    public String getLotteryName() {
        return lotteryName;
    }

    public String getPrizeTotal() {
        return prizeTotal;
    }

    public String getRankingNo() {
        return rankingNo;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setPrizeTotal(String prizeTotal) {
        this.prizeTotal = prizeTotal;
    }

    public void setRankingNo(String rankingNo) {
        this.rankingNo = rankingNo;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (userCode, rankingNo, prizeTotal, lotteryName) must match the reads in
        // the Parcel constructor; swapping two lines would silently swap the values. writeString
        // also accepts null.
        dest.writeString(this.userCode);
        dest.writeString(this.rankingNo);
        dest.writeString(this.prizeTotal);
        dest.writeString(this.lotteryName);
    }

    public ChatItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each one comes back null if it
     * was null when written.
     */
    private ChatItem(Parcel in) {
        this.userCode = in.readString();
        this.rankingNo = in.readString();
        this.prizeTotal = in.readString();
        this.lotteryName = in.readString();
    }

    /**
     * Android finds this field by reflection to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {
        @Override
        public ChatItem createFromParcel(Parcel source) {
            return new ChatItem(source);
        }

        @Override
        public ChatItem[] newArray(int size) {
            return new ChatItem[size];
        }
    };
}
