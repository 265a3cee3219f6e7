/*
 * A concrete message type for the TG:RedPacketMsg tag that adds no fields of its own. Every
 * message of this kind is just the content text and the extra string, built by obtain, by the
 * byte[] constructor from received data, or from a parcel. The tag name identifies the type
 * between clients.
 */
package com.alpha.extra.iMlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A red packet posted in a room; the packet's fields are the JSON in extra. Sent as UTF-8 JSON {content, extra}, like ChatRoomJoinMessage.
 */
@MessageTag(value = "TG:RedPacketMsg", flag = MessageTag.ISPERSISTED)
public class RedPacketMessage extends ContentExtraMessage {

    /**
     * Delegates to the private Parcel constructor, so reading follows the order
     * ContentExtraMessage writes.
     */
    public static final Parcelable.Creator<RedPacketMessage> CREATOR = new Parcelable.Creator<RedPacketMessage>() {

        public RedPacketMessage createFromParcel(Parcel source) {
            return new RedPacketMessage(source);
        }

        public RedPacketMessage[] newArray(int size) {
            return new RedPacketMessage[size];
        }
    };

    private RedPacketMessage() {
    }

    public RedPacketMessage(byte[] data) {
        super(data);
    }

    private RedPacketMessage(Parcel in) {
        super(in);
    }

    public static RedPacketMessage obtain(String content, String extra) {
        RedPacketMessage obj = new RedPacketMessage();
        obj.setContent(content);
        obj.setExtra(extra);
        return obj;
    }
}
