package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Small stand-in for the IM SDK (not the SDK): a text message, {content, extra, mentionedInfo} as JSON. */
@MessageTag(value = "RC:TxtMsg", flag = 3)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    public TextMessage() {
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = o.optString("content", null);
            extra = o.optString("extra", null);
            JSONObject mi = o.optJSONObject("mentionedInfo");
            if (mi != null) {
                List<String> ids = new ArrayList<>();
                JSONArray a = mi.optJSONArray("userIdList");
                for (int i = 0; a != null && i < a.length(); i++) ids.add(a.getString(i));
                setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.valueOf(mi.optString("type", "PART")),
                        ids, mi.optString("mentionedContent", null)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // User info set on the content is never encoded, so decoding loses it; the IM SDK's
        // TextMessage writes it under "user".
        JSONObject o = new JSONObject();
        try {
            o.put("content", content);
            o.putOpt("extra", extra);
            MentionedInfo mi = getMentionedInfo();
            if (mi != null) {
                o.put("mentionedInfo", new JSONObject().put("type", mi.getType().name())
                        .put("userIdList", new JSONArray(mi.getMentionedUserIdList() == null ? new ArrayList<>() : mi.getMentionedUserIdList()))
                        .putOpt("mentionedContent", mi.getMentionedContent()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mentioned info and user info are not parcelled here, unlike the IM SDK.
        dest.writeString(content);
        dest.writeString(extra);
    }
}
