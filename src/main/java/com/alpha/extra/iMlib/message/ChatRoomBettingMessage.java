/*
 * Defines a persisted IM message content tagged "TG:BettingMsg" with four text fields plus a room
 * multiple and a banker-room flag. encode and the byte-array constructor carry them as UTF-8 JSON.
 * writeToParcel and the private Parcel constructor, reached through CREATOR, carry them through a
 * Parcel, with the boolean sent as an int, so both sides must keep the same field order.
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
@MessageTag(value = "TG:BettingMsg", flag = MessageTag.ISPERSISTED)
public class ChatRoomBettingMessage extends MessageContent {

    /**
     * Rebuilds instances from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ChatRoomBettingMessage> CREATOR = new Parcelable.Creator<ChatRoomBettingMessage>() {

        public ChatRoomBettingMessage createFromParcel(Parcel source) {
            return new ChatRoomBettingMessage(source);
        }

        public ChatRoomBettingMessage[] newArray(int size) {
            return new ChatRoomBettingMessage[size];
        }
    };
    private String content;
    private String extra;
    private String targetId;
    private String roomId;
    /**
     * Stays 0 when the JSON has no "roomMultiple" key.
     */
    private int roomMultiple;
    private boolean isBankerRoom;

    private ChatRoomBettingMessage() {
        super();
    }

    /**
     * Decodes the JSON that encode writes. Missing text keys leave their fields null, and missing
     * numeric or boolean keys keep 0 and false. A parse failure is printed and keeps all of these
     * defaults.
     */
    public ChatRoomBettingMessage(byte[] data) {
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
            if (jsonObj.has("roomMultiple")) {
                // optInt also turns a numeric string into an int; for example, "3" gives 3.
                setRoomMultiple(jsonObj.optInt("roomMultiple"));
            }
            if (jsonObj.has("isBankerRoom")) {
                setBankerRoom(jsonObj.optBoolean("isBankerRoom"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the fields in writeToParcel's order. The flag comes back from an int, with any nonzero
     * value read as true.
     */
    private ChatRoomBettingMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setTargetId(ParcelUtils.readFromParcel(in));
        setRoomId(ParcelUtils.readFromParcel(in));
        setRoomMultiple(ParcelUtils.readIntFromParcel(in));
        setBankerRoom(ParcelUtils.readIntFromParcel(in) != 0);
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

    public int getRoomMultiple() {
        return roomMultiple;
    }

    public void setRoomMultiple(int roomMultiple) {
        this.roomMultiple = roomMultiple;
    }

    public boolean isBankerRoom() {
        return isBankerRoom;
    }

    public void setBankerRoom(boolean bankerRoom) {
        isBankerRoom = bankerRoom;
    }

    /**
     * The boolean goes out as 1 or 0 because it is written through the int overload; the Parcel
     * constructor reverses this.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, content);
        ParcelUtils.writeToParcel(parcel, extra);
        ParcelUtils.writeToParcel(parcel, targetId);
        ParcelUtils.writeToParcel(parcel, roomId);
        ParcelUtils.writeToParcel(parcel, roomMultiple);
        ParcelUtils.writeToParcel(parcel, isBankerRoom ? 1 : 0);
    }

    /**
     * Text fields are left out when null or empty, but the multiple and the flag are always
     * written. For example, content "x", multiple 3 and banker true encode as
     * {"content":"x","roomMultiple":3,"isBankerRoom":true}.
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
            json.put("roomMultiple", getRoomMultiple());
            json.put("isBankerRoom", isBankerRoom());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is unsupported, and the caller then gets null.
        return null;
    }
}
