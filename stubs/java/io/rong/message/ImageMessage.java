package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Small stand-in for the IM SDK (not the SDK): an image message, {imageUri, extra} as JSON. */
@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    private String imageUri;
    private String extra;

    public static ImageMessage obtain(Uri uri) {
        ImageMessage m = new ImageMessage();
        m.imageUri = uri == null ? null : uri.toString();
        return m;
    }

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            imageUri = o.optString("imageUri", null);
            extra = o.optString("extra", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // Only imageUri and extra are written; the IM SDK's ImageMessage also encodes a thumbnail,
        // a full-image flag and user info.
        JSONObject o = new JSONObject();
        try {
            o.putOpt("imageUri", imageUri).putOpt("extra", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getImageUri() {
        return imageUri == null ? null : Uri.parse(imageUri);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUri);
        dest.writeString(extra);
    }
}
