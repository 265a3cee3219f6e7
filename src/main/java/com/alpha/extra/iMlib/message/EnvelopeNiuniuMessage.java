package com.alpha.extra.iMlib.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obrovan.test.AppConfig;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A niuniu (or thunder) group envelope sent to a room; the envelope is the JSON in extra. Sent as UTF-8 JSON {content, extra}, like ChatRoomJoinMessage.
 */
@MessageTag(value = "TG:EnvNiuniuMsg", flag = MessageTag.ISPERSISTED)
public class EnvelopeNiuniuMessage extends MessageContent {

    public static final Parcelable.Creator<EnvelopeNiuniuMessage> CREATOR = new Parcelable.Creator<EnvelopeNiuniuMessage>() {

        public EnvelopeNiuniuMessage createFromParcel(Parcel source) {
            return new EnvelopeNiuniuMessage(source);
        }

        public EnvelopeNiuniuMessage[] newArray(int size) {
            return new EnvelopeNiuniuMessage[size];
        }
    };
    private String content;
    private String extra;

    private EnvelopeNiuniuMessage() {
    }

    public EnvelopeNiuniuMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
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

    private EnvelopeNiuniuMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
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
            json.put("quantity", quantity).put("money", money).put("thunderNumber", String.valueOf(thunderNumber))
                    .put("hbGameType", hbGameType).put("remark", remark).put("mainId", mainId)
                    .put("userCode", AppConfig.USER_CODE.get(context)).put("levelIcon", AppConfig.USER_LEVEL_ICON.get(context))
                    .put("isUserSendRedPacket", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obtain(remark, json.toString());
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
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
