/*
 * Carries one chat partner's user id, nickname, user code, image URL and level icon, all strings,
 * and lets Android pass it between components as a Parcelable. The Parcel constructor reads the
 * five strings in the same order that writeToParcel writes them, so adding or reordering a field
 * means changing both places together.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** One conversation partner from chat/queryChatRecords, as the conversation-list tab shows it. */
public class ChatRecord implements Parcelable {
    private String userId;
    private String nickName;
    private String userCode;
    private String imgUrl;
    private String levelIcon;

    public ChatRecord() {
    }

    /**
     * Reads the fields by position, so any mismatch with writeToParcel silently shifts values into
     * the wrong fields.
     */
    protected ChatRecord(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        userCode = in.readString();
        imgUrl = in.readString();
        levelIcon = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ChatRecord> CREATOR = new Creator<ChatRecord>() {
        @Override
        public ChatRecord createFromParcel(Parcel in) {
            return new ChatRecord(in);
        }

        @Override
        public ChatRecord[] newArray(int size) {
            return new ChatRecord[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(userCode);
        dest.writeString(imgUrl);
        dest.writeString(levelIcon);
    }
}
