/*
 * Holds one banner's content type, id, image URL, target URL and title, and lets Android pass it
 * between components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order, and CREATOR is what the framework calls to rebuild single
 * instances and arrays.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerInfo implements Parcelable {
    private int contentType;
    private String id;
    private String imgUrl;
    private String targetUrl;
    private String title;

    public int getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, imgUrl, id, targetUrl, contentType; the Parcel constructor reads in
        // exactly this order, so changing one side alone puts values into the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeString(this.id);
        dest.writeString(this.targetUrl);
        dest.writeInt(this.contentType);
    }

    public BannerInfo() {
    }

    private BannerInfo(Parcel in) {
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.id = in.readString();
        this.targetUrl = in.readString();
        this.contentType = in.readInt();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild BannerInfo objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<BannerInfo> CREATOR = new Parcelable.Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
