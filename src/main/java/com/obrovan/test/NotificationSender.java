/*
 * Turns an IM push into a system notification on the "notice" channel. show uses the app name as
 * the title, and showWithTitle does the work: it ensures the channel exists, builds a launch
 * intent carrying the push's extra, and posts the notification with a time-based id.
 */
package com.obrovan.test;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alpha.tg050201.R;

import io.rong.push.notification.PushNotificationMessage;

/** Shows a notice pushed over IM as a system notification; a tap opens the app with the push's extra. */
public class NotificationSender {
    /**
     * Channel id shared by every notification this class posts.
     */
    private static final String CHANNEL_ID = "notice";

    public static void show(Context context, String content, PushNotificationMessage message) {
        // Delegates with the app name as the title.
        showWithTitle(context, context.getString(R.string.app_name), content, message);
    }

    public static void showWithTitle(Context context, String title, String content, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // Channels exist only from Android O; creating one that already exists does not reset the
        // user's settings for it, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Opens the app's launcher activity; if the app has none, an empty intent is used instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) intent = new Intent();
        intent.putExtra("extra", message.getExtra());
        // All notifications share request code 0 and the same launch intent, so
        // FLAG_UPDATE_CURRENT gives them one PendingIntent carrying the latest push's extra.
        // FLAG_IMMUTABLE is required for newer Android targets.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The id is the clock in milliseconds modulo 100000, so it lies in 0..99999; a reading
        // ending in 12345 gives id 12345. Posting again with the same id replaces the earlier
        // notification.
        manager.notify((int) (System.currentTimeMillis() % 100000), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentTitle(title).setContentText(content)
                .setContentIntent(pending).build());
    }
}
