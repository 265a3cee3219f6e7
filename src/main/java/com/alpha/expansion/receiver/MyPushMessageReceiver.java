/*
 * Turns incoming push notifications into local notifications, and turns taps on them into screen
 * launches. Both callbacks choose one payload the same way: the extra field first, then the push
 * data, and each must be a JSON object with a "type" key. On arrival, checkNoticeType shows a
 * notification for the known types and raises the launcher badge from the shared static
 * AppState.unreadCount. On a tap, the string overload of onNotificationClick maps the type to an
 * intent action and passes it to launchActivity. When the app is not running, launchActivity opens
 * the flavor's main screen beneath the target screen.
 */
package com.alpha.expansion.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrovan.test.BettingRecord;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.StringRes;
import com.obrovan.test.AppConfig;
import com.obrovan.test.AppState;
import com.obrovan.test.UnreadNotifier;
import com.obrovan.test.NotificationSender;
import com.google.gson.Gson;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {

    /**
     * Handles arrival only for types "02", "03" and "04"; any other type, or a payload with no
     * "type" key, shows nothing.
     */
    private void checkNoticeType(Context context, String pushMessage, PushNotificationMessage notificationMessage) {
        try {
            JSONObject object = new JSONObject(pushMessage);
            if (object.has("type")) {
                String type = object.getString("type");
                switch (type) {
                    case "02": {
                        // getString throws if "title" or "content" is missing, and the exception
                        // is caught below, so a payload that lacks either field shows nothing and
                        // leaves the badge unchanged.
                        String title = object.getString("title");
                        String content = object.getString("content");
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "02");
                        bundle.putString("title", context.getString(StringRes.online_notice));
                        NotificationSender.showWithTitle(context, title, content, notificationMessage);
                    }
                    // Pre-increments the shared counter before passing it on, so the first unread
                    // notice sets the badge to 1. Only a "02" payload that parsed reaches this
                    // line.
                    UnreadNotifier.setBadgeCount(context, ++AppState.unreadCount);
                    break;
                    case "03": {
                        String title = object.getString("title");
                        String content = object.getString("content");
                        String resourceId = object.getString("resourceId");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("id", resourceId);
                        NotificationSender.showWithTitle(context, title, content, notificationMessage);
                    }
                    // Reached only after "title", "content" and "resourceId" were all read; if any
                    // of them is missing, the badge stays as it was.
                    UnreadNotifier.setBadgeCount(context, ++AppState.unreadCount);
                    break;
                    case "04":
                        // A betting notice is shown only while a user token is stored; when it is
                        // empty, nothing is shown and the badge is not raised.
                        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
                            Gson jsonParser = new Gson();
                            // Gson maps the whole payload onto BettingRecord, and the notification
                            // text comes from its message field rather than from a "content" key.
                            BettingRecord bettingRecord = jsonParser.fromJson(pushMessage, BettingRecord.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bettingRecord.getUserBettingRecordId());
                            bundle.putString("value", bettingRecord.getUserId());
                            NotificationSender.show(context, bettingRecord.getMessage(), notificationMessage);
                            UnreadNotifier.setBadgeCount(context, ++AppState.unreadCount);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the text parses as a JSON object and has a "type" key. Plain text, a
     * JSON array or malformed input returns false instead of throwing.
     */
    private boolean checkIsJsonObject(String pushMessage) {
        boolean value;
        try {
            value = new JSONObject(pushMessage).has("type");
        } catch (JSONException e) {
            value = false;
        }
        return value;
    }

    /**
     * Merges the extras if there are any, then starts the target directly or with the main screen
     * beneath it, depending on whether the app is alive.
     */
    private void launchActivity(Context context, Intent launchIntent, Bundle extras) {
        if (extras != null) {
            launchIntent.putExtras(extras);
        }
        if (AppState.isAppAlive()) {
            // The receiver's context is not an Activity, so the new-task flag is needed for
            // startActivity to work from here.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } else {
            // App not running: open the main screen underneath the target screen
            Intent mainIntent = new Intent();
            // The main-screen action is the package string plus a flavor suffix: ".vg" or ".vx"
            // when the device check matches, and ".v2" otherwise.
            if (DeviceUtils3.isVgFlavor(context)) {
                mainIntent.setAction(context.getString(StringRes.pkg_string) + ".intent.action.main.vg");
            } else if (DeviceUtils3.isVxFlavor(context)) {
                mainIntent.setAction(context.getString(StringRes.pkg_string) + ".intent.action.main.vx");
            } else {
                mainIntent.setAction(context.getString(StringRes.pkg_string) + ".intent.action.main.v2");
            }
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Array order builds the back stack: the main screen starts first and the target goes
            // on top of it, so pressing back from the target lands on the main screen. The
            // new-task flag on the first intent lets this start from a non-Activity context.
            context.startActivities(new Intent[]{mainIntent, launchIntent});
        }
    }

    @Override
    public boolean onNotificationMessageArrived(final Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // The extra field is checked before the push data, so when both hold a typed JSON payload,
        // only the extra is used.
        if (!TextUtils.isEmpty(pushNotificationMessage.getExtra()) && checkIsJsonObject(pushNotificationMessage.getExtra())) {
            checkNoticeType(context, pushNotificationMessage.getExtra(), pushNotificationMessage);
        } else if (!TextUtils.isEmpty(pushNotificationMessage.getPushData()) && checkIsJsonObject(pushNotificationMessage.getPushData())) {
            checkNoticeType(context, pushNotificationMessage.getPushData(), pushNotificationMessage);
        } else if (!TextUtils.isEmpty(pushNotificationMessage.getPushContent()) &&
                   !RongPushClient.ConversationType.PRIVATE.equals(pushNotificationMessage.getConversationType())) {
            // Untyped plain content is shown directly, except for private-conversation pushes.
            NotificationSender.show(context, pushNotificationMessage.getPushContent(), pushNotificationMessage);
        }
        // Returns true in every branch, including when nothing was shown.
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(final Context context, PushType pushType, final PushNotificationMessage pushNotificationMessage) {
        // The click event is recorded only when the push carries a push id.
        if (!TextUtils.isEmpty(pushNotificationMessage.getPushId())) {
            RongPushClient.recordNotificationEvent(pushNotificationMessage);
        }

        if (!TextUtils.isEmpty(pushNotificationMessage.getExtra()) && checkIsJsonObject(pushNotificationMessage.getExtra())) {
            onNotificationClick(context, pushNotificationMessage.getExtra());
        } else if (!TextUtils.isEmpty(pushNotificationMessage.getPushData()) && checkIsJsonObject(pushNotificationMessage.getPushData())) {
            onNotificationClick(context, pushNotificationMessage.getPushData());
        } else if (!TextUtils.isEmpty(pushNotificationMessage.getPushContent())) {
            // A tap on untyped content only brings up the app's launch screen when the app is not
            // running; if it is alive, nothing happens.
            if (!AppState.isAppAlive()) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getString(StringRes.pkg_string));
                context.startActivity(intent);
            }
        }
        return true;
    }

    /**
     * Builds an implicit intent whose action is the package string followed by the suffix, for
     * example the package string plus ".intent.action.notice".
     */
    private void onNotificationClick(Context context, String action, Bundle bundle) {
        launchActivity(context, new Intent(context.getString(StringRes.pkg_string) + action), bundle);
    }

    /**
     * Maps each payload type to a screen action. Unknown types do nothing, and a missing required
     * field throws a JSONException, which is caught so no screen opens.
     */
    private void onNotificationClick(Context context, String pushMessage) {
        try {
            JSONObject object = new JSONObject(pushMessage);
            if (object.has("type")) {
                String type = object.getString("type");
                switch (type) {
                    case "02": {
                        Bundle bundle = new Bundle();
                        // The notice screen is opened with the combined type list "01,03".
                        bundle.putString("type", "01,03");
                        bundle.putString("title", context.getString(StringRes.notice_title));
                        onNotificationClick(context, ".intent.action.notice", bundle);
                    }
                    break;
                    case "03": {
                        String title = object.getString("title");
                        String resourceId = object.getString("resourceId");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("id", resourceId);
                        onNotificationClick(context, ".intent.action.promotion.detail", bundle);
                    }
                    break;
                    case "04":
                        // The order screen opens only while a user token is stored, matching the
                        // check on arrival.
                        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
                            Gson jsonParser = new Gson();
                            BettingRecord bettingRecord = jsonParser.fromJson(pushMessage, BettingRecord.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bettingRecord.getUserBettingRecordId());
                            bundle.putString("value", bettingRecord.getUserId());
                            onNotificationClick(context, ".intent.action.order.item", bundle);
                        }
                        break;
                    // Types "16" and "26" have tap targets here but no case in checkNoticeType, so
                    // this receiver shows no notification for them on arrival.
                    case "16":
                        onNotificationClick(context, ".intent.action.gift.list", new Bundle());
                        break;
                    case "26": {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "03");
                        bundle.putString("title", context.getString(StringRes.user_notice));
                        onNotificationClick(context, ".intent.action.user.notice", bundle);
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
