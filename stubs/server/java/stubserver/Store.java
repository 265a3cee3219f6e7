package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's whole state, in memory: accounts and sessions, balances and their changes,
 * lotteries with periods and draws, bets, rooms, envelopes, money movements, notices, messages.
 * Handlers run under the store's lock (see StubServer), so plain collections are enough here.
 */
final class Store {

    /** Hears what the IM side pushes: balance changes, wins and draws. */
    interface Listener {
        void balanceChanged(User u);

        void won(User u, Bet b);

        void drawn(Lottery l, Period p);

        void post(String sender, String roomId, String objectName, String content);
    }

    static final class User {
        String userId, userCode, password, payPwd, nickName = "", realName = "", phone = "", email = "";
        String imgUrl = "", userType = "01", expandCode, parentId, imToken, lastSignDate;
        double balance, yebBalance, yebInterest, borrowed;
        int signDay, experience, bonusGroup = 1900;   // bonus group: an agent pays sub-users below his own
        boolean yebAgreed;
        long createTime = System.currentTimeMillis();
        final Map<String, Double> platformBalances = new LinkedHashMap<>();
        final List<Map<String, Object>> loginLogs = new ArrayList<>();
        final Set<String> devices = new LinkedHashSet<>();            // the devices it logged in from

        boolean trial() {
            return "09".equals(userType);
        }
    }

    static final class Lottery {
        String lotteryId, code, name, type, typeName;
        int balls, min, max;
        boolean distinct;
        Period current;
        final List<Period> history = new ArrayList<>();
    }

    static final class Period {
        String recordId, lotteryId, periodNo, numbers;
        long begin, end;
    }

    static final class Bet {
        String id, orderId, userId, lotteryId, lotteryName, recordId, periodNo, playId, playName, content;
        String chatRoomId, chaseId, status = "0";
        boolean autoStop;
        double money, odds, prize;
        int num;
        long time = System.currentTimeMillis();
    }

    static final class Room {
        String roomId, roomNo, name, ryChatRoomId, lotteryId, password, bankerId, type = "1";
        String quickDialogue = "1";   // "1": members send quick phrases only; "0": they type freely
        double bankerDeposit;         // what the banker paid to take the seat, returned when he gives it up
        final Set<String> members = new LinkedHashSet<>();
        final List<String> bankerQueue = new ArrayList<>();
    }

    static final class Envelope {
        String id, senderId, roomId, type, thunderNumber, blessing;
        double money;
        int count;
        long time = System.currentTimeMillis();
        final List<Double> parts = new ArrayList<>();
        final List<Map<String, Object>> grabs = new ArrayList<>();
    }

    /** A generic record (recharge, withdrawal, balance detail, notice, message, feedback...). */
    static Map<String, Object> rec(Object... kv) {
        return Req.J.m(kv);
    }

    /** A time as the screens that show it as given text read it. */
    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    final Random random = new Random();
    final AtomicLong ids = new AtomicLong(10000);
    final long periodMillis;
    Listener listener;

    final Map<String, User> users = new LinkedHashMap<>();        // by userId
    final Map<String, String> sessions = new HashMap<>();         // token -> userId
    final Map<String, Lottery> lotteries = new LinkedHashMap<>();
    final List<Bet> bets = new ArrayList<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Envelope> envelopes = new LinkedHashMap<>();
    final List<Map<String, Object>> recharges = new ArrayList<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> balanceLog = new ArrayList<>();
    final List<Map<String, Object>> accounts = new ArrayList<>();  // withdraw accounts
    final List<Map<String, Object>> notices = new ArrayList<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> expands = new ArrayList<>();   // agent promotion links
    final List<Map<String, Object>> transfers = new ArrayList<>(); // game credit transfers
    final Map<String, Boolean> favorites = new HashMap<>();
    final Set<String> noticesRead = new LinkedHashSet<>();           // userId/noticeId, once listed to the user
    final Set<String> prizesClaimed = new LinkedHashSet<>();         // userId/promotionId, once each
    final Set<String> agents = new LinkedHashSet<>();                // account codes (lower case) the operator made agents
    final Map<String, String> config = new LinkedHashMap<>();      // the site's system config: key -> value
    final Map<String, String> sms = new HashMap<>();               // phone -> the last code texted to it
    final Map<String, byte[]> files = new HashMap<>();             // uploaded files by name, served at /files/<name>
    private ScheduledExecutorService clock;

