/*
 * A singleton facade over the IM connection for chat rooms. Joins go through ImConnectionManager
 * and quits go straight to RongIM. Work that needs a live connection is parked per room until a
 * ConnSuccessEvent arrives on the EventBus. The pending map is the only state:
 * setOnConnectedCallback fills it, onConnSuccess drains it and reset empties it.
 */
package com.alpha.book.iMlib;

import android.content.Context;

import com.alpha.expansion.iMlib.ImConnectionManager;
import com.obrovan.test.ConnSuccessEvent;
import com.obrovan.test.JoinCallback;
import com.obrovan.test.OnConnectedCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The chat rooms' side of the IM connection: join and quit (a quit's callback runs once the room is
 * left, or, while not connected, once the connection comes up), the per-room callbacks that wait for
 * the connection, and the "expansion": the user info (nickname, portrait) attached to sent messages.
 */
public class ChatMessageManager {
    /**
     * Created when the class loads; its constructor subscribes it to the default EventBus, and
     * nothing in this class unregisters it.
     */
    private static final ChatMessageManager instance = new ChatMessageManager();
    /**
     * Holds at most one waiting callback per room id; a second one for the same room replaces the
     * first.
     */
    private final Map<String, OnConnectedCallback> pending = new HashMap<>();

    private ChatMessageManager() {
        EventBus.getDefault().register(this);
    }

    public static ChatMessageManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return ImConnectionManager.getInstance().isConnected();
    }

    public void joinChatRoom(String roomId, int historyCount, JoinCallback callback) {
        ImConnectionManager.getInstance().joinChatRoom(roomId, historyCount, callback);
    }

    public void joinChatRoom2(String roomId, int historyCount, RongIMClient.OperationCallback callback) {
        RongIM.getInstance().joinChatRoom(roomId, historyCount, callback);
    }

    /** Joins the room, then refreshes the user info that its messages carry. */
    public void loadExpansionData(String roomId, int historyCount, JoinCallback callback) {
        joinChatRoom(roomId, historyCount, () -> {
            initExpansion();
            if (callback != null) callback.onJoined();
        });
    }

    public void quitChatRoom(String roomId, OnConnectedCallback callback) {
        // While disconnected, the quit is not sent; the callback is parked under the room id and
        // runs on the next connection.
        if (!isConnected()) {
            setOnConnectedCallback(roomId, callback);
            return;
        }
        RongIM.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            // Success and failure both run the callback, so the caller continues whether or not
            // the room was left.
            @Override
            public void onSuccess() {
                if (callback != null) callback.onConnected();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onConnected();
            }
        });
    }

    /** Runs the callback now when connected, else once connected; null drops the room's callback. */
    public void setOnConnectedCallback(String roomId, OnConnectedCallback callback) {
        if (callback == null) {
            pending.remove(roomId);
        } else if (isConnected()) {
            callback.onConnected();
        } else {
            pending.put(roomId, callback);
        }
    }

    @Subscribe
    public void onConnSuccess(ConnSuccessEvent event) {
        // Copies the map and then clears it before running the callbacks, so each parked callback
        // runs once and a callback may call setOnConnectedCallback or reset without disturbing
        // this loop.
        Map<String, OnConnectedCallback> callbacks = new HashMap<>(pending);
        pending.clear();
        for (OnConnectedCallback callback : callbacks.values()) callback.onConnected();
    }

    public void reset() {
        pending.clear();
    }

    public void forwardExpansionEvent(Context context, String userId, String nickName, String portrait) {
        // Only the nickname and portrait reach ImConnectionManager; the third argument is passed
        // as null.
        ImConnectionManager.getInstance().setUserInfo(context, nickName, null, portrait);
    }

    public void initExpansion() {
        Context context = RongIM.getInstance().getApplicationContext();
        // No user info is refreshed while RongIM has no application context.
        if (context != null) ImConnectionManager.getInstance().updateCurrentUserInfo(context);
    }
}
