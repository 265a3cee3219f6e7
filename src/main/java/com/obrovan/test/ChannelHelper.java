/*
 * Creates one notification channel on devices at API 26 or above and does nothing on older
 * versions. ensureChannel passes a task to AsyncExecutor. That task first asks ChannelPrefs
 * whether the channel already exists. If not, it takes the channel name from a string resource,
 * creates the channel, and stores the outcome back in ChannelPrefs.
 */
package com.obrovan.test;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alpha.tg050201.R;

public class ChannelHelper {

    @TargetApi(Build.VERSION_CODES.O)
    private boolean createChannel(Context context, String id, String name, int level) {
        // Returns false instead of throwing when there is no context or NotificationManager, and
        // that false is what ensureChannel stores.
        if (context == null) {
            return false;
        }
        final NotificationManager
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel mChannel = new NotificationChannel(id, name, level);
        notificationManager.createNotificationChannel(mChannel);
        return true;
    }

    public void ensureChannel(final Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        //后台创建通知渠道
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (ChannelPrefs.isChannelCreated(context)) {
                    return;
                }
                CharSequence name = context.getString(R.string.channel_name);
                // Falls back to a fixed name when the resource string is empty, so the channel
                // always gets a non-empty name.
                if (TextUtils.isEmpty(name)) {
                    name = "System Default Channel";
                }

                // The channel id is a fixed string, and the importance is the platform default
                // level.
                boolean success = createChannel(context, "Heytap PUSH", (String) name, NotificationManager.IMPORTANCE_DEFAULT);
                // The result is saved whether it is true or false; isChannelCreated decides on the
                // next call whether to try again.
                ChannelPrefs.setChannelCreated(context, success);
            }
        });
    }
}
