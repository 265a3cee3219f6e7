/*
 * Defines a persisted IM message content tagged "TG:BetplanBotMsg" with three text fields:
 * content, extra and roomId. encode and the byte-array constructor carry them as UTF-8 JSON, and
 * writeToParcel with CREATOR carries them through a Parcel in a fixed order.
 */
package com.alpha.extra.iMlib.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
@MessageTag(value = "TG:BetplanBotMsg", flag = MessageTag.ISPERSISTED)
public class ChatPlanBotMessage extends MessageContent {

    /**
     * Rebuilds instances from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ChatPlanBotMessage> CREATOR = new Parcelable.Creator<ChatPlanBotMessage>() {

        public ChatPlanBotMessage createFromParcel(Parcel source) {
            return new ChatPlanBotMessage(source);
        }

        public ChatPlanBotMessage[] newArray(int size) {
            return new ChatPlanBotMessage[size];
        }
    };
    private String content;
    private String extra;
    private String roomId;

    private ChatPlanBotMessage() {
        super();
    }

    /**
     * Parses the UTF-8 JSON that encode writes. A missing key leaves its field null, and a parse
     * failure is printed and leaves every field null.
     */
    public ChatPlanBotMessage(byte[] data) {
        String jsonStr = "";
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("roomId")) {
                setRoomId(jsonObj.optString("roomId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Must read content, extra and roomId in the same order that writeToParcel writes them.
     */
    private ChatPlanBotMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setRoomId(ParcelUtils.readFromParcel(in));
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, content);
        ParcelUtils.writeToParcel(parcel, extra);
        ParcelUtils.writeToParcel(parcel, roomId);
    }

    /**
     * Null and empty fields are left out of the JSON. For example, roomId "" with content "plan"
     * encodes as {"content":"plan"}, and decoding that gives roomId as null.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            if (!TextUtils.isEmpty(getContent())) {
                json.put("content", content);
            }
            if (!TextUtils.isEmpty(getExtra())) {
                json.put("extra", extra);
            }
            if (!TextUtils.isEmpty(getRoomId())) {
                json.put("roomId", roomId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only when UTF-8 encoding fails, so callers get null instead of bytes.
        return null;
    }
}
