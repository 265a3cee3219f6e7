/*
 * Binds the TG:RedPacketOpenedMsg tag to the shared content/extra body. ISPERSISTED in the tag
 * asks the IM library to keep such messages in local storage. The class itself only creates
 * instances from a parcel, from received bytes or from two strings.
 */
package com.alpha.extra.iMlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Tells a room that a red packet was opened; the details are the JSON in extra. Sent as UTF-8 JSON {content, extra}, like ChatRoomJoinMessage.
 */
@MessageTag(value = "TG:RedPacketOpenedMsg", flag = MessageTag.ISPERSISTED)
public class RedPacketOpenedMessage extends ContentExtraMessage {

    public static final Parcelable.Creator<RedPacketOpenedMessage> CREATOR = new Parcelable.Creator<RedPacketOpenedMessage>() {

        public RedPacketOpenedMessage createFromParcel(Parcel source) {
            return new RedPacketOpenedMessage(source);
        }

        public RedPacketOpenedMessage[] newArray(int size) {
            return new RedPacketOpenedMessage[size];
        }
    };

    private RedPacketOpenedMessage() {
    }

    /**
     * Decodes received bytes through ContentExtraMessage; a key missing from the JSON leaves that
     * field null.
     */
    public RedPacketOpenedMessage(byte[] data) {
        super(data);
    }

    private RedPacketOpenedMessage(Parcel in) {
        super(in);
    }

    /**
     * Both strings are kept as given; encode later drops either one if it is null or empty.
     */
    public static RedPacketOpenedMessage obtain(String content, String extra) {
        RedPacketOpenedMessage obj = new RedPacketOpenedMessage();
        obj.setContent(content);
        obj.setExtra(extra);
        return obj;
    }
}
