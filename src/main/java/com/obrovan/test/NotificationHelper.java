/*
 * Notification helpers: a dialog that opens the system notification settings for this app, a check
 * of whether notifications are enabled, and posting a chat-message notification. Tapping the
 * posted notification sends a broadcast to ChatMessageReceiver carrying the caller's Bundle. From
 * Android O the notification goes through a high-importance channel created just before posting;
 * older versions post without a channel.
 */
package com.obrovan.test;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alpha.book.receiver.ChatMessageReceiver;
import com.alpha.tg050201.R;

public class NotificationHelper {

    public static void showSettingsDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.kindly_reminder);
        builder.setMessage(R.string.jump_to_notification);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A failure to start the settings screen is only printed; the dialog is still
                // dismissed below.
                try {
                    Intent intent = new Intent();
                    // Picks the intent by API level: the public notification-settings action from
                    // O, the same action as a string with package and uid extras from Lollipop,
                    // and the app details screen below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    } else {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    }
                    // NEW_TASK lets this start from a non-Activity context such as an application
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    public static boolean isNotificationEnabled(final Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Displays a notification for a received private chat message
     *
     * @param context context
     * @param data    extras passed on to the click broadcast
     */
    public static void showChatNotification(Context context, Bundle data) {
        final String channelId = "privatechatlottery";
        final String channelName = context.getString(R.string.app_name);
        final String body = context.getString(R.string.new_private_chat_notify);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Targets ChatMessageReceiver explicitly and copies every extra from data, so the receiver
        // gets the caller's values on tap.
        Intent broadcastIntent = new Intent(context, ChatMessageReceiver.class);
        broadcastIntent.setAction("alpha.chat.intent.MESSAGE_CLICKED");
        broadcastIntent.putExtras(data);
        // Request code 0 with the same action and receiver on every call matches one
        // PendingIntent, so FLAG_UPDATE_CURRENT replaces its extras with the newest data for every
        // posted chat notification.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, broadcastIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder;
        Notification notification;
        String titleHint = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // Off and on durations in milliseconds: wait 100, vibrate 200, pause 300, vibrate 400.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400});
            // An android.resource URI built from the package name and a fixed numeric resource id;
            // the builder below uses the same URI.
            channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131689472"),
                null);
            builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(titleHint)
                    .setWhen(System.currentTimeMillis())
                    .setContentText(body)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setContentIntent(broadcast)
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131689472"));
            notification = builder.build();
            // When the service is unavailable nothing is posted and the built notification is
            // dropped.
            if (manager != null) {
                // Creating a channel that already exists leaves its sound and vibration as they
                // were, so changes to those lines only reach a channel not yet created.
                manager.createNotificationChannel(channel);
                // Math.random() * 100000 + 1 lies in [1, 100001), so the cast gives an id from 1
                // to 100000; each call usually gets its own slot, and an id repeated by chance
                // replaces the earlier notification.
                manager.notify((int) (Math.random() * 100000 + 1), notification);
            }
        } else {
            // Below O there is no channel, so the builder without a channel id is used and sound
            // and vibration come from the builder alone.
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(titleHint)
                    .setWhen(System.currentTimeMillis())
                    .setContentText(body)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setContentIntent(broadcast)
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131689472"));
            notification = builder.build();
            if (manager != null) {
                manager.notify((int) (Math.random() * 100000 + 1), notification);
            }
        }
    }
}
