/*
 * Holds style values (margins, colors, alpha, corner radius, stroke width and two flags) that can
 * be passed through a Parcel. writeToParcel and CREATOR must keep the same field order, because
 * values are read back by position.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class OverlayStyle implements Parcelable {
    View anchorView = null;

    int marginLeft = 0;
    int marginTop = 0;
    int marginRight = 0;
    int marginBottom = 0;
    int marginStart = 0;


    int alpha = 255;
    int startColor = -1;
    int endColor = -1;
    int cornerRadius = 0;
    int strokeWidth = 0;
    boolean shown;
    int backgroundColor = android.R.color.black;
    boolean clickable = true;
    boolean enabled = false;
    int gravity = -1;
    int position = -1;

    /**
     * Reads eleven ints and then two bytes, in exactly the order writeToParcel writes them; a byte
     * of 1 means true and any other value means false. anchorView, shown, gravity and position are
     * not read, so they keep their field defaults.
     */
    public static final Parcelable.Creator<OverlayStyle> CREATOR = new Parcelable.Creator<OverlayStyle>() {
        @Override
        public OverlayStyle createFromParcel(Parcel source) {
            OverlayStyle parcelable = new OverlayStyle();
            parcelable.alpha = source.readInt();
            parcelable.startColor = source.readInt();
            parcelable.endColor = source.readInt();
            parcelable.backgroundColor = source.readInt();
            parcelable.cornerRadius = source.readInt();
            parcelable.marginLeft = source.readInt();
            parcelable.marginTop = source.readInt();
            parcelable.marginRight = source.readInt();
            parcelable.marginBottom = source.readInt();
            parcelable.marginStart = source.readInt();
            parcelable.strokeWidth = source.readInt();
            parcelable.clickable = source.readByte() == 1;
            parcelable.enabled = source.readByte() == 1;
            return parcelable;
        }

        @Override
        public OverlayStyle[] newArray(int size) {
            return new OverlayStyle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alpha);
        dest.writeInt(startColor);
        dest.writeInt(endColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(cornerRadius);
        dest.writeInt(marginLeft);
        dest.writeInt(marginTop);
        dest.writeInt(marginRight);
        dest.writeInt(marginBottom);
        dest.writeInt(marginStart);
        dest.writeInt(strokeWidth);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
