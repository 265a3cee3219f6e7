package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Small stand-in for the IM SDK (not the SDK): a voice message, {content, duration, extra} as JSON. */
@MessageTag(value = "RC:VcMsg", flag = 3)
public class VoiceMessage extends MessageContent {
    private String content;
    private int duration;
    private String extra;

    public VoiceMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = o.optString("content", null);
            duration = o.optInt("duration");
            extra = o.optString("extra", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // User info isn't encoded, and there is no getter for the audio or its duration, unlike
        // the IM SDK's VoiceMessage.
        JSONObject o = new JSONObject();
        try {
            o.putOpt("content", content).put("duration", duration).putOpt("extra", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(duration);
        dest.writeString(extra);
    }
}
