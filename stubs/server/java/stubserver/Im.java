package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The IM server's part, for the io.rong stand-in: connect by the token from rongyun/getToken,
 * send to a chat room or a user, long-poll a per-user stream, join/quit rooms, recall, delete.
 * Server pushes (draw results, balance changes, wins, the notices on joining a room) go into the same stream as conversation type
 * "SYSTEM" from target "system", in the formats MessageReceiver reads.
 * Its own lock only; it never takes the store's lock, so the store may call it while locked.
 */
final class Im implements Store.Listener {

    /** One delivered message; to == null means every member of the chat room targetId. */
    private static final class Msg {
        long seq, sentTime;
        String uid, sender, type, targetId, objectName, content, to;
        boolean deleted;
    }

    private final List<Msg> log = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();          // IM token -> userId
    private final Map<String, Set<String>> joined = new HashMap<>();     // userId -> chat-room ids
    private final Set<String> connected = new HashSet<>();
    List<Map<String, Object>> notices = List.of();                       // the store's notices (StubServer sets them)
    private long seq;

    /** Registers (or returns) the IM token of a user; called by rongyun/getToken. */
    synchronized String tokenFor(String userId) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(userId)) return e.getKey();
        String t = "im" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    /** Ends a user's IM presence (on logout): no more pushes, out of every chat room. */
    synchronized void disconnect(String userId) {
        connected.remove(userId);
        joined.remove(userId);
    }

    /** Users who exchanged private messages with the user, latest first. */
    synchronized List<String> privatePeers(String userId) {
        List<String> out = new ArrayList<>();
        for (int k = log.size() - 1; k >= 0; k--) {
            Msg m = log.get(k);
            if (!"PRIVATE".equals(m.type) || m.deleted) continue;
            String peer = userId.equals(m.sender) ? m.to : userId.equals(m.to) ? m.sender : null;
            if (peer != null && !out.contains(peer)) out.add(peer);
        }
        return out;
    }

    /** Users who are in a chat room now. */
    synchronized List<String> members(String roomId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : joined.entrySet()) if (e.getValue().contains(roomId)) out.add(e.getKey());
        return out;
    }

    /** Serves /im/{op}; answers with the inner envelope's data or throws Req.Refused. */
    Object handle(String op, JsonObject b) throws InterruptedException {
        String user;
        synchronized (this) {
            user = tokens.get(str(b, "token"));
            if (user == null) throw Req.refuse("Unknown IM token");
        }
        switch (op) {
            case "connect":
                synchronized (this) {
                    connected.add(user);
                }
                return Req.J.m("userId", user);
            case "send":
                return send(user, str(b, "conversationType"), str(b, "targetId"), str(b, "objectName"),
                        str(b, "content"));
            case "poll":
                return poll(user, b.has("after") ? b.get("after").getAsLong() : 0,
                        Math.min(5000, b.has("waitMs") ? b.get("waitMs").getAsLong() : 0));
            case "joinChatRoom":
                boolean entered;
                synchronized (this) {
                    entered = joined.computeIfAbsent(user, k -> new HashSet<>()).add(str(b, "roomId"));
                }
                for (Map<String, Object> n : entered ? List.copyOf(notices) : List.<Map<String, Object>>of()) {   // the site's notices, as the entered room's marquee announcements
                    push(user, Req.J.m("type", "13", "annouceInfo", Req.J.m("chatAnnounceId", n.get("id"), "content", n.get("content"),
                            "type", "1", "createDate", n.get("createTime"), "updateDate", n.get("createTime"))), String.valueOf(n.get("title")));
                }
                return Req.J.m("roomId", str(b, "roomId"));
            case "quitChatRoom":
                synchronized (this) {
                    joined.computeIfAbsent(user, k -> new HashSet<>()).remove(str(b, "roomId"));
                }
                return Req.J.m("roomId", str(b, "roomId"));
            case "recall":
                return recall(user, str(b, "messageUId"));
            case "deleteRemote":
                return deleteRemote(user, b.has("messageUIds") ? b.getAsJsonArray("messageUIds") : new JsonArray());
            default:
                throw Req.refuse("Unknown IM operation: " + op);
        }
    }

    private static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    private synchronized Msg add(String sender, String type, String targetId, String objectName, String content, String to) {
        Msg m = new Msg();
        m.seq = ++seq;
        m.uid = UUID.randomUUID().toString();
        m.sentTime = System.currentTimeMillis();
        m.sender = sender;
        m.type = type;
        m.targetId = targetId;
        m.objectName = objectName;
        m.content = content == null ? "{}" : content;
        m.to = to;
        log.add(m);
        if (log.size() > 5000) log.remove(0);
        notifyAll();
        return m;
    }

    private Object send(String user, String type, String targetId, String objectName, String content) {
        if (targetId == null || objectName == null) throw Req.refuse("targetId and objectName are required");
        Msg m;
        if ("CHATROOM".equals(type)) {
            synchronized (this) {
                if (!joined.getOrDefault(user, Set.of()).contains(targetId)) throw Req.refuse("Not in this chat room");
            }
            m = add(user, type, targetId, objectName, content, null);
        } else if ("PRIVATE".equals(type)) {
            m = add(user, type, targetId, objectName, content, targetId);
        } else {
            throw Req.refuse("Unsupported conversation type: " + type);
        }
        return Req.J.m("messageUId", m.uid, "sentTime", m.sentTime);
    }

    /** A message the server posts into a chat room on a user's behalf (a shared bet). */
    @Override
    public void post(String sender, String roomId, String objectName, String content) {
        add(sender, "CHATROOM", roomId, objectName, content, null);
    }

    /** The caller's messages after seq; waits up to waitMs for the first one. */
    private synchronized Object poll(String user, long after, long waitMs) throws InterruptedException {
        long until = System.currentTimeMillis() + waitMs;
        List<Object> out = new ArrayList<>();
        while (true) {
            for (Msg m : log) {
                if (m.seq <= after || m.deleted || user.equals(m.sender) && !"system".equals(m.sender)) continue;
                boolean mine = m.to == null ? joined.getOrDefault(user, Set.of()).contains(m.targetId) : m.to.equals(user);
                if (!mine) continue;
                // A private message is seen by its receiver in the conversation with the sender.
                String target = "PRIVATE".equals(m.type) ? m.sender : m.targetId;
                out.add(Req.J.m("seq", m.seq, "messageUId", m.uid, "senderUserId", m.sender,
                        "conversationType", m.type, "targetId", target, "objectName", m.objectName,
                        "content", m.content, "sentTime", m.sentTime));
            }
            long left = until - System.currentTimeMillis();
            if (!out.isEmpty() || left <= 0) return out;
            wait(left);
        }
    }

    private Object recall(String user, String uid) {
        Msg orig = null;
        synchronized (this) {
            for (Msg m : log) if (m.uid.equals(uid)) orig = m;
            if (orig == null) throw Req.refuse("No such message");
            if (!orig.sender.equals(user)) throw Req.refuse("Only the sender can recall a message");
            orig.deleted = true;
        }
        String note = StubServer.GSON.toJson(Req.J.m("messageUId", uid));
        Msg n = add(user, orig.type, orig.targetId, "RC:RcNtf", note, orig.to);
        return Req.J.m("messageUId", uid, "sentTime", n.sentTime);
    }

    private synchronized Object deleteRemote(String user, JsonArray uids) {
        int n = 0;
        for (JsonElement e : uids) {
            for (Msg m : log) {
                if (m.uid.equals(e.getAsString()) && (user.equals(m.sender) || user.equals(m.to))) {
                    m.deleted = true;
                    n++;
                }
            }
        }
        return Req.J.m("deleted", n);
    }

    // ---- server pushes -------------------------------------------------------------------

    /** A TG:LotteryMsg (CustomizeMessage) whose extra JSON carries the type MessageReceiver switches on. */
    private void push(String to, Map<String, Object> extra, String text) {
        String content = StubServer.GSON.toJson(Req.J.m("extra", StubServer.GSON.toJson(extra), "content", text));
        add("system", "SYSTEM", "system", "TG:LotteryMsg", content, to);
    }

    @Override
    public void balanceChanged(Store.User u) {
        synchronized (this) {
            if (!connected.contains(u.userId)) return;
        }
        push(u.userId, Req.J.m("type", "05", "balance", u.balance, "userId", u.userId), "Balance " + u.balance);
    }

    /** A win, pushed to everyone connected (type 11) for the rooms' winners marquee. */
    @Override
    public void won(Store.User u, Store.Bet b) {
        List<String> to;
        synchronized (this) {
            to = new ArrayList<>(connected);
        }
        Map<String, Object> data = Req.J.m("userCode", u.userCode, "lotteryName", b.lotteryName, "playName", b.playName, "prize", b.prize);
        for (String c : to) push(c, Req.J.m("type", "11", "data", data), u.userCode + " won " + b.prize);
    }

    @Override
    public void drawn(Store.Lottery l, Store.Period p) {
        List<String> to;
        synchronized (this) {
            to = new ArrayList<>(connected);
        }
        Map<String, Object> extra = Req.J.m("type", "01", "lotteryId", l.lotteryId, "lotteryName", l.name,
                "periodNo", p.periodNo, "lotteryNumber", p.numbers, "time", p.end, "prizeTime", p.end);
        for (String u : to) push(u, extra, l.name + " " + p.periodNo + ": " + p.numbers);
    }
}
