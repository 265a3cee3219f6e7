/*
 * Pairs the TG:TodayWinningMsg tag with ContentExtraMessage's body. The CREATOR and the Parcel
 * constructor rebuild a message from a parcel, the byte[] constructor rebuilds one from received
 * JSON, and obtain builds an outgoing one from its two strings.
 */
package com.alpha.extra.iMlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Today's winnings banner pushed to a room; the winnings are the JSON in extra. Sent as UTF-8 JSON {content, extra}, like ChatRoomJoinMessage.
 */
@MessageTag(value = "TG:TodayWinningMsg", flag = MessageTag.ISPERSISTED)
public class ChatTodayWinningMessage extends ContentExtraMessage {

    /**
     * Android reads this when unparcelling; it hands the parcel to the private constructor, which
     * reads content and then extra.
     */
    public static final Parcelable.Creator<ChatTodayWinningMessage> CREATOR = new Parcelable.Creator<ChatTodayWinningMessage>() {

        public ChatTodayWinningMessage createFromParcel(Parcel source) {
            return new ChatTodayWinningMessage(source);
        }

        public ChatTodayWinningMessage[] newArray(int size) {
            return new ChatTodayWinningMessage[size];
        }
    };

    /**
     * Private, so other code builds a message only through obtain or the byte[] constructor.
     */
    private ChatTodayWinningMessage() {
    }

    public ChatTodayWinningMessage(byte[] data) {
        super(data);
    }

    private ChatTodayWinningMessage(Parcel in) {
        super(in);
    }

    public static ChatTodayWinningMessage obtain(String content, String extra) {
        ChatTodayWinningMessage obj = new ChatTodayWinningMessage();
        obj.setContent(content);
        obj.setExtra(extra);
        return obj;
    }
}
