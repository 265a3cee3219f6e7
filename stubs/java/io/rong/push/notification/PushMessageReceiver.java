package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/**
 * Small stand-in for the IM SDK (not the SDK): receives the broadcasts "io.rong.push.intent.MESSAGE_ARRIVED"
 * and "...MESSAGE_CLICKED" with the PushNotificationMessage as the serializable extra "message".
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object m = intent.getSerializableExtra("message");
        if (!(m instanceof PushNotificationMessage) || intent.getAction() == null) return;
        // Both results are ignored; in the IM SDK, a false result makes it show its own
        // notification or open its default page.
        if (intent.getAction().endsWith("MESSAGE_ARRIVED")) onNotificationMessageArrived(context, PushType.RONG, (PushNotificationMessage) m);
        else if (intent.getAction().endsWith("MESSAGE_CLICKED")) onNotificationMessageClicked(context, PushType.RONG, (PushNotificationMessage) m);
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
