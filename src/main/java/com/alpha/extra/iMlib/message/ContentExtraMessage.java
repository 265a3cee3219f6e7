/*
 * Holds the two strings every room message type here carries and turns them into bytes and
 * parcels. encode writes a JSON object with the non-empty ones, and the byte[] constructor reads
 * such an object back. writeToParcel and the Parcel constructor move both strings in a fixed
 * order. Subclasses add only a type tag and constructors that call these.
 */
package com.alpha.extra.iMlib.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of the room messages that carry a text and a JSON extra: sent as UTF-8 JSON {content, extra},
 * like ChatRoomJoinMessage. Each subclass is one message type (its @MessageTag, CREATOR and obtain).
 */
public abstract class ContentExtraMessage extends MessageContent {

    private String content;
    private String extra;

    protected ContentExtraMessage() {
    }

    protected ContentExtraMessage(byte[] data) {
        try {
            // Malformed bytes raise JSONException, which is printed and swallowed, so both fields
            // stay null; a key that is absent also leaves its field null.
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected ContentExtraMessage(Parcel in) {
        // Must read in the order writeToParcel writes: content first, then extra.
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, content);
        ParcelUtils.writeToParcel(parcel, extra);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Null and empty strings are both left out, so a field sent as "" arrives as null:
            // obtain("", x) encodes to {"extra": x} alone. Extra goes in as a string value, not a
            // nested object, so receivers parse it a second time.
            if (!TextUtils.isEmpty(getContent())) {
                json.put("content", content);
            }
            if (!TextUtils.isEmpty(getExtra())) {
                json.put("extra", extra);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
