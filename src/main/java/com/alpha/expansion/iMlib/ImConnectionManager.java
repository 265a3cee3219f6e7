/*
 * Singleton that owns the RongIM session for the app. On success, connect stores the user id
 * returned by the SDK, pushes the current user's profile, posts a ConnSuccessEvent, and only then
 * installs the connection-status and message listeners. Profile fields set through setUserInfo are
 * held until updateCurrentUserInfo builds a UserInfo from them, so setUserInfo should run first
 * for the name and avatar to be included. When another client kicks this one offline, onChanged
 * moves the handling to the main thread, where the user is logged out and a dialog restarts the
 * app once it is confirmed.
 */
package com.alpha.expansion.iMlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.obrovan.test.ActivityHelper;
import com.obrovan.test.AppConfig;
import com.obrovan.test.AppRestarter;
import com.obrovan.test.AppState;
import com.obrovan.test.ActivityTracker;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.ConnSuccessEvent;
import com.obrovan.test.ConnectCallback;
import com.obrovan.test.ExtensionModule;
import com.obrovan.test.JoinCallback;
import com.obrovan.test.MessageCallback;
import com.obrovan.test.StringRes;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ImConnectionManager implements RongIMClient.ConnectionStatusListener {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static ImConnectionManager instance;
    private String displayName = "";
    private String avatarUrl = "";
    /**
     * All three start empty. updateCurrentUserInfo does nothing while userId is empty, which is
     * the case until connect succeeds.
     */
    private String userId = "";
    private MessageCallback messageListener;

    public static ImConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ImConnectionManager.class) {
                if (instance == null) {
                    instance = new ImConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reached on the main thread from onChanged, and the emitted value is ignored. With no tracked
     * top activity nothing happens; otherwise it logs out from that activity and then tries to
     * show the kicked-offline dialog.
     */
    private void onKickedOffline(Integer value) throws Exception {

        if (ActivityTracker.getInstance().getTopActivity() != null) {
            ActivityHelper.logout(ActivityTracker.getInstance().getTopActivity());
            showKickedDialog(StringRes.kickedOfflineTitle);
        }
    }

    /**
     * Confirming the kick dialog closes it and restarts the app through AppRestarter.
     */
    private void onDialogConfirmed(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        exitApp(activity);
    }

    private void exitApp(Context context) {
        AppRestarter.restart(context);
    }

    /**
     * Called only from a successful connect. The MessageReceiver is given the messageListener held
     * at this moment, so a listener set later never reaches it. No receiver is registered when the
     * SDK has no application context.
     */
    private void registerListeners() {
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongContext.getInstance().showNewMessageIcon(true);
        RongIM.setConnectionStatusListener(this);


        if (RongIM.getInstance().getApplicationContext() != null) {
            MessageReceiver messageReceiver = new MessageReceiver(RongIM.getInstance().getApplicationContext());
            messageReceiver.setListener(this.messageListener);
            RongIM.setOnReceiveMessageListener(messageReceiver);
        }

    }

    /**
     * Returns early when no activity is on top or the app is in the background, so no dialog
     * appears then. The dialog cannot be cancelled, which leaves the confirm button and its app
     * restart as the only way out.
     */
    private void showKickedDialog(int stringId) {
        if (ActivityTracker.getInstance().getTopActivity() == null) return;

        Activity currentActivity = ActivityTracker.getInstance().getTopActivity();

        if (currentActivity == null || !AppState.isForeground()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle(stringId);
        builder.setPositiveButton(StringRes.confirm, (dialog, which) -> onDialogConfirmed(currentActivity, dialog, which));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        builder.show();
    }

    /**
     * Uses the saved RONG_USER_ID as the user id whenever one is stored, and otherwise the id
     * received from connect. Name and avatar come from the last setUserInfo call.
     */
    public void updateCurrentUserInfo(Context context) {

        if (!TextUtils.isEmpty(userId)) {

            ConfigItem rongYunIdConfigItem = AppConfig.RONG_USER_ID;
            UserInfo mCurrentUserInfo;
            if (!TextUtils.isEmpty(rongYunIdConfigItem.get(context))) {
                if (userId.equals(rongYunIdConfigItem.get(context))) {
                    mCurrentUserInfo = new UserInfo(userId, displayName, Uri.parse(avatarUrl));
                } else {
                    mCurrentUserInfo = new UserInfo(rongYunIdConfigItem.get(context), displayName, Uri.parse(avatarUrl));
                }
            } else {
                mCurrentUserInfo = new UserInfo(userId, displayName, Uri.parse(avatarUrl));
            }

            RongIM.getInstance().setCurrentUserInfo(mCurrentUserInfo);

        }
    }

    /**
     * The callback's onSuccess runs its steps in a fixed order: store the id, update the profile,
     * post the event, register listeners, then notify the caller. connectCallback is called only
     * on success.
     */
    public void connect(String imToken, ConnectCallback connectCallback) {

        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String s) {

                userId = s;
                if (RongIM.getInstance().getApplicationContext() != null) {
                    updateCurrentUserInfo(RongIM.getInstance().getApplicationContext());
                }

                EventBus.getDefault().post(new ConnSuccessEvent());
                registerListeners();
                if (connectCallback != null) {
                    connectCallback.onConnected();
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {

            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus e) {

            }
        });
    }

    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public void registerExtensions() {
        RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule());
    }

    /**
     * True only when the SDK reports CONNECTED; every other status counts as not connected.
     */
    public boolean isConnected() {
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(RongIM.getInstance().getCurrentConnectionStatus());
    }

    /**
     * The int is passed to the SDK unchanged, and joinCallback, if given, is called only on
     * success.
     */
    public void joinChatRoom(String roomId, int i, JoinCallback joinCallback) {
        RongIM.getInstance().joinChatRoom(roomId, i, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (joinCallback != null) {
                    joinCallback.onJoined();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on; every other status is ignored.
        switch (connectionStatus) {

            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                // 切换到主线程后再弹出Dialog
                Observable.<Integer>create(subscriber -> {
                    // The value 1 only triggers the subscriber and carries no meaning.
                    subscriber.onNext(1);
                    subscriber.onComplete();
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> onKickedOffline(value));

                break;
            default:
                break;
        }
    }

    public void logout() {
        RongIM.getInstance().logout();
    }

    /**
     * A non-empty phoneNumber becomes the display name outright. Otherwise, the nickname is used
     * unchanged when the RongIM context exists and no RONG_USER_ID is saved. In every other case
     * the nickname is masked by length: over four chars keeps two at each end ("abcdefg" gives
     * "ab***fg"), three or four keeps one at each end ("abcd" gives "a**d"), and shorter stays as
     * is. The new values take effect at the next updateCurrentUserInfo.
     */
    public void setUserInfo(Context context, String nickName, String phoneNumber, String dispUrl) {

        if (!TextUtils.isEmpty(phoneNumber)) {
            displayName = phoneNumber;
        } else {

            final RongContext rc = RongContext.getInstance();
            if (rc != null && TextUtils.isEmpty(AppConfig.RONG_USER_ID.get(context))) {

                displayName = nickName;

            } else if (!TextUtils.isEmpty(nickName)) {
                if (nickName.length() > 4) {
                    String start = nickName.substring(0, 2);
                    String end = nickName.substring(nickName.length() - 2);
                    displayName = start + "***" + end;
                } else if (nickName.length() > 2) {
                    String start = nickName.substring(0, 1);
                    String end = nickName.substring(nickName.length() - 1);
                    displayName = start + "**" + end;
                } else {
                    displayName = nickName;
                }
            } else {
                displayName = nickName;
            }
        }
        avatarUrl = dispUrl;

    }

    /**
     * Must be set before connect succeeds to reach the MessageReceiver that registerListeners
     * creates.
     */
    public void setMessageListener(MessageCallback listener) {
        this.messageListener = listener;
    }
}
