package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.Store.rec;

/** Chat rooms and their members, room passwords, red envelopes (user and hbgame), banker queues. */
final class ChatRoutes {

    private ChatRoutes() {
    }

    static Map<String, Object> room(Store.Room r, List<String> members) {
        boolean locked = r.password != null;
        return rec("roomId", r.roomId, "roomNo", r.roomNo, "roomName", r.name, "name", r.name,
                "ryChatRoomId", r.ryChatRoomId, "rongyunChatId", r.ryChatRoomId, "chatId", r.roomId,
                "lotteryId", r.lotteryId, "roomType", r.type, "type", r.type, "roomIcon", "", "chatIcon", "",
                "roomDesc", (locked ? "Password room, " : "Open room, ") + members.size() + " online",
                "sysMessage", "Welcome to " + r.name, "notice", "Welcome to " + r.name,
                "onlineAmount", members.size(), "banSpeakTime", "0", "bankLevel", "", "forbidPrivateChat", "0",
                "quickDialogue", r.quickDialogue, "roomPassword", locked ? "1" : "",
                "passwordLevel", "|en|zh", "openLevel", "|en|zh", "isPassword", locked, "bankerId", r.bankerId,
                "status", "1", "speakStatus", "0");
    }

    private static Store.Room roomOf(Req r) {
        Store.Room room = r.store.room(r.s("roomId", "chatId", "ryChatRoomId", "roomNo", "rongyunChatId", "id", "targetId"));
        if (room == null) throw Req.refuse("No such room");
        return room;
    }

    private static Map<String, Object> member(Store.User u) {
        return rec("userId", u.userId, "userCode", u.userCode, "nickName", u.nickName, "name", u.nickName,
                "imgUrl", u.imgUrl, "headImg", u.imgUrl, "levelName", "VIP1", "money", u.balance, "isAdmin", "0");
    }

