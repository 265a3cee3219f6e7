/*
 * The TG:StickerMsg message type. All state and serialization live in ContentExtraMessage; this
 * class supplies the parcel creator and the constructors, and obtain fills both strings for
 * sending.
 */
package com.alpha.extra.iMlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A sticker sent from the sticker tab; the sticker is the JSON in extra. Sent as UTF-8 JSON {content, extra}, like ChatRoomJoinMessage.
 */
@MessageTag(value = "TG:StickerMsg", flag = MessageTag.ISPERSISTED)
public class StickerMessage extends ContentExtraMessage {

    public static final Parcelable.Creator<StickerMessage> CREATOR = new Parcelable.Creator<StickerMessage>() {

        public StickerMessage createFromParcel(Parcel source) {
            return new StickerMessage(source);
        }

        public StickerMessage[] newArray(int size) {
            return new StickerMessage[size];
        }
    };

    private StickerMessage() {
    }

    public StickerMessage(byte[] data) {
        super(data);
    }

    private StickerMessage(Parcel in) {
        super(in);
    }

    /**
     * The only way other code builds an outgoing sticker, since the no-argument constructor is
     * private.
     */
    public static StickerMessage obtain(String content, String extra) {
        StickerMessage obj = new StickerMessage();
        obj.setContent(content);
        obj.setExtra(extra);
        return obj;
    }
}
