package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** Small stand-in for the IM SDK (not the SDK): a message whose type no one registered; it has no content. */
@MessageTag(value = "RC:UnknownMsg", flag = 0)
public class UnknownMessage extends MessageContent {

    public UnknownMessage(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
