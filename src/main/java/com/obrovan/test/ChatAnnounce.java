/*
 * Carries one chat announcement, made up of an id, text, image URL, type, order number and two
 * timestamps, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must agree on the order: five strings, then the two longs.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatAnnounce implements Parcelable {

    private String chatAnnounceId;

    private String content;

    private String imgUrl;

    private String type;

    private String orderNum;

    private long createDate;

    private long updateDate;

    public String getChatAnnounceId() {
        return chatAnnounceId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getType() {
        return type;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setChatAnnounceId(String chatAnnounceId) {
        this.chatAnnounceId = chatAnnounceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Leaves every string null and both dates 0, ready to be filled through the setters.
     */
    public ChatAnnounce() {

    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. A new field must go at the same position in the
     * Parcel constructor, or every later value is read into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatAnnounceId);
        dest.writeString(this.content);
        dest.writeString(this.imgUrl);
        dest.writeString(this.type);
        dest.writeString(this.orderNum);
        dest.writeLong(this.createDate);
        dest.writeLong(this.updateDate);
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected ChatAnnounce(Parcel in) {
        this.chatAnnounceId = in.readString();
        this.content = in.readString();
        this.imgUrl = in.readString();
        this.type = in.readString();
        this.orderNum = in.readString();
        this.createDate = in.readLong();
        this.updateDate = in.readLong();
    }

    /**
     * Android looks this field up to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<ChatAnnounce> CREATOR = new Creator<ChatAnnounce>() {
        @Override
        public ChatAnnounce createFromParcel(Parcel source) {
            return new ChatAnnounce(source);
        }

        @Override
        public ChatAnnounce[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new ChatAnnounce[size];
        }
    };
}
