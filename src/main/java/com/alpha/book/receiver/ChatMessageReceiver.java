/*
 * Forwards a notification tap to PrivateChatActivity, copying every extra of the incoming intent.
 */
package com.alpha.book.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alpha.book.ui.activity.chat.PrivateChatActivity;

/**
 * The tap on a private-chat notification (NotificationHelper.showChatNotification): opens the
 * private conversation with the extras the notification carries (targetId, name, pic, ...).
 */
public class ChatMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!"alpha.chat.intent.MESSAGE_CLICKED".equals(intent.getAction())) return;
        Intent open = new Intent(context, PrivateChatActivity.class);
        if (intent.getExtras() != null) open.putExtras(intent.getExtras());
        // Needed because the activity is started from a receiver's context, not from an activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
