/*
 * A Parcelable profile. writeToParcel and CREATOR must use the same field order: hit rate, image,
 * nickname, code, level icon. Adding a field means adding it at the same place in both, or every
 * later field is read wrongly.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** A user's public profile (queryUserInfo; the sender of a red packet). */
public class UserInfo implements Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel in) {
            UserInfo u = new UserInfo();
            u.betHitRate = in.readDouble();
            u.imgUrl = in.readString();
            u.nickName = in.readString();
            u.userCode = in.readString();
            u.userLevelIcon = in.readString();
            return u;
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    private double betHitRate;
    private String imgUrl;
    private String nickName;
    private String userCode;
    private String userLevelIcon;

    public double getBetHitRate() {
        return betHitRate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserLevelIcon() {
        return userLevelIcon;
    }

    /**
     * Returns 0 because the profile holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(betHitRate);
        dest.writeString(imgUrl);
        dest.writeString(nickName);
        dest.writeString(userCode);
        dest.writeString(userLevelIcon);
    }
}
