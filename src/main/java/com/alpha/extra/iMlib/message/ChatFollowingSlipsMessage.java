/*
 * Defines a persisted IM message content tagged "TG:ShareBetMsg" that carries four text fields:
 * content, extra, targetId and roomId. encode and the byte-array constructor move the fields as
 * UTF-8 JSON. writeToParcel and the private Parcel constructor, reached through CREATOR, move them
 * within the process, so the order of writes and reads must match.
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
@MessageTag(value = "TG:ShareBetMsg", flag = MessageTag.ISPERSISTED)
public class ChatFollowingSlipsMessage extends MessageContent {

    /**
     * Lets the Parcel machinery rebuild instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ChatFollowingSlipsMessage> CREATOR = new Parcelable.Creator<ChatFollowingSlipsMessage>() {

        public ChatFollowingSlipsMessage createFromParcel(Parcel source) {
            return new ChatFollowingSlipsMessage(source);
        }

        public ChatFollowingSlipsMessage[] newArray(int size) {
            return new ChatFollowingSlipsMessage[size];
        }
    };
    private String content;
    private String extra;
    private String targetId;
    private String roomId;

    private ChatFollowingSlipsMessage() {
        super();
    }

    /**
     * Decodes the UTF-8 JSON produced by encode. A key that is absent leaves its field null, and a
     * parse failure is printed and leaves every field null.
     */
    public ChatFollowingSlipsMessage(byte[] data) {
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
            if (jsonObj.has("targetId")) {
                setTargetId(jsonObj.optString("targetId"));
            }
            if (jsonObj.has("roomId")) {
                setRoomId(jsonObj.optString("roomId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; reordering either side
     * would mix up the fields.
     */
    private ChatFollowingSlipsMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setTargetId(ParcelUtils.readFromParcel(in));
        setRoomId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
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
        ParcelUtils.writeToParcel(parcel, targetId);
        ParcelUtils.writeToParcel(parcel, roomId);
    }

    /**
     * Leaves out null and empty fields. For example, content "hi" with extra "" encodes as
     * {"content":"hi"}, and decoding that gives extra as null rather than "".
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
            if (!TextUtils.isEmpty(getTargetId())) {
                json.put("targetId", targetId);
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
        // Reached only if UTF-8 encoding is unsupported; the caller then gets null instead of
        // bytes.
        return null;
    }
}
