/*
 * Defines a persisted IM message content tagged "TG:LotteryWelcomeJoinMessage" that carries
 * content and extra text. Instances come from obtain, the content-only constructor, the byte-array
 * constructor that decodes the JSON written by encode, or CREATOR reading from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order.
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
@MessageTag(value = "TG:LotteryWelcomeJoinMessage", flag = MessageTag.ISPERSISTED)
public class ChatRoomJoinMessage extends MessageContent {

    /**
     * Rebuilds instances from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ChatRoomJoinMessage> CREATOR = new Parcelable.Creator<ChatRoomJoinMessage>() {

        public ChatRoomJoinMessage createFromParcel(Parcel source) {
            return new ChatRoomJoinMessage(source);
        }

        public ChatRoomJoinMessage[] newArray(int size) {
            return new ChatRoomJoinMessage[size];
        }
    };
    private String content;
    private String extra;

    private ChatRoomJoinMessage() {
        super();
    }

    /**
     * Parses the UTF-8 JSON from encode. A missing key leaves its field null, and a parse failure
     * is printed and leaves both fields null.
     */
    public ChatRoomJoinMessage(byte[] data) {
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
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads content and then extra, in the same order that writeToParcel writes them.
     */
    private ChatRoomJoinMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Sets only the content, so extra stays null and encode leaves it out.
     */
    public ChatRoomJoinMessage(String content) {
        this.content = content;
    }

    /**
     * Builds a message through the private no-arg constructor and sets both fields.
     */
    public static ChatRoomJoinMessage obtain(String content, String extra) {
        ChatRoomJoinMessage obj = new ChatRoomJoinMessage();
        obj.setContent(content);
        obj.setExtra(extra);
        return obj;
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

    /**
     * Leaves out null and empty fields. For example, obtain("hi", "") encodes as {"content":"hi"},
     * and decoding that gives extra as null.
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

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only when UTF-8 encoding is unsupported.
        return null;
    }
}