    Store(long periodMillis) {
        this.periodMillis = periodMillis;
        addLottery("1", "ssc", "Fast 5-Ball", "1", "Five balls", 5, 0, 9, false);
        addLottery("2", "pk10", "Race 10", "2", "Races", 10, 1, 10, true);
        addLottery("3", "ksan", "Dice 3", "3", "Dice", 3, 1, 6, false);
        addLottery("4", "pcdd", "Lucky 28", "4", "Lucky 28", 3, 0, 9, false);
        addLottery("5", "qtcp", "Digits 3", "5", "Digits", 3, 0, 9, false);   // a qtcp lottery: its draws show in the trend's QtcpFragment
        addRoom("101", "Fast 5-Ball hall", "1", null);
        addRoom("102", "Race 10 hall", "2", null);
        addRoom("103", "Dice 3 hall", "3", null);
        addRoom("104", "VIP room", "1", "8888");
        rooms.get("103").quickDialogue = "0";
        long now = System.currentTimeMillis();
        notices.add(rec("id", "1", "title", "Welcome", "content", "Welcome to the stand-in server.",
                "effectTime", now, "createTime", now, "createDate", now, "essayId", "1", "type", "1"));
        banners.add(rec("id", "1", "title", "Welcome banner", "imgUrl", "", "targetUrl", "", "contentType", 0));
    }

    // ---- clock -------------------------------------------------------------------------

    void startClock() {
        clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-draws");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(this::tick, 500, 500, TimeUnit.MILLISECONDS);
    }

    void stopClock() {
        if (clock != null) clock.shutdownNow();
    }

