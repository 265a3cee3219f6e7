/*
 * Carries a two-string payload, extra and content, for the RongIM client. It converts that payload
 * to and from UTF-8 JSON bytes for transport, and to and from a Parcel for passing between Android
 * components. Instances come from obtain, from the byte-array constructor when decoding, or from
 * CREATOR when unparcelling. encode and writeToParcel emit the same two fields, in the same order
 * the readers expect.
 */
package com.alpha.expansion.iMlib;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "TG:LotteryMsg")
public class CustomizeMessage extends MessageContent {


    private String mExtra;
    private String mContent;
    public CustomizeMessage() {}

    /**
     * A key absent from the JSON leaves its field null. Malformed JSON is only logged, which
     * yields an object with both fields null instead of an exception.
     */
    public CustomizeMessage(byte[] data) {

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }

            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造函数。
     * @param in 初始化传入的Parcel。
     */

    private CustomizeMessage(Parcel in) {

        // Reads extra before content to match the write order in writeToParcel; changing the order
        // on only one side would swap the two fields.
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));

    }

    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {

        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    public static CustomizeMessage obtain(String extra, String content) {
        CustomizeMessage model = new CustomizeMessage();

        model.setExtra(extra);
        model.setContent(content);
        return model;
    }
    private void setContent(String content) {
        mContent = content;
    }
    private void setExtra(String extra) {
        mExtra = extra;
    }


    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            // Putting a null value into a JSONObject removes the key, so a null field is left out
            // of the output and decodes back as null.
            jsonObj.put("extra", getExtra());
            jsonObj.put("content", getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }
    public String getContent() {
        return mContent;
    }
    public String getExtra() {
        return mExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, mExtra);
        ParcelUtils.writeToParcel(dest, mContent);
    }
}
