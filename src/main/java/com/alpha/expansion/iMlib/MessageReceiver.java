/*
 * Receives RongIM messages and first hands each one to an optional MessageCallback. It then
 * decodes the extra string of CustomizeMessage and TextMessage payloads as JSON carrying a "type"
 * code. dispatchMessage switches on that code to post EventBus events, persist values through
 * AppConfig, or show a local notification and raise the shared unread badge count. Gson maps
 * either the whole payload or a nested "data" string onto model classes.
 */
package com.alpha.expansion.iMlib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrovan.test.AppConfig;
import com.obrovan.test.AppState;
import com.obrovan.test.AdminEvent;
import com.obrovan.test.AppVersion;
import com.obrovan.test.AppVersionInfo;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BalanceChangedEvent;
import com.obrovan.test.BettingRecord;
import com.obrovan.test.BetWinningsEvent;
import com.obrovan.test.ChatAnnounce;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.GiftNotifyEvent;
import com.google.gson.Gson;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryResult;
import com.obrovan.test.LogUtils;
import com.obrovan.test.MessageCallback;
import com.obrovan.test.NoticeInfo;
import com.obrovan.test.NotificationSender;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.StringRes;
import com.google.gson.reflect.TypeToken;
import com.obrovan.test.UnreadNotifier;
import com.obrovan.test.UpdateEvent;
import com.obrovan.test.UserStatusInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver implements RongIMClient.OnReceiveMessageListener {
    /**
     * Captured at construction and used for notifications, config reads and writes, and the
     * installed version lookup.
     */
    private final Context context;
    private final Gson gson;
    private MessageCallback listener;

    public MessageReceiver(Context context) {
        this.context = context;
        this.gson = new com.google.gson.GsonBuilder()
                .create();
    }

    /**
     * An empty extra, or JSON without a "type" key, is ignored. A missing required key such as
     * "title" or "balance" throws JSONException, which is logged and ends handling of that
     * message. Gson parse errors are not caught by this handler.
     */
    private void dispatchMessage(Context context, String target, String extra) {
        if (TextUtils.isEmpty(extra)) return;

        try {
            JSONObject msgJsonObject = new JSONObject(extra);
            if (!msgJsonObject.has("type")) {
                return;
            }

            String type = msgJsonObject.getString("type");
            switch (type) {
                // Codes "01" and "06" build the same LotteryEvent from the whole payload and
                // differ only in the updated flag, which is false here and true for "06".
                case "01": {

                    LotteryResult lotteryResult = this.gson.fromJson(extra, LotteryResult.class);
                    LotteryEvent lotteryEvent = new LotteryEvent();
                    lotteryEvent.setLotteryNumber(lotteryResult.getLotteryNumber());
                    lotteryEvent.setPrizeTime(lotteryResult.getTime());
                    lotteryEvent.setLotteryId(lotteryResult.getLotteryId());
                    lotteryEvent.setPeriodNo(lotteryResult.getPeriodNo());
                    lotteryEvent.setUpdated(false);
                    EventBus.getDefault().post(lotteryEvent);

                    break;
                }

                case "02": {

                    String title = msgJsonObject.getString("title");
                    String msg = msgJsonObject.getString("content");
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "02");
                    bundle.putString("title", context.getString(StringRes.notificationTitle));

                    PushNotificationMessage pushMessage = new PushNotificationMessage();
                    pushMessage.setConversationType(RongPushClient.ConversationType.CHATROOM);
                    pushMessage.setExtra(extra);

                    // Shows the payload's title and content with the whole JSON attached as push
                    // extra. It then increments the process-wide unread count and sets the
                    // launcher badge to the new value.
                    NotificationSender.showWithTitle(context, title, msg, pushMessage);
                    AppState.unreadCount++;
                    UnreadNotifier.setBadgeCount(context, AppState.unreadCount);
                    break;
                }

                case "03": {

                    // Same notification and badge flow as "02", but title, content and resourceId
                    // are all required keys here.
                    String title = msgJsonObject.getString("title");
                    String msg = msgJsonObject.getString("content");
                    String id = msgJsonObject.getString("resourceId");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("id", id);

                    PushNotificationMessage pushMessage = new PushNotificationMessage();
                    pushMessage.setConversationType(RongPushClient.ConversationType.CHATROOM);
                    pushMessage.setExtra(extra);


                    NotificationSender.showWithTitle(context, title, msg, pushMessage);
                    AppState.unreadCount++;
                    UnreadNotifier.setBadgeCount(context, AppState.unreadCount);
                    break;
                }

                case "04":
                    // 投注消息

                    if (AppConfig.BET_NOTIFICATION.load(context)) {
                        // Betting notices appear only while BET_NOTIFICATION is enabled. The
                        // notification shows the record's message text with no separate title.
                        BettingRecord betting = this.gson.fromJson(extra, BettingRecord.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("id", betting.getUserBettingRecordId());
                        bundle.putString("value", betting.getUserId());

                        PushNotificationMessage pushMessage = new PushNotificationMessage();
                        pushMessage.setConversationType(RongPushClient.ConversationType.CHATROOM);
                        pushMessage.setExtra(extra);

                        NotificationSender.show(context, betting.getMessage(), pushMessage);
                        AppState.unreadCount++;
                        UnreadNotifier.setBadgeCount(context, AppState.unreadCount);
                    }

                    break;

                case "05": {//余额

                    // getDouble also accepts a numeric string. The balance is formatted once, and
                    // that same string is both saved to BALANCE and sent in the event.
                    String balanceStr = NumberFormatUtils.format(msgJsonObject.getDouble("balance"));
                    BalanceChangeEvent event = new BalanceChangeEvent();
                    event.setBalance(balanceStr);
                    if (context != null) {
                        AppConfig.BALANCE.put(balanceStr, context);
                    }
                    EventBus.getDefault().post(event);
                    break;
                }

                case "06": {
                    LotteryResult lotteryResult = this.gson.fromJson(extra, LotteryResult.class);
                    LotteryEvent lotteryEvent = new LotteryEvent();
                    lotteryEvent.setLotteryNumber(lotteryResult.getLotteryNumber());
                    lotteryEvent.setPrizeTime(lotteryResult.getTime());
                    lotteryEvent.setLotteryId(lotteryResult.getLotteryId());
                    lotteryEvent.setPeriodNo(lotteryResult.getPeriodNo());
                    lotteryEvent.setUpdated(true);
                    EventBus.getDefault().post(lotteryEvent);
                    break;
                }

                case "07": {
                    // The "data" value is a JSON array string of version entries, and only an
                    // entry with type "2" and this app's package name is examined. An update is
                    // flagged and UpdateEvent posted only when that entry's build parses to an int
                    // above the installed version code, for example build "42" against installed
                    // 41. A non-numeric build is logged and skipped.
                    if (msgJsonObject.has("data")) {
                        String lastVersionJsonObj = msgJsonObject.getString("data");

                        List<AppVersionInfo> appVersionInfos = (List<AppVersionInfo>) this.gson.fromJson(lastVersionJsonObj, new TypeToken<List<AppVersionInfo>>() {
                        }.getType());
                        // A null or empty list leaves HAS_NEW_VERSION untouched.
                        if (appVersionInfos == null || appVersionInfos.size() <= 0) {
                            break;
                        }

                        for (AppVersionInfo appVersionInfo : appVersionInfos) {
                            if ("2".equals(appVersionInfo.getType())
                                    && context.getString(StringRes.packName).equals(appVersionInfo.getPackName())) {
                                int currentBuild = AppVersion.getVersionCode(this.context);
                                try {
                                    if (!TextUtils.isEmpty(appVersionInfo.getBuild()) && currentBuild < Integer.parseInt(appVersionInfo.getBuild())) {
                                        AppConfig.HAS_NEW_VERSION.save(Boolean.valueOf(true), context);
                                        EventBus.getDefault().post(new UpdateEvent());
                                    }
                                } catch (Exception e) {
                                    LogUtils.logMessage(e.getMessage());
                                }
                                // 只处理第一个匹配的版本信息
                                break;
                            }

                        }

                    }
                    break;
                }

                case "09": {//用户管理员状态
                    // Admin and ban status are stored before AdminEvent is posted, so subscribers
                    // that read AppConfig see the new values.
                    UserStatusInfo adminStatusInfo = this.gson.fromJson(extra, UserStatusInfo.class);
                    if (adminStatusInfo != null) {
                        AppConfig.IS_ADMIN.put(adminStatusInfo.getIsAdmin(), context);
                        AppConfig.BAN_STATUS.put(adminStatusInfo.getBanStatus(), context);
                        EventBus.getDefault().post(new AdminEvent());
                    }
                    break;
                }

                case "11": {//中奖信息
                    // Posts winnings only when "data" exists and WINNING_NOTIFICATION is enabled.
                    // The "data" string itself becomes the posted event object.
                    if (msgJsonObject.has("data") && AppConfig.WINNING_NOTIFICATION.load(context)) {
                        String betWinnings = msgJsonObject.optString("data");
                        BetWinningsEvent winningsEvent = this.gson.fromJson(betWinnings, BetWinningsEvent.class);
                        EventBus.getDefault().post(winningsEvent);

                    }

                    break;
                }


                case "13": {
                    // A missing or empty "annouceInfo" value posts nothing; otherwise the value is
                    // parsed as a ChatAnnounce and posted as the event.
                    if (msgJsonObject.has("annouceInfo")) {
                        String chatAccountInfo = msgJsonObject.optString("annouceInfo");
                        if (!TextUtils.isEmpty(chatAccountInfo)) {
                            ChatAnnounce announce = this.gson.fromJson(chatAccountInfo, ChatAnnounce.class);
                            EventBus.getDefault().post(announce);
                        }

                    }

                    break;
                }

                case "14": {
                    if (msgJsonObject.has("data")) {
                        String jsonObj = msgJsonObject.optString("data");
                        // The map is raw, so the switch is saved as true only when
                        // USER_BANNED_SWITCH is the string "1". A missing key, another string, or
                        // a JSON number all save false, because Gson reads numbers into such a map
                        // as Double.
                        HashMap resultMap = this.gson.fromJson(jsonObj, HashMap.class);
                        AppConfig.USER_BANNED_SWITCH.save(("1".equals(resultMap.get("USER_BANNED_SWITCH"))), context);
                        EventBus.getDefault().post(new AdminEvent());
                    }

                    break;
                }

                case "16": {

                    String title = msgJsonObject.getString("message");
                    String msg = msgJsonObject.getString("message");

                    PushNotificationMessage pushMessage = new PushNotificationMessage();
                    pushMessage.setConversationType(RongPushClient.ConversationType.CHATROOM);
                    pushMessage.setExtra(extra);

                    // The "message" value serves as both title and body, and GiftNotifyEvent is
                    // posted after the notification is shown.
                    NotificationSender.showWithTitle(context, title, msg, pushMessage);
                    EventBus.getDefault().post(new GiftNotifyEvent());
                    AppState.unreadCount++;
                    UnreadNotifier.setBadgeCount(context, AppState.unreadCount);
                    break;
                }

                case "20": {

                    // Posts AdminEvent only when a RONG_USER_ID is saved and equals the message's
                    // target id; nothing else in the payload is read.
                    ConfigItem rongYunIdConfigItem = AppConfig.RONG_USER_ID;
                    if (!TextUtils.isEmpty(rongYunIdConfigItem.get(context))) {
                        if (rongYunIdConfigItem.get(context).equals(target)) {
                            EventBus.getDefault().post(new AdminEvent());
                        }
                    }
                    break;
                }

                case "21": {
                    // Unlike "05", this sends the raw double unformatted and stores nothing.
                    if (msgJsonObject.has("balance")) {
                        double balance = msgJsonObject.getDouble("balance");
                        BalanceChangedEvent balanceChangedEvent = new BalanceChangedEvent();
                        balanceChangedEvent.setValue(balance);
                        EventBus.getDefault().post(balanceChangedEvent);

                    }
                    break;
                }

                case "26": {

                    // Shows only the NoticeInfo title and leaves the unread count unchanged.
                    NoticeInfo noticeInfo = this.gson.fromJson(extra, NoticeInfo.class);
                    PushNotificationMessage pushMessage = new PushNotificationMessage();
                    pushMessage.setConversationType(RongPushClient.ConversationType.CHATROOM);
                    pushMessage.setExtra(extra);
                    NotificationSender.show(context, noticeInfo.getTitle(), pushMessage);
                    break;
                }

                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setListener(MessageCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onReceived(Message message, int i) {
        // Returning false here is the only path that does not report the message as handled.
        if (message == null || message.getContent() == null) {
            return false;
        }

        // The listener sees every non-null message before any type decoding, including messages
        // that dispatchMessage ignores.
        if (this.listener != null) {
            this.listener.onReceived(message, i);
        }

        if (message.getContent() instanceof CustomizeMessage) {
            CustomizeMessage customizeMessage = (CustomizeMessage) message.getContent();
            // The target id is passed through for the "20" comparison against the saved user id.
            dispatchMessage(this.context, message.getTargetId(), customizeMessage.getExtra());
            return true;
        } else {
            if (message.getContent() instanceof TextMessage) {
                TextMessage txtMessage = (TextMessage) message.getContent();
                dispatchMessage(this.context, message.getTargetId(), txtMessage.getExtra());
            }
            // Content types other than the two above are not decoded but are still reported as
            // handled.
            return true;
        }
    }
}
