package io.rong.push;

import io.rong.push.notification.PushNotificationMessage;

/** Small stand-in for the IM SDK (not the SDK): the push client; there is no push service behind it. */
public class RongPushClient {
    public enum ConversationType { PRIVATE, CHATROOM, SYSTEM }

    /** Click statistics go to the push service, which this stand-in has not: nothing to record. */
    public static void recordNotificationEvent(PushNotificationMessage message) {
    }
}
