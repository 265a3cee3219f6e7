/*
 * An article or notice that can travel between screens in a Parcel; its content is rendered as
 * HTML by AnnouncementFragment. It has no setters, so only the Parcel constructor or a
 * deserializer fills it.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvisoryEssay implements Parcelable {
    private String content;
    private String title;
    private long effectTime;
    private long createDate;
    private String essayId;

    public String getContent() {
        return content;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getEssayId() {
        return essayId;
    }

    public String getTitle() {
        return title;
    }

    public AdvisoryEssay() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: string, string, long, long,
     * string. Changing one order without the other scrambles every field after the change.
     */
    protected AdvisoryEssay(Parcel in) {
        content = in.readString();
        title = in.readString();
        effectTime = in.readLong();
        createDate = in.readLong();
        essayId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(title);
        dest.writeLong(effectTime);
        dest.writeLong(createDate);
        dest.writeString(essayId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<AdvisoryEssay> CREATOR = new Creator<AdvisoryEssay>() {
        @Override
        public AdvisoryEssay createFromParcel(Parcel in) {
            return new AdvisoryEssay(in);
        }

        @Override
        public AdvisoryEssay[] newArray(int size) {
            return new AdvisoryEssay[size];
        }
    };
}
