/*
 * Gives the TG:EnvNiuResultMsg type its own class over ContentExtraMessage, which holds the fields
 * and does all the encoding. This class adds only the parcel creator, constructors that pass
 * straight through to the base class, and the obtain factory.
 */
package com.alpha.extra.iMlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The result of a niuniu envelope round; the result is the JSON in extra. Sent as UTF-8 JSON {content, extra}, like ChatRoomJoinMessage.
 */
@MessageTag(value = "TG:EnvNiuResultMsg", flag = MessageTag.ISPERSISTED)
public class EnvelopeNiuResultMessage extends ContentExtraMessage {

    /**
     * Parcelable requires this public static field; it hands the parcel to the private
     * constructor, so the read order stays the one ContentExtraMessage writes.
     */
    public static final Parcelable.Creator<EnvelopeNiuResultMessage> CREATOR = new Parcelable.Creator<EnvelopeNiuResultMessage>() {

        public EnvelopeNiuResultMessage createFromParcel(Parcel source) {
            return new EnvelopeNiuResultMessage(source);
        }

        public EnvelopeNiuResultMessage[] newArray(int size) {
            return new EnvelopeNiuResultMessage[size];
        }
    };

    private EnvelopeNiuResultMessage() {
    }

    public EnvelopeNiuResultMessage(byte[] data) {
        super(data);
    }

    private EnvelopeNiuResultMessage(Parcel in) {
        super(in);
    }

    public static EnvelopeNiuResultMessage obtain(String content, String extra) {
        EnvelopeNiuResultMessage obj = new EnvelopeNiuResultMessage();
        obj.setContent(content);
        obj.setExtra(extra);
        return obj;
    }
}
