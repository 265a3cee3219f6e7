package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small stand-in for the IM SDK (not the SDK): the IM client. It talks plain JSON over HTTP to the
 * IM relay of the backend stand-in (POST {serverUrl}/im/{connect,send,poll,joinChatRoom,
 * quitChatRoom,deleteRemote}, answer {code,msg,data}, code 0 = ok), keeps the messages of this run
 * in memory, long-polls for incoming ones and hands them, on the main thread, to the
 * OnReceiveMessageListener, the extension modules, EventBus (Event.OnReceiveMessageEvent) and the
 * open ConversationFragments. Message contents travel as the JSON of their encode(), named by
 * their @MessageTag value, with the sender's UserInfo under "user" when attached.
 */
public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static RongIMClient.OnReceiveMessageListener receiveListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rong-im");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Class<? extends MessageContent>> types = new ConcurrentHashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new ConcurrentHashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider<UIConversation>> conversationTemplates = new ConcurrentHashMap<>();
    private final List<Message> store = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<IUnReadMessageObserver, List<Conversation.ConversationType>> unreadObservers = new LinkedHashMap<>();
    private final List<ConversationFragment> fragments = new CopyOnWriteArrayList<>();
    private Context context;
    private String appKey;
    private volatile String serverUrl;
    private volatile String token;
    private String userId;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private volatile int generation;
    private long connectedAt;
    private int nextId;
    private String storeOwner;

    /** Thrown when the relay answers with a code other than 0. */
    private static class Refused extends IOException {
        Refused(String msg) {
            super(msg);
        }
    }

    private RongIM() {
        for (Class<? extends MessageContent> c : Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class, RecallNotificationMessage.class)) {
            types.put(c.getAnnotation(MessageTag.class).value(), c);
        }
        conversationTemplates.put("private", new PrivateConversationProvider());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.appKey = appKey;
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onInit(appKey);
    }

    /** The backend stand-in's base URL (the app's API base URL); only its scheme, host and port are used. */
    public static void setServerUrl(String url) {
        try {
            URL u = new URL(url);
            INSTANCE.serverUrl = u.getProtocol() + "://" + u.getAuthority();
        } catch (IOException e) {
            Log.e(TAG, "bad server url " + url);
        }
    }

    public String getAppKey() {
        return appKey;
    }

    public Context getApplicationContext() {
        return context;
    }

    // ---- registries ---------------------------------------------------------------------------

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) INSTANCE.types.put(tag.value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) INSTANCE.templates.put(tag.messageContent(), provider);
    }

    public static void registerConversationTemplate(IContainerItemProvider.ConversationProvider<UIConversation> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag != null) INSTANCE.conversationTemplates.put(tag.conversationType(), provider);
    }

    @SuppressWarnings("unchecked")
    public IContainerItemProvider.MessageProvider<MessageContent> getMessageTemplate(Class<?> type) {
        return (IContainerItemProvider.MessageProvider<MessageContent>) templates.get(type);
    }

    public IContainerItemProvider.ConversationProvider<UIConversation> getConversationTemplate(String typeName) {
        return conversationTemplates.get(typeName);
    }

    // ---- connection ---------------------------------------------------------------------------

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIM im = INSTANCE;
        int gen = ++im.generation;
        im.token = token;
        im.setStatus(ConnectionStatus.CONNECTING);
        im.io.execute(() -> {
            try {
                String uid = im.post("connect", new JSONObject().put("token", token), 10000).getJSONObject("data").getString("userId");
                im.main.post(() -> {
                    if (gen != im.generation) return;
                    im.useStoreOf(im.serverUrl + "/" + uid);
                    im.userId = uid;
                    im.connectedAt = System.currentTimeMillis();
                    im.setStatus(ConnectionStatus.CONNECTED);
                    if (callback != null) callback.onSuccess(uid);
                    for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onConnect(token);
                });
                im.pollLoop(gen);
            } catch (Exception e) {
                Log.e(TAG, "connect failed: " + e);
                im.main.post(() -> {
                    if (gen != im.generation) return;
                    im.setStatus(e instanceof Refused ? ConnectionStatus.TOKEN_INCORRECT : ConnectionStatus.NETWORK_UNAVAILABLE);
                    if (callback != null) callback.onError(e instanceof Refused
                            ? RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT : RongIMClient.ConnectionErrorCode.RC_NET_UNAVAILABLE);
                });
            }
        });
    }

    public void disconnect() {
        generation++;
        setStatus(ConnectionStatus.DISCONNECTED);
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDisconnect();
    }

    public void logout() {
        disconnect();
        token = null;
        userId = null;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void setCurrentUserInfo(UserInfo info) {
        currentUserInfo = info;
        RongUserInfoManager.getInstance().setUserInfo(info);
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    private void setStatus(ConnectionStatus s) {
        status = s;
        main.post(() -> {
            if (statusListener != null) statusListener.onChanged(s);
        });
    }

    // ---- chat rooms ---------------------------------------------------------------------------

    /** Joins the room on the relay; later messages of the room arrive by the poll. The history count is not used. */
    public void joinChatRoom(String roomId, int historyCount, RongIMClient.OperationCallback callback) {
        call("joinChatRoom", json("roomId", roomId), callback);
    }

    public void quitChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        call("quitChatRoom", json("roomId", roomId), callback);
    }

    // ---- messages -----------------------------------------------------------------------------

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message.getContent();
        if (attachUserInfo && content.getUserInfo() == null) content.setUserInfo(currentUserInfo);
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        keep(message);
        main.post(() -> {
            if (callback != null) callback.onAttached(message);
            showInFragments(message);
        });
        io.execute(() -> {
            try {
                // pushData is not sent and nothing is pushed; only pushContent goes to the relay,
                // whereas the SDK delivers both with its push notification.
                JSONObject data = post("send", json("conversationType", message.getConversationType().name())
                        .put("targetId", message.getTargetId())
                        .put("objectName", content.getClass().getAnnotation(MessageTag.class).value())
                        .put("content", toJson(content)).putOpt("pushContent", pushContent), 10000).getJSONObject("data");
                main.post(() -> {
                    message.setUId(data.optString("messageUId"));
                    message.setSentTime(data.optLong("sentTime", message.getSentTime()));
                    message.setSentStatus(Message.SentStatus.SENT);
                    if (callback != null) callback.onSuccess(message);
                    showInFragments(message);
                });
            } catch (Exception e) {
                Log.e(TAG, "send failed: " + e);
                main.post(() -> {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) callback.onError(message, e instanceof Refused
                            ? RongIMClient.ErrorCode.RC_MSG_SEND_FAIL : RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                    showInFragments(message);
                });
            }
        });
    }

    /** Adds a received message to the local store only (nothing is sent). */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderUserId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        m.setReceivedStatus(receivedStatus);
        m.setSentTime(sentTime);
        keep(m);
        main.post(() -> {
            if (callback != null) callback.onSuccess(m);
            showInFragments(m);
        });
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (store) {
            for (Iterator<Message> it = store.iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int d : messageIds) if (d == id) it.remove();
            }
        }
        main.post(() -> {
            for (ConversationFragment f : fragments) f.removeMessages(messageIds);
            if (callback != null) callback.onSuccess(true);
        });
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages,
                                     RongIMClient.OperationCallback callback) {
        JSONArray uids = new JSONArray();
        for (Message m : messages) if (m != null && m.getUId() != null) uids.put(m.getUId());
        try {
            call("deleteRemote", new JSONObject().put("messageUIds", uids), callback);
        } catch (Exception e) {
            Log.e(TAG, "deleteRemote: " + e);
        }
    }

    /** The messages of one conversation kept in this run, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        synchronized (store) {
            for (Message m : store) if (m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId)) out.add(m);
        }
        return out;
    }

    /** One row per private conversation and chat room kept in this run, latest first. */
    public List<UIConversation> getConversationList() {
        Map<String, Message> last = new LinkedHashMap<>();
        synchronized (store) {
            for (Message m : store) last.put(key(m.getConversationType(), m.getTargetId()), m);
        }
        List<UIConversation> out = new ArrayList<>();
        for (Map.Entry<String, Message> e : last.entrySet()) {
            Integer n;
            synchronized (unread) {
                n = unread.get(e.getKey());
            }
            out.add(0, new UIConversation(e.getValue(), summary(e.getValue().getContent()), n == null ? 0 : n));
        }
        return out;
    }

    private CharSequence summary(MessageContent content) {
        IContainerItemProvider.MessageProvider<MessageContent> p = content == null ? null : getMessageTemplate(content.getClass());
        CharSequence s = p == null ? null : p.getContentSummary(content);
        return s != null ? s : content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
    }

    // ---- unread counts ------------------------------------------------------------------------

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (unread) {
            unread.remove(key(type, targetId));
        }
        main.post(() -> {
            notifyUnread();
            if (callback != null) callback.onSuccess(true);
        });
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unreadObservers.put(observer, Arrays.asList(types));
        observer.onCountChanged(unreadCount(Arrays.asList(types)));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    private int unreadCount(List<Conversation.ConversationType> types) {
        int n = 0;
        synchronized (unread) {
            for (Map.Entry<String, Integer> e : unread.entrySet()) {
                for (Conversation.ConversationType t : types) if (e.getKey().startsWith(t.name() + ":")) n += e.getValue();
            }
        }
        return n;
    }

    private void notifyUnread() {
        for (Map.Entry<IUnReadMessageObserver, List<Conversation.ConversationType>> e : new ArrayList<>(unreadObservers.entrySet())) {
            e.getKey().onCountChanged(unreadCount(e.getValue()));
        }
    }

    // ---- open conversation screens ------------------------------------------------------------

    public void addConversationFragment(ConversationFragment fragment) {
        fragments.add(fragment);
    }

    public void removeConversationFragment(ConversationFragment fragment) {
        fragments.remove(fragment);
    }

    private void showInFragments(Message m) {
        for (ConversationFragment f : fragments) if (f.isShowing(m)) f.onEventMainThread(m);
    }

    // ---- receiving ----------------------------------------------------------------------------

    private void pollLoop(int gen) {
        long after = 0;
        while (gen == generation) {
            try {
                JSONArray list = post("poll", json("after", after).put("waitMs", 5000), 20000).getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject o = list.getJSONObject(i);
                    after = Math.max(after, o.getLong("seq"));
                    Message m = decode(o);
                    int left = list.length() - 1 - i;
                    if (m != null) main.post(() -> {
                        if (gen == generation) receive(m, left);
                    });
                }
            } catch (Exception e) {
                if (gen != generation) return;
                // A failed poll is retried after a second and the status stays CONNECTED, whereas
                // the SDK reports a lost connection to the status listener.
                Log.e(TAG, "poll failed: " + e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private Message decode(JSONObject o) {
        Class<? extends MessageContent> type = types.get(o.optString("objectName"));
        if (type == null) {
            Log.e(TAG, "no registered message type for " + o.optString("objectName"));
            type = io.rong.message.UnknownMessage.class;
        }
        try {
            String json = o.getString("content");
            MessageContent content = type.getConstructor(byte[].class).newInstance((Object) json.getBytes(StandardCharsets.UTF_8));
            JSONObject user = new JSONObject(json).optJSONObject("user");
            if (user != null) {
                String portrait = user.optString("portrait", "");
                content.setUserInfo(new UserInfo(user.optString("id"), user.optString("name", null), portrait.isEmpty() ? null : android.net.Uri.parse(portrait)));
                RongUserInfoManager.getInstance().setUserInfo(content.getUserInfo());
            }
            Message m = Message.obtain(o.getString("targetId"), Conversation.ConversationType.valueOf(o.getString("conversationType")), content);
            m.setUId(o.optString("messageUId"));
            m.setSenderUserId(o.optString("senderUserId"));
            m.setSentTime(o.optLong("sentTime"));
            m.setMessageDirection(Message.MessageDirection.RECEIVE);
            m.setSentStatus(Message.SentStatus.RECEIVED);
            return m;
        } catch (Exception e) {
            Log.e(TAG, "cannot decode " + o + ": " + e);
            return null;
        }
    }

    private void receive(Message m, int left) {
        if (m.getContent() instanceof RecallNotificationMessage) {
            String uid = ((RecallNotificationMessage) m.getContent()).getRecallMessageUId();
            List<Message> recalled = new ArrayList<>();
            synchronized (store) {
                for (Message old : store) if (uid != null && uid.equals(old.getUId())) recalled.add(old);
            }
            for (Message old : recalled) {
                old.setContent(m.getContent());
                showInFragments(old);
            }
            return;
        }
        boolean open = false;
        for (ConversationFragment f : fragments) open |= f.isShowing(m);
        // Only private conversations not open on screen gain unread counts here, and SYSTEM
        // messages are not kept at all, whereas the SDK also stores system messages and counts
        // unread ones for group and system conversations.
        if (m.getConversationType() != Conversation.ConversationType.SYSTEM) {
            keep(m);
            if (m.getConversationType() == Conversation.ConversationType.PRIVATE && !open) {
                synchronized (unread) {
                    unread.merge(key(m.getConversationType(), m.getTargetId()), 1, Integer::sum);
                }
                notifyUnread();
            }
        }
        if (receiveListener != null) receiveListener.onReceived(m, left);
        for (IExtensionModule mod : RongExtensionManager.getInstance().getExtensionModules()) mod.onReceivedMessage(m);
        Event.OnReceiveMessageEvent event = new Event.OnReceiveMessageEvent(m, m.getSentTime() < connectedAt);
        EventBus.getDefault().post(event);
        for (ConversationFragment f : fragments) if (f.isShowing(m)) f.onEventMainThread(event);
    }

    // ---- store and relay ----------------------------------------------------------------------

    private void keep(Message m) {
        synchronized (store) {
            m.setMessageId(++nextId);
            store.add(m);
            // Only the newest 2000 messages are kept, the oldest dropped first, and all are lost
            // when the process ends, whereas the SDK keeps them in a local database across runs.
            if (store.size() > 2000) store.remove(0);
        }
    }

    /** Like the SDK's local database, kept per user (of one server): another user starts with no messages or unread counts. */
    private void useStoreOf(String owner) {
        if (owner.equals(storeOwner)) return;
        storeOwner = owner;
        synchronized (store) {
            store.clear();
        }
        synchronized (unread) {
            unread.clear();
        }
        notifyUnread();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private String toJson(MessageContent content) throws Exception {
        String json = new String(content.encode(), StandardCharsets.UTF_8);
        UserInfo u = content.getUserInfo();
        if (!attachUserInfo || u == null) return json;
        return new JSONObject(json).put("user", new JSONObject().put("id", u.getUserId()).putOpt("name", u.getName())
                .put("portrait", u.getPortraitUri() == null ? "" : u.getPortraitUri().toString())).toString();
    }

    private JSONObject json(String k, Object v) {
        try {
            return new JSONObject().put("token", token).put(k, v);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void call(String op, JSONObject body, RongIMClient.OperationCallback callback) {
        io.execute(() -> {
            try {
                post(op, body.put("token", token), 10000);
                if (callback != null) main.post(callback::onSuccess);
            } catch (Exception e) {
                Log.e(TAG, op + " failed: " + e);
                if (callback != null) main.post(() -> callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE));
            }
        });
    }

    private JSONObject post(String op, JSONObject body, int readTimeoutMs) throws Exception {
        if (serverUrl == null) throw new IOException("RongIM.setServerUrl was not called");
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + "/im/" + op).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(5000);
            c.setReadTimeout(readTimeoutMs);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream is = c.getInputStream(); Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A")) {
                JSONObject answer = new JSONObject(s.hasNext() ? s.next() : "{}");
                if (answer.optInt("code", -1) != 0) throw new Refused(answer.optString("msg"));
                return answer;
            }
        } finally {
            c.disconnect();
        }
    }
}
