package io.rong.push.notification;

import io.rong.push.RongPushClient;

import java.io.Serializable;

/** Small stand-in for the IM SDK (not the SDK): a push notification's data. */
public class PushNotificationMessage implements Serializable {
    private RongPushClient.ConversationType conversationType;
    private String extra;
    private String pushData;
    private String pushContent;
    private String pushId;

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(RongPushClient.ConversationType type) {
        conversationType = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPushData() {
        return pushData;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushId() {
        return pushId;
    }
}
