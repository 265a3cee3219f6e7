package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Small stand-in for the IM SDK (not the SDK): the notice that a message was recalled, {messageUId} as JSON. */
@MessageTag(value = "RC:RcNtf", flag = 1)
public class RecallNotificationMessage extends MessageContent {
    private String messageUId;

    public RecallNotificationMessage(byte[] data) {
        try {
            messageUId = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("messageUId", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // Keeps only the UId; the IM SDK's recall notice also carries the operator, the recall
        // time and the original message type.
        return ("{\"messageUId\":" + JSONObject.quote(messageUId) + "}").getBytes(StandardCharsets.UTF_8);
    }

    public String getRecallMessageUId() {
        return messageUId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageUId);
    }
}
