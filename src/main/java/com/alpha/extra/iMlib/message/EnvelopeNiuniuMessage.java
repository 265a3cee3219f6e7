/*
 * Adds a second factory to the shared content/extra body, for the envelope a user sends. It
 * collects the envelope's numbers and the sender's stored code and level icon into one JSON
 * object. That object's text becomes extra, and the remark becomes content. Parcel, byte[] and
 * obtain(content, extra) work as in the other ContentExtraMessage types.
 */
package com.alpha.extra.iMlib.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obrovan.test.AppConfig;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A niuniu (or thunder) group envelope sent to a room; the envelope is the JSON in extra. Sent as UTF-8 JSON {content, extra}, like ChatRoomJoinMessage.
 */
@MessageTag(value = "TG:EnvNiuniuMsg", flag = MessageTag.ISPERSISTED)
public class EnvelopeNiuniuMessage extends ContentExtraMessage {

    public static final Parcelable.Creator<EnvelopeNiuniuMessage> CREATOR = new Parcelable.Creator<EnvelopeNiuniuMessage>() {

        public EnvelopeNiuniuMessage createFromParcel(Parcel source) {
            return new EnvelopeNiuniuMessage(source);
        }

        public EnvelopeNiuniuMessage[] newArray(int size) {
            return new EnvelopeNiuniuMessage[size];
        }
    };

    private EnvelopeNiuniuMessage() {
    }

    public EnvelopeNiuniuMessage(byte[] data) {
        super(data);
    }

    private EnvelopeNiuniuMessage(Parcel in) {
        super(in);
    }

    public static EnvelopeNiuniuMessage obtain(String content, String extra) {
        EnvelopeNiuniuMessage obj = new EnvelopeNiuniuMessage();
        obj.setContent(content);
        obj.setExtra(extra);
        return obj;
    }

    /**
     * The envelope the current user sends: its count, amount, thunder digit (0 = none), game type,
     * remark and id, with the sender's code and level icon (the fields RedPacket reads).
     */
    public static EnvelopeNiuniuMessage obtain(Context context, int quantity, double money, int thunderNumber,
                                               String hbGameType, String remark, String mainId) {
        JSONObject json = new JSONObject();
        try {
            // Each put returns the same object, so the chain fills one JSON object, and
            // thunderNumber goes in as text, so 0 is sent as "0". put throws JSONException for a
            // NaN or infinite money, which ends the chain early: with money = NaN only quantity is
            // kept, yet the message is still built.
            json.put("quantity", quantity).put("money", money).put("thunderNumber", String.valueOf(thunderNumber))
                    .put("hbGameType", hbGameType).put("remark", remark).put("mainId", mainId)
                    .put("userCode", AppConfig.USER_CODE.get(context)).put("levelIcon", AppConfig.USER_LEVEL_ICON.get(context))
                    .put("isUserSendRedPacket", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The remark becomes the visible content as well as a key inside extra.
        return obtain(remark, json.toString());
    }
}