    /** Closes and draws every period whose time is up, then opens the next one. */
    void tick() {
        List<Object[]> drawn = new ArrayList<>();
        List<String[]> posts = new ArrayList<>();   // room, message type, content
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (Lottery l : lotteries.values()) {
                while (now >= l.current.end) {
                    Period p = l.current;
                    p.numbers = drawNumbers(l);
                    l.history.add(0, p);
                    if (l.history.size() > 500) l.history.remove(l.history.size() - 1);
                    settle(l, p);
                    for (Envelope e : envelopes.values()) {   // the envelope war's period result, pushed into its room
                        Room room = rooms.get(e.roomId);
                        if ("1".equals(e.type) || room == null || !l.lotteryId.equals(room.lotteryId) || e.time < p.begin || e.time >= p.end) continue;
                        posts.add(new String[]{room.ryChatRoomId, "TG:EnvNiuResultMsg", ChatRoutes.warResult(e, p)});
                    }
                    l.current = newPeriod(l, p.end);
                    for (Room room : rooms.values()) {   // the plan bot posts its plan for the new period into the lottery's rooms
                        if (l.lotteryId.equals(room.lotteryId)) posts.add(new String[]{room.ryChatRoomId, "TG:BetplanBotMsg", LotteryRoutes.planPost(l)});
                    }
                    drawn.add(new Object[]{l, p});
                }
            }
        }
        if (listener != null) {
            for (Object[] d : drawn) listener.drawn((Lottery) d[0], (Period) d[1]);
            for (String[] w : posts) listener.post("system", w[0], w[1], w[2]);
        }
    }

    // ---- users -------------------------------------------------------------------------

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    User userByCode(String code) {
        for (User u : users.values()) if (u.userCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User register(String code, String password, String userType, String parentExpandCode) {
        if (code == null || code.length() < 4) throw Req.refuse("The account name needs at least 4 characters");
        if (password == null || password.isEmpty()) throw Req.refuse("The password is empty");
        if (userByCode(code) != null) throw Req.refuse("This account name is taken");
        User u = new User();
        u.userId = newId();
        u.userCode = code;
        u.password = password;
        u.nickName = code;
        u.userType = agents.contains(code.toLowerCase()) ? "10" : userType == null ? "01" : userType;
        u.expandCode = "E" + u.userId;
        if (parentExpandCode != null) {
            for (User p : users.values()) if (parentExpandCode.equals(p.expandCode)) u.parentId = p.userId;
            for (Map<String, Object> e : expands) {   // an agent's promotion link: its owner, user type and bonus group
                if (!parentExpandCode.equals(e.get("expandCode"))) continue;
                u.parentId = (String) e.get("userId");
                if (!agents.contains(code.toLowerCase())) u.userType = String.valueOf(e.get("type"));
                u.bonusGroup = Integer.parseInt(String.valueOf(e.get("bonusGroupName")));
                e.put("registerCount", ((Number) e.get("registerCount")).intValue() + 1);
            }
        }
        users.put(u.userId, u);
        if (u.trial()) change(u, 2000, "09", "Demo account credit");
        return u;
    }

    String login(User u, String address) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.userId);
        u.loginLogs.add(0, rec("loginTime", System.currentTimeMillis(), "loginAddress", address, "loginIp", "127.0.0.1"));
        return token;
    }

    void logout(User u) {
        sessions.values().removeIf(id -> id.equals(u.userId));
    }

    /** The newest live session's user for this id or account code, if the user has one. */
    User sessionUserById(String idOrCode) {
        User u = users.get(idOrCode);
        if (u == null) u = userByCode(idOrCode);
        return u != null && sessions.containsValue(u.userId) ? u : null;
    }

    /** Moves money on a user's balance; refused when it would go below zero. */
    double change(User u, double amount, String type, String remark) {
        double after = Req.J.money(u.balance + amount);
        if (after < 0) throw Req.refuse("Insufficient balance");
        u.balance = after;
        balanceLog.add(0, rec("id", newId(), "userId", u.userId, "userCode", u.userCode, "money", Req.J.money(amount),
                "amount", Req.J.money(amount), "balance", after, "type", type, "tradeType", type, "remark", remark,
                "createTime", System.currentTimeMillis()));
        if (listener != null) listener.balanceChanged(u);
        return after;
    }

    List<Map<String, Object>> of(List<Map<String, Object>> list, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) if (u.userId.equals(m.get("userId"))) out.add(m);
        return out;
    }

    // ---- lotteries ---------------------------------------------------------------------

    private void addLottery(String id, String code, String name, String type, String typeName,
                            int balls, int min, int max, boolean distinct) {
        Lottery l = new Lottery();
        l.lotteryId = id;
        l.code = code;
        l.name = name;
        l.type = type;
        l.typeName = typeName;
        l.balls = balls;
        l.min = min;
        l.max = max;
        l.distinct = distinct;
        // The first draw comes a few seconds after start; later ones every periodMillis.
        long firstEnd = System.currentTimeMillis() + Math.min(periodMillis, 5000 + 1000L * Integer.parseInt(id));
        l.current = newPeriod(l, firstEnd - periodMillis);
        for (int k = 1; k <= 10; k++) {   // some past draws for history and trend pages
            Period p = new Period();
            p.lotteryId = id;
            p.end = l.current.begin - (k - 1) * periodMillis;
            p.begin = p.end - periodMillis;
            p.periodNo = periodNo(p.end) + "H" + k;
            p.recordId = id + "-" + p.periodNo;
            p.numbers = drawNumbers(l);
            l.history.add(p);
        }
        lotteries.put(id, l);
    }

    /** The k-th period from the current one (0 = current), computed ahead for chasing plans. */
    Period ahead(Lottery l, int k) {
        return k == 0 ? l.current : newPeriod(l, l.current.begin + k * periodMillis);
    }

    private Period newPeriod(Lottery l, long begin) {
        Period p = new Period();
        p.lotteryId = l.lotteryId;
        p.begin = begin;
        p.end = begin + periodMillis;
        p.periodNo = periodNo(p.end);
        p.recordId = l.lotteryId + "-" + p.periodNo;   // future periods get the same id in advance
        return p;
    }

    private String periodNo(long end) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(end));
    }

    String drawNumbers(Lottery l) {
        List<Integer> pool = new ArrayList<>();
        for (int v = l.min; v <= l.max; v++) pool.add(v);
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < l.balls; k++) {
            int v = l.distinct ? pool.remove(random.nextInt(pool.size())) : l.min + random.nextInt(l.max - l.min + 1);
            if (k > 0) sb.append(',');
            sb.append(v);
        }
        return sb.toString();
    }

    /** The period with this record id or number, when it is still open for bets (current or ahead). */
    Period openPeriod(Lottery l, String recordId, String periodNo) {
        for (int k = 0; k < 200; k++) {
            Period p = ahead(l, k);
            if (p.recordId.equals(recordId) || p.periodNo.equals(periodNo)) return p;
        }
        return null;
    }

    /** Plays of a lottery: one per ball position, and a Big/Small/Odd/Even play on the sum. */
    List<Map<String, Object>> plays(Lottery l) {
        List<Map<String, Object>> out = new ArrayList<>();
        int positions = Math.min(l.balls, 5);
        for (int p = 1; p <= positions; p++) {
            out.add(play(l, l.lotteryId + "-p" + p, "Ball " + p, range(l), Req.J.money((l.max - l.min + 1) * 0.98)));
        }
        out.add(play(l, l.lotteryId + "-sum", "Sum", "Big|Small|Odd|Even", 1.98));
        return out;
    }

    private String range(Lottery l) {
        StringBuilder sb = new StringBuilder();
        for (int v = l.min; v <= l.max; v++) sb.append(sb.length() > 0 ? "|" : "").append(v);
        return sb.toString();
    }

    private Map<String, Object> play(Lottery l, String id, String name, String balls, double odds) {
        List<Map<String, Object>> rates = new ArrayList<>();
        for (String b : balls.split("\\|")) rates.add(rec("ball", b, "maxOdds", odds, "minOdds", odds, "rebate", 0));
        Map<String, Object> layout = rec("playName", name, "playType", "1", "bettingFormat", "single",
                "costAmount", 2.0, "rulefile", "single", "showRates", true, "format", "1",
                "layout", List.of(rec("row", 1, "name", name, "balls", balls, "muti", true, "repeatable", true)),
                "rates", rates);
        return rec("lotteryPlayId", id, "lotteryBettingId", id, "parentPlayId", l.lotteryId, "playName", name,
                "lastLeaf", "1", "lotteryId", l.lotteryId, "playDesc", "Pick " + name, "prizeDesc", "Pays " + odds,
                "bettingExample", balls.split("\\|")[0], "maxOdds", String.valueOf(odds), "minOdds", String.valueOf(odds),
                "odds", odds, "rebate", "0", "singleLimit", 100000.0, "itemLimit", 100000.0, "totalNote", 1000,
                "layout", StubServer.GSON.toJson(layout), "lotteryPlayList", List.of());
    }

    /** Pays the winning bets of a drawn period. */
    private void settle(Lottery l, Period p) {
        String[] drawn = p.numbers.split(",");
        int sum = 0;
        for (String n : drawn) sum += Integer.parseInt(n);
        double mid = l.balls * (l.min + l.max) / 2.0;
        for (Bet b : bets) {
            if (!b.recordId.equals(p.recordId) || !"0".equals(b.status)) continue;
            String[] picks = b.content.split("[,| ]+");
            double perNote = b.money / Math.max(1, picks.length);
            int hits = 0;
            for (String pick : picks) {
                if (b.playId.endsWith("-sum")) {
                    if ((pick.equals("Big") && sum > mid) || (pick.equals("Small") && sum <= mid)
                            || (pick.equals("Odd") && sum % 2 == 1) || (pick.equals("Even") && sum % 2 == 0)) hits++;
                } else {
                    int pos = Integer.parseInt(b.playId.substring(b.playId.lastIndexOf("-p") + 2)) - 1;
                    if (pos < drawn.length && pick.equals(drawn[pos])) hits++;
                }
            }
            b.prize = Req.J.money(hits * perNote * b.odds);
            b.status = hits > 0 ? "1" : "2";
            User u = users.get(b.userId);
            if (b.prize > 0 && u != null) change(u, b.prize, "03", "Prize " + l.name + " " + p.periodNo);
            if (b.prize > 0 && u != null && listener != null) listener.won(u, b);
            for (Bet o : b.prize > 0 && b.autoStop ? bets : List.<Bet>of()) {   // a chase set to stop on a win
                if (!b.chaseId.equals(o.chaseId) || !"0".equals(o.status) || o.recordId.equals(p.recordId)) continue;
                o.status = "3";
                if (u != null) change(u, o.money, "04", "Chase stopped on a win");
            }
        }
    }

    // ---- rooms -------------------------------------------------------------------------

    private void addRoom(String id, String name, String lotteryId, String password) {
        Room r = new Room();
        r.roomId = id;
        r.roomNo = id;
        r.name = name;
        r.ryChatRoomId = "room" + id;
        r.lotteryId = lotteryId;
        r.password = password;
        rooms.put(id, r);
    }

    /** A room by its id, number or IM chat-room id. */
    Room room(String any) {
        if (any == null) return null;
        for (Room r : rooms.values()) {
            if (any.equals(r.roomId) || any.equals(r.ryChatRoomId) || any.equals(r.roomNo)) return r;
        }
        return null;
    }
}