    /** A "yyyy-MM-dd HH:mm:ss" filter time as millis; none gives the default. */
    private static long time(String v, long def) {
        try {
            return v == null ? def : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v).getTime();
        } catch (java.text.ParseException e) {
            throw Req.refuse("Bad date");
        }
    }

    // ---- red envelopes -------------------------------------------------------------------

    private static Object send(Req r, String type) {
        Store.User u = r.user();
        if (u.trial()) throw Req.refuse("Demo accounts cannot send red envelopes");
        double money = Req.J.money(r.d(0, "totalMoney", "money", "amount"));
        int count = r.i(1, "totalNum", "num", "numbers", "number", "count");
        if (money <= 0 || count < 1) throw Req.refuse("Enter an amount and a number of parts");
        if (money < 0.01 * count) throw Req.refuse("Each part needs at least 0.01");
        String pwd = r.s("payPwd", "payPassword", "password");
        // The send screen sends the fund password as the app's MD5 digest (PasswordEncryptor).
        boolean pwdOk = u.payPwd == null || u.payPwd.equals(pwd) || com.obrovan.test.PasswordEncryptor.encrypt(u.payPwd).equals(pwd);
        if ((pwd != null || "1".equals(type)) && !pwdOk) throw Req.refuse("Wrong fund password");   // whatever the type, when sent
        if (money > u.balance) throw Req.refuse("Insufficient balance");
        r.store.change(u, -money, "05", "Red envelope sent");
        Store.Envelope e = new Store.Envelope();
        e.id = r.store.newId();
        e.senderId = u.userId;
        Store.Room room = r.store.room(r.s("roomId", "chatId", "ryChatRoomId", "redpacketChatId"));
        e.roomId = room == null ? r.s("roomId", "chatId") : room.roomId;
        e.type = type;
        e.money = money;
        e.count = count;
        e.thunderNumber = r.s("thunderNumber");
        e.blessing = r.s0("Best wishes", "redpacketDesc", "blessing", "remark");
        // Split: each part a random share of what is left, at least 0.01, the last takes the rest.
        double left = money;
        for (int k = count; k > 1; k--) {
            double max = left - 0.01 * (k - 1);
            double part = Req.J.money(Math.max(0.01, Math.min(max, r.store.random.nextDouble() * 2 * left / k)));
            e.parts.add(part);
            left = Req.J.money(left - part);
        }
        e.parts.add(left);
        Collections.shuffle(e.parts, r.store.random);
        r.store.envelopes.put(e.id, e);
        return rec("mainId", e.id, "redpacketChatId", e.id, "id", e.id, "money", money, "num", count);
    }

    private static Store.Envelope envelopeOf(Req r) {
        Store.Envelope e = r.store.envelopes.get(r.s("redpacketChatId", "mainId", "id", "redpacketId", "envelopeId"));
        if (e == null) throw Req.refuse("No such red envelope");
        return e;
    }

    private static Map<String, Object> grabOf(Store.Envelope e, String userId) {
        for (Map<String, Object> g : e.grabs) if (userId.equals(g.get("userId"))) return g;
        return null;
    }

    private static Object grab(Req r) {
        Store.User u = r.user();
        if (u.trial()) throw Req.refuse("Demo accounts cannot grab red envelopes");
        Store.Envelope e = envelopeOf(r);
        // Grab refusals carry their own codes (the grab screens read codes other than 1): 180 already grabbed, 179 none left.
        if (grabOf(e, u.userId) != null) throw new Req.Refused(180, "You already grabbed this one");
        if (e.grabs.size() >= e.count) throw new Req.Refused(179, "All parts are taken");
        double part = e.parts.get(e.grabs.size());
        e.grabs.add(rec("userId", u.userId, "userCode", u.userCode, "nickName", u.nickName, "userIcon", u.imgUrl,
                "money", part, "getAmount", part, "time", System.currentTimeMillis()));
        r.store.change(u, part, "06", "Red envelope grabbed");
        return rec("money", part, "getAmount", part, "balance", u.balance, "redpacketChatId", e.id, "mainId", e.id,
                "redpacketStatus", "1", "result", true);
    }

    private static Map<String, Object> status(Req r) {
        Store.Envelope e = envelopeOf(r);
        String me = r.user == null ? "" : r.user.userId;
        Map<String, Object> mine = grabOf(e, me);
        // redpacketStatus (the open dialog): "00" may be opened, "03" none left for me (mine taken or all taken);
        // status (hbStatus): "1" still open, "2" all taken (the war envelope's provider marks a "0" expired)
        String st = mine != null || e.grabs.size() >= e.count ? "03" : "00";
        return rec("self", e.senderId.equals(me), "redpacketStatus", st, "status", e.grabs.size() >= e.count ? "2" : "1", "getStatus", mine != null ? "1" : "0",
                "redpacketDesc", e.blessing, "money", mine == null ? null : mine.get("money"));
    }

    /**
     * A war envelope's period result as EnvelopeNiuResultMessage carries it ({content, extra}; MessageTemplate8 reads
     * mainId, periodNo, banker, leisure from extra). The stand-in's rule: a grab's points are its last cent digit (0
     * counts 10); the first grab is the banker's hand, each later one a player's, who wins above the banker's points.
     */
    static String warResult(Store.Envelope e, Store.Period p) {
        int banker = 0, leisure = 0, bankerPoints = -1;
        for (Map<String, Object> g : e.grabs) {
            long digit = Math.round((Double) g.get("money") * 100) % 10, points = digit == 0 ? 10 : digit;
            if (bankerPoints < 0) bankerPoints = (int) points;
            else if (points > bankerPoints) leisure++;
            else banker++;
        }
        String extra = StubServer.GSON.toJson(rec("mainId", e.id, "periodNo", p.periodNo, "banker", banker, "leisure", leisure));
        return StubServer.GSON.toJson(rec("content", "Period " + p.periodNo + ": banker " + banker + ", players " + leisure, "extra", extra));
    }

    private static Map<String, Object> detail(Req r) {
        Store.Envelope e = envelopeOf(r);
        Store.User sender = r.store.users.get(e.senderId);
        double got = 0;
        for (Map<String, Object> g : e.grabs) got += (Double) g.get("money");
        return rec("mainId", e.id, "redpacketChatId", e.id, "userId", e.senderId, "nickName", sender.nickName,
                "userIcon", sender.imgUrl, "money", e.money, "totalAmount", e.money, "totalNumber", e.count,
                "getAmount", Req.J.money(got), "getNumbers", e.grabs.size(), "thunderNumber", e.thunderNumber,
                "list", e.grabs, "hbLiteInfoListRsps", e.grabs, "total", e.grabs.size(), "redpacketDesc", e.blessing,
                "redpacketList", e.grabs, "selfRedpacket", r.user == null ? null : grabOf(e, r.user.userId));
    }

    // ---- routes --------------------------------------------------------------------------

    static void register(StubServer s) {
        StubServer.Route roomPage = r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Room room : r.store.rooms.values()) list.add(room(room, s.im.members(room.ryChatRoomId)));
            Map<String, Object> page = r.page("chatRooms", list);
            page.put("systemChatRooms", List.of(list.get(0)));
            page.put("result", true);
            page.put("speakStatus", "0");   // the member may speak
            page.put("ryChatRoomId", list.get(0).get("ryChatRoomId"));
            return page;
        };
        s.add("chat/queryChatRooms", roomPage);
        s.add("betShare/getLotteryChatRooms", roomPage);
        s.add("chat/queryChatRoomComboBox", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Room room : r.store.rooms.values()) list.add(room(room, s.im.members(room.ryChatRoomId)));
            return list;
        });
        s.add("chat/queryCheckChatRoomPwd", r -> {
            Store.Room room = roomOf(r);
            return rec("result", room.password != null, "status", room.password != null ? "1" : "0");
        });
        StubServer.Route checkPwd = r -> {
            Store.Room room = roomOf(r);
            String given = r.s("password", "roomPassword", "pwd", "passWord");
            if (room.password != null && !room.password.equals(given)) throw Req.refuse("Wrong room password");
            room.members.add(r.user().userId);
            return rec("result", true);
        };
        s.add("chat/checkChatRoomPassword", checkPwd);
        s.add("hbgame/checkRoomPassword", checkPwd);
        s.add("chat/queryChatPeopleCount", r -> {
            int n = s.im.members(roomOf(r).ryChatRoomId).size();
            return rec("count", n, "total", n, "onlineAmount", n);
        });
        s.add("chat/queryChatPersons", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : s.im.members(roomOf(r).ryChatRoomId)) {
                Store.User u = r.store.users.get(id);
                if (u != null) out.add(member(u));
            }
            return out;
        });
        s.add("chat/queryChatRecords", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : s.im.privatePeers(r.user().userId)) {
                Store.User u = r.store.users.get(id);
                if (u != null) out.add(member(u));
            }
            return out;
        });
        s.add("chat/queryChatAdmin", r -> rec("isAdmin", "0", "banStatus", "0", "userId", r.s("userId")));
        s.add("chat/banUserSpeak", r -> {
            throw Req.refuse("Only room admins can ban a member");
        });
        s.add("chat/queryChatCustComerService", r -> List.of(rec("userId", "service", "nickName", "Customer service",
                "name", "Customer service", "imgUrl", "")));
        s.add("user/userChatRank", r -> {   // each member's sum of the type asked, in money: 3 recharges, 2 paid prizes, 4 commissions
            String type = r.s0("4", "type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User u : r.store.users.values()) {
                double sum = 0;
                if ("3".equals(type)) for (Map<String, Object> x : r.store.of(r.store.recharges, u)) sum += (Double) x.get("totalFee");
                else if ("2".equals(type)) for (Store.Bet b : r.store.bets) if (b.userId.equals(u.userId)) sum += b.prize;
                else sum = AgentGameRoutes.commission(r.store, u);
                Map<String, Object> m = member(u);
                m.put("money", Req.J.money(sum));
                out.add(m);
            }
            out.sort((a, b) -> Double.compare((Double) b.get("money"), (Double) a.get("money")));
            for (int k = 0; k < out.size(); k++) out.get(k).put("rank", k + 1);
            return out.subList(0, Math.min(20, out.size()));
        });
        s.add("chat/getLotChatVideoList", r -> r.page(null, List.of(   // each tool's page is served at /tools/<id> (toolPage)
                rec("chatVideoId", "1", "imgUrl", "", "orderNum", "1", "resourceUrl", "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/tools/1",
                        "type", "1", "status", "1", "title", "Trend chart"),
                rec("chatVideoId", "2", "imgUrl", "", "orderNum", "2", "resourceUrl", "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/tools/2",
                        "type", "1", "status", "1", "title", "Rules"))));
        s.add("chat/getLiveList", r -> List.of());
        s.add("chat/getLiveRsp", r -> rec("url", "", "status", "0", "isAdmin", "0", "speakStatus", "0", "privateChat", "1"));   // the member's room state: no admins here, may speak and chat privately

        // red envelopes
        s.add("user/redpacketChatConfig", r -> rec("minMoney", 1, "maxMoney", 5000, "minNumber", 1, "maxNumber", 100,
                "userSendFlag", "1", "redpacketMoneyMin", 1, "redpacketMoneyMax", 5000, "redpacketMin", 1, "redpacketMax", 100,
                "oneRedpacketMin", 0.01, "userId", r.user().userId, "balance", String.valueOf(r.user().balance),
                "passwordSet", r.user().payPwd != null));
        s.add("user/sendRedpacket", r -> send(r, "1"));
        s.add("hbgame/sendRedpacket", r -> send(r, r.s0("2", "type", "typeId")));
        s.add("user/receiveRedpacket", ChatRoutes::grab);
        s.add("hbgame/receiveRedpacket", ChatRoutes::grab);
        s.add("user/redpacketStatus", ChatRoutes::status);
        s.add("hbgame/hbStatus", ChatRoutes::status);
        s.add("user/redpacketList", ChatRoutes::detail);
        s.add("hbgame/hbLite", ChatRoutes::detail);
        s.add("hbgame/userHbGetInfo", r -> {
            Store.Envelope e = envelopeOf(r);
            Map<String, Object> g = grabOf(e, r.user().userId);
            Map<String, Object> out = g == null ? rec("getStatus", "0") : new java.util.LinkedHashMap<>(g);
            out.put("thunderNumber", e.thunderNumber);
            if (g != null) out.put("cattleNumber", Math.round((Double) g.get("money") * 100) % 10);   // the last digit of the grab
            return out;
        });
        s.add("user/queryUnclaimedRedpacket", r -> {
            String me = r.user().userId;
            Store.Room room = r.store.room(r.s("roomId", "chatId"));
            List<Object> open = new ArrayList<>();
            for (Store.Envelope e : r.store.envelopes.values()) {
                if ((room == null || room.roomId.equals(e.roomId)) && grabOf(e, me) == null && e.grabs.size() < e.count) {
                    open.add(rec("mainId", e.id, "redpacketChatId", e.id, "money", e.money, "redpacketDesc", e.blessing, "status", "0"));
                }
            }
            return rec("unclaimedRedpacketRsp", open, "type", "1", "conditionDesc", "Grab a red packet", "result", !open.isEmpty());
        });
        s.add("hbgame/hbType", r -> List.of(rec("typeId", "2", "name", "Mine sweeper", "typeName", "Mine sweeper", "status", "1", "typeCode", "02"),
                rec("typeId", "3", "name", "Bull fight", "typeName", "Bull fight", "status", "1", "typeCode", "01")));   // the war room's game type: 01 niuniu, 02 thunder
        s.add("hbgame/hbRoomList", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Room room : r.store.rooms.values()) {
                Map<String, Object> m = room(room, s.im.members(room.ryChatRoomId));
                m.put("title", room.name);
                m.put("rongyunChatId", room.ryChatRoomId);
                m.put("minMoney", 1);
                m.put("maxMoney", 5000);
                m.put("minNumber", 1);
                m.put("maxNumber", 10);
                m.put("systemRoom", "1");
                m.put("userSendFlag", "1");
                m.put("speechMode", "1");   // members chat in the war room (its chat shows in mode 1 only)
                m.put("typeName", "2".equals(r.s("typeId")) ? "Mine sweeper" : "Bull fight");
                list.add(m);
            }
            return r.page(null, list);
        });
        s.add("hbgame/hbCurrentGameInfo", r -> {
            Store.Room room = roomOf(r);
            Store.Lottery l = r.store.lotteries.get(room.lotteryId);
            int quantity = 0;
            for (Store.Envelope e : r.store.envelopes.values()) if (room.roomId.equals(e.roomId) && !"1".equals(e.type)) quantity++;   // the room's war envelopes
            return rec("periodNo", l.current.periodNo, "effectTime", l.current.end, "sysDate", System.currentTimeMillis(),
                    "banker", room.bankerId, "chatId", room.roomId, "quantity", quantity, "speakStatus", "1", "isAdmin", "0",
                    "systemSendFlag", "1");   // the hall rooms are system rooms: the system sends their envelopes
        });

        // banker
        s.add("conduct/queryRoomLotterys", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) out.add(LotteryRoutes.lottery(l));
            return out;
        });
        s.add("conduct/queryRoomAreas", r -> List.of(rec("areaId", "1", "areaName", "Main area", "name", "Main area",
                        "code", "gfcz", "lotteryId", "1", "lotteryName", "Official zone"),
                rec("areaId", "2", "areaName", "Fast area", "name", "Fast area", "code", "ffcz", "lotteryId", "2", "lotteryName", "Fast zone")));
        s.add("conduct/queryLotteryRoomByAreaAndNo", r -> {
            List<Object> rooms = new ArrayList<>();
            String lotteryId = r.s("lotteryId");
            for (Store.Room room : r.store.rooms.values()) {
                if (lotteryId != null && !lotteryId.equals(room.lotteryId)) continue;
                Map<String, Object> m = room(room, s.im.members(room.ryChatRoomId));
                Store.User banker = room.bankerId == null ? null : r.store.users.get(room.bankerId);
                m.put("userCode", banker == null ? "" : banker.userCode);
                m.put("systemRoom", "2".equals(room.type) ? "0" : "1");
                m.put("minMoney", 1000.0);
                m.put("speechMode", "0");
                rooms.add(m);
            }
            return rec("lotteryRooms", rooms, "total", rooms.size(), "list", rooms);
        });
        s.add("conduct/queryRoomOpenTime", r -> rec("result", "Rooms are open all day", "notice", "Rooms are open all day", "content", "Open all day"));
        s.add("conduct/queryLotteryRoomNotice", r -> rec("result", "Banker rooms: the banker pays the winners.", "notice", "Banker rooms: the banker pays the winners.",
                "content", "Banker rooms: the banker pays the winners."));
        s.add("conduct/queryLotteryRoomStatus", r -> rec("result", true, "status", "1"));
        s.add("conduct/createLotteryRoom", r -> {
            Store.User u = r.user();
            double deposit = r.d(0, "money", "amount", "bankerMoney");
            if (deposit > u.balance) throw Req.refuse("Insufficient balance");
            Store.Room room = new Store.Room();
            room.roomId = r.store.newId();
            room.roomNo = room.roomId;
            room.name = u.nickName + "'s banker room";
            room.ryChatRoomId = "room" + room.roomId;
            room.lotteryId = r.s0("1", "lotteryId");
            room.type = "2";
            room.bankerId = u.userId;
            room.password = r.s("roomPassword", "password");
            r.store.rooms.put(room.roomId, room);
            if (deposit > 0) r.store.change(u, -deposit, "07", "Banker deposit");
            room.bankerDeposit = deposit;
            return rec("roomId", room.roomId, "roomNo", room.roomNo, "ryChatRoomId", room.ryChatRoomId,
                    "rongyunChatRoomId", room.ryChatRoomId, "lotteryId", room.lotteryId, "userId", u.userId, "status", "1",
                    "minMoney", 1000.0, "speechMode", r.s0("0", "speechMode"));
        });
        s.add("conduct/becomeRoomBanker", r -> {
            Store.Room room = roomOf(r);
            Store.User u = r.user();
            if (room.bankerId != null && !room.bankerId.equals(u.userId)) throw Req.refuse("This room already has a banker");
            double deposit = r.d(0, "money", "amount", "bankerMoney");
            if (deposit > u.balance) throw Req.refuse("Insufficient balance");
            if (deposit > 0) r.store.change(u, -deposit, "07", "Banker deposit");
            room.bankerDeposit += deposit;
            room.bankerId = u.userId;
            room.bankerQueue.remove(u.userId);
            return rec("result", true);
        });
        s.add("conduct/giveUpBecomeBanker", r -> {
            Store.Room room = roomOf(r);
            if (!r.user().userId.equals(room.bankerId)) throw Req.refuse("You are not the banker here");
            if (room.bankerDeposit > 0) r.store.change(r.user(), room.bankerDeposit, "07", "Banker deposit returned");
            room.bankerDeposit = 0;
            room.bankerId = room.bankerQueue.isEmpty() ? null : room.bankerQueue.remove(0);
            return rec("result", true);
        });
        s.add("conduct/joinOrQuitBankerQueue", r -> {
            Store.Room room = roomOf(r);
            String me = r.user().userId;
            String op = r.s0("", "type", "flag", "operate", "status");
            boolean in = room.bankerQueue.contains(me);
            if (op.equals("0") || op.equalsIgnoreCase("quit") || op.isEmpty() && in) room.bankerQueue.remove(me);
            else if (!in) room.bankerQueue.add(me);
            boolean now = room.bankerQueue.contains(me);
            return rec("exist", now, "result", now ? 1 : 0, "inQueue", now, "position", room.bankerQueue.indexOf(me) + 1);
        });
        s.add("conduct/queryExistInBankerQueue", r -> {
            Store.Room room = roomOf(r);
            boolean in = room.bankerQueue.contains(r.user().userId);
            return rec("exist", in, "result", in ? 1 : 0, "inQueue", in, "position", room.bankerQueue.indexOf(r.user.userId) + 1);
        });
        s.add("conduct/queryRoomBankerQueue", r -> {
            Store.Room room = roomOf(r);
            List<Object> list = new ArrayList<>();
            for (String id : room.bankerQueue) list.add(member(r.store.users.get(id)));
            return rec("list", list, "total", list.size(), "bankerId", room.bankerId);
        });
        s.add("conduct/queryLotteryRoomBankerInfo", r -> {
            Store.Room room = roomOf(r);
            Store.User b = room.bankerId == null ? null : r.store.users.get(room.bankerId);
            Store.Lottery l = r.store.lotteries.get(room.lotteryId);
            List<Object> prizes = new ArrayList<>();
            for (Store.Period p : l.history.subList(0, Math.min(10, l.history.size()))) prizes.add(LotteryRoutes.period(p));
            return rec("userId", b == null ? null : b.userId, "userName", b == null ? null : b.nickName,
                    "userIcon", b == null ? null : b.imgUrl, "money", b == null ? 0 : room.bankerDeposit,   // no icon: no banker, as the room reads it
                    "lotteryRecordId", l.current.recordId, "recordList", List.of(LotteryRoutes.period(l.current)),
                    "prizeHistoryList", prizes, "result", b != null);
        });
        s.add("conduct/queryRoomRankList", r -> {   // the room's banker queue, in order
            Store.Room room = roomOf(r);
            Store.User me = r.user();
            List<Object> ranks = new ArrayList<>();
            for (String id : room.bankerQueue) {
                Store.User u = r.store.users.get(id);
                ranks.add(rec("rank", String.valueOf(ranks.size() + 1), "userCode", u.userCode, "money", String.valueOf(u.balance)));
            }
            int mine = room.bankerQueue.indexOf(me.userId);
            return rec("ranks", ranks, "userCode", me.userCode, "icon", me.imgUrl,
                    "rank", mine < 0 ? "-" : String.valueOf(mine + 1), "balance", me.balance);
        });
        s.add("conduct/queryBankerProfitRecord", r -> {   // per drawn period of the room: stakes bet, banker's earning
            Store.Room room = roomOf(r);
            long from = time(r.s("startTime"), Long.MIN_VALUE), to = time(r.s("endTime"), Long.MAX_VALUE);
            Map<String, double[]> byPeriod = new java.util.TreeMap<>(Collections.reverseOrder());
            for (Store.Bet b : r.store.bets) {
                if ("0".equals(b.status) || b.time < from || b.time > to || room != r.store.room(b.chatRoomId)) continue;
                double[] sums = byPeriod.computeIfAbsent(b.periodNo, k -> new double[2]);
                sums[0] += b.money;
                sums[1] += b.money - b.prize;
            }
            List<Object> list = new ArrayList<>();
            byPeriod.forEach((p, v) -> list.add(rec("periodNo", p, "bettingMoney", Req.J.money(v[0]), "earningMoney", Req.J.money(v[1]))));
            return r.page("bankerProfitList", list);
        });
    }

    /** A chat tool's page (caller holds the store's lock): 1 the lotteries' last draws, 2 their rules; null for another id. */
    static String toolPage(Store store, String id) {
        StringBuilder html = new StringBuilder("<html><body>");
        if ("1".equals(id)) {
            html.append("<h3>Trend chart</h3>");
            for (Store.Lottery l : store.lotteries.values()) {
                html.append("<h4>").append(l.name).append("</h4>");
                for (Store.Period p : l.history.subList(0, Math.min(10, l.history.size()))) {
                    html.append("<p>").append(p.periodNo).append(": ").append(p.numbers).append("</p>");
                }
            }
        } else if ("2".equals(id)) {
            html.append("<h3>Rules</h3>");
            for (Store.Lottery l : store.lotteries.values()) {
                html.append("<p>").append(l.name).append(": ").append(l.balls).append(l.distinct ? " different" : "").append(" balls from ")
                        .append(l.min).append(" to ").append(l.max).append(" each draw; bet on a ball's number (one play per ball)")
                        .append(" or on Big/Small/Odd/Even of their sum.</p>");
            }
        } else {
            return null;
        }
        return html.append("</body></html>").toString();
    }
}
