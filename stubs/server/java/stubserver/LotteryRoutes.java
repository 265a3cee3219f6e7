/*
 * Answers the lottery, betting, trend, plan and bet-sharing routes from the shared in-memory
 * Store: register binds each route path on the StubServer to a handler that reads the request
 * through Req and returns maps built with rec, often carrying one value under several alias keys.
 * lottery, period and bet turn Store records into those maps and are reused by most handlers.
 * place checks the balance, debits the whole total once through store.change, then adds one Bet
 * per entry per period; bets of one period share an orderId, and all of them share a chaseId.
 * Cancelling refunds every bet of an order whose status is still "0". Bets and shares are posted
 * to chat rooms through store.listener or s.im.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.rec;

/** Lotteries, plays, periods and draws, bets and their records, trends, plans, bet sharing. */
final class LotteryRoutes {

    private LotteryRoutes() {
    }

    static Map<String, Object> lottery(Store.Lottery l) {
        return rec("lotteryId", l.lotteryId, "code", l.code, "lotteryName", l.name, "name", l.name,
                "lotteryType", l.type, "lotteryTypeName", l.typeName, "lotteryIcon", "", "status", "1",
                "selfFlag", "0", "periodNo", l.current.periodNo, "closeTime", l.current.end,
                "sysTime", System.currentTimeMillis(), "sysDate", System.currentTimeMillis(), "nextPrizeTime", l.current.end,
                "prizeIntervalDesc", "Every " + (l.current.end - l.current.begin) / 1000 + "s",
                "optionBalls", l.balls, "officialUrl", "");
    }

    static Map<String, Object> period(Store.Period p) {
        long now = System.currentTimeMillis();
        return rec("lotteryRecordId", p.recordId, "lotteryId", p.lotteryId, "periodNo", p.periodNo,
                "beginTime", p.begin, "endTime", p.end, "prizeTime", p.end, "sysDate", now, "currentTime", now,
                "lotteryNumber", p.numbers, "openCode", p.numbers, "drawn", p.numbers != null,
                "multiple", 1, "openBallsCount", p.numbers == null ? 0 : p.numbers.split(",").length);
    }

    static Store.Lottery lotteryOf(Req r) {
        String id = r.s("lotteryId", "id", "code", "roomId", "chatId");
        Store.Lottery l = r.store.lotteries.get(id);
        if (l == null) for (Store.Lottery x : r.store.lotteries.values()) if (x.code.equals(id)) l = x;
        Store.Room room = l == null ? r.store.room(id) : null;   // a room's own lottery
        if (room != null) l = r.store.lotteries.get(room.lotteryId);
        if (l == null && id == null) l = r.store.lotteries.values().iterator().next();
        if (l == null) throw Req.refuse("No such lottery: " + id);
        return l;
    }

    static Map<String, Object> bet(Store store, Store.Bet b) {
        Store.User u = store.users.get(b.userId);
        Store.Lottery l = store.lotteries.get(b.lotteryId);
        String drawn = null;
        for (Store.Period p : l.history) if (p.recordId.equals(b.recordId)) drawn = p.numbers;
        String desc = switch (b.status) {
            case "1" -> "Won";
            case "2" -> "Lost";
            case "3" -> "Cancelled";
            default -> "Waiting for the draw";
        };
        return rec("userBettingRecordId", b.id, "userBettingInfoId", b.id, "bettingInfoId", b.id,
                "userId", b.userId, "userCode", u == null ? "" : u.userCode, "lotteryId", b.lotteryId,
                "lotteryName", b.lotteryName, "lotteryRecordId", b.recordId, "periodNo", b.periodNo,
                "lotteryPlayId", b.playId, "lotteryBettingId", b.playId, "playName", b.playName,
                "lotteryNumber", b.content, "bettingNumber", b.content, "prizeNumber", drawn, "openCode", drawn,
                "bettingMoney", b.money, "buyMoney", b.money, "bettingNum", b.num, "odds", b.odds,
                "prize", b.prize, "prizeMoney", b.prize, "winMoney", Req.J.money(b.prize - b.money),
                "status", b.status, "statusDesc", desc, "chatRoomId", b.chatRoomId,
                "createTime", b.time, "bettingTime", b.time, "allow", "0".equals(b.status));
    }

    /** Recent winning bets, newest first (home and ranking lists). */
    static List<Object> wins(Store store) {
        List<Object> out = new ArrayList<>();
        for (int k = store.bets.size() - 1; k >= 0 && out.size() < 20; k--) {
            Store.Bet b = store.bets.get(k);
            if (!"1".equals(b.status)) continue;
            Store.User u = store.users.get(b.userId);
            out.add(rec("userCode", u.userCode, "nickName", u.nickName, "lotteryName", b.lotteryName,
                    "prizeMoney", b.prize, "money", b.prize, "time", b.time));
        }
        return out;
    }

    private static List<Map<String, Object>> history(Req r, Store.Lottery l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Period p : l.history) {
            Map<String, Object> m = period(p);
            m.put("lottery", lottery(l));
            m.put("lotteryName", l.name);
            out.add(m);
        }
        return out;
    }

    /** The bettor's bets, filtered by lottery/status when asked. */
    private static List<Map<String, Object>> myBets(Req r) {
        Store.User u = r.user();
        String lotteryId = r.s("lotteryId");
        String status = r.s("status");
        long from = WalletRoutes.day(r.s("gtBuyTime"), 0), to = WalletRoutes.day(r.s("ltBuyTime"), 1);   // the buy-time range
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = r.store.bets.size() - 1; k >= 0; k--) {
            Store.Bet b = r.store.bets.get(k);
            if (b.time < from || b.time >= to) continue;
            if (!b.userId.equals(u.userId) || lotteryId != null && !lotteryId.equals(b.lotteryId)
                    || status != null && !status.isEmpty() && !"-1".equals(status) && !status.equals(b.status)) continue;
            out.add(bet(r.store, b));
        }
        return out;
    }

    /** Places the bets of a form (one entry per play, one header per period); answers the new balance. */
    private static Object place(Req r) {
        Store.User u = r.user();
        List<JsonObject> infos = new ArrayList<>();
        for (JsonElement e : r.arr("bettingInfoList", "list")) infos.add(e.getAsJsonObject());
        if (infos.isEmpty() && r.s("lotteryId") != null) infos.add(r.body);   // a follow bet may be flat
        if (infos.isEmpty()) throw Req.refuse("No bet chosen");
        List<JsonObject> heads = new ArrayList<>();
        for (JsonElement e : r.arr("bettingRecordList")) heads.add(e.getAsJsonObject());
        Store.Lottery l = r.store.lotteries.get(str(infos.get(0), "lotteryId"));
        if (l == null) throw Req.refuse("No such lottery");
        List<Store.Period> periods = new ArrayList<>();
        List<Integer> multiples = new ArrayList<>();
        if (heads.isEmpty()) {
            periods.add(l.current);
            multiples.add(1);
        }
        for (JsonObject h : heads) {
            Store.Period p = r.store.openPeriod(l, str(h, "lotteryRecordId"), str(h, "periodNo"));
            if (p == null) throw Req.refuse("This period is closed, please bet on the next one");
            periods.add(p);
            multiples.add(Math.max(1, (int) num(h, "num", 1)));
        }
        double total = 0;
        for (int k = 0; k < periods.size(); k++) {
            for (JsonObject i : infos) total += num(i, "bettingMoney", 0) * (heads.size() > 1 ? multiples.get(k) : 1);
        }
        total = Req.J.money(Math.max(total, r.d(0, "totalMoney")));
        if (total <= 0) throw Req.refuse("The amount must be above zero");
        if (total > u.balance) throw Req.refuse("Insufficient balance");
        double after = r.store.change(u, -total, "02", "Bet " + l.name);
        String chaseId = r.store.newId();
        for (int k = 0; k < periods.size(); k++) {
            String orderId = r.store.newId();
            for (JsonObject i : infos) {
                Store.Bet b = new Store.Bet();
                b.id = r.store.newId();
                b.orderId = orderId;
                b.userId = u.userId;
                b.lotteryId = l.lotteryId;
                b.lotteryName = l.name;
                b.recordId = periods.get(k).recordId;
                b.periodNo = periods.get(k).periodNo;
                b.playId = str(i, "lotteryPlayId");
                if (b.playId == null || !b.playId.startsWith(l.lotteryId + "-")) b.playId = l.lotteryId + "-p1";
                b.playName = b.playId.endsWith("-sum") ? "Sum" : "Ball " + b.playId.substring(b.playId.lastIndexOf("-p") + 2);
                b.content = String.valueOf(str(i, "lotteryNumber"));
                b.num = (int) num(i, "bettingNum", 1);
                b.money = Req.J.money(num(i, "bettingMoney", 0) * (heads.size() > 1 ? multiples.get(k) : 1));
                b.odds = b.playId.endsWith("-sum") ? 1.98 : Req.J.money((l.max - l.min + 1) * 0.98);
                b.chatRoomId = r.s("chatRoomId", "lotteryRoomId", "ryRoomId");
                b.chaseId = chaseId;
                b.autoStop = "1".equals(str(i, "autoStop"));
                r.store.bets.add(b);
                String room = r.s("ryRoomId");   // a bet placed in a room is posted there (TG:BettingMsg, as MessageTemplate4 reads it)
                if (room != null && k == 0 && r.store.listener != null) {
                    Map<String, Object> data = bet(r.store, b);
                    data.put("nickName", u.nickName);
                    data.put("realUserCode", u.userCode);
                    r.store.listener.post(u.userId, room, "TG:BettingMsg", StubServer.GSON.toJson(rec("content", b.lotteryName + " " + b.periodNo + " "
                            + b.playName + ": " + b.content + ", " + b.money, "extra", StubServer.GSON.toJson(rec("data", data)), "targetId", room,
                            "roomId", b.chatRoomId, "roomMultiple", 1, "isBankerRoom", r.s("bankerId") != null)));
                }
            }
        }
        return after;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String k, double def) {
        try {
            String v = str(o, k);
            return v == null ? def : Double.parseDouble(v.split(",")[0]);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static void register(StubServer s) {
        s.add("lottery/queryLotteryList", r -> {
            List<Object> types = new ArrayList<>();
            List<Object> flat = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) {
                flat.add(lottery(l));
                types.add(rec("lotteryType", l.type, "lotteryTypeName", l.typeName, "typeName", l.typeName, "code", l.code,
                        "lotterys", List.of(lottery(l)),
                        "lotteryList", List.of(lottery(l)), "lotteryPlayList", r.store.plays(l)));
            }
            return rec("lotteryTypeList", types, "lotteryList", flat, "list", flat, "total", flat.size());
        });
        s.add("lottery/queryLottery", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) out.add(lottery(l));
            return out;
        });
        s.add("plan/queryBetplanLotterys", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) out.add(lottery(l));
            return out;
        });
        s.add("lottery/queryLotteryPlayList", r -> {
            Store.Lottery l = lotteryOf(r);
            return rec("lottery", lottery(l), "lotteryPlayList", groups(r.store, l));
        });
        s.add("lottery/getLotteryDetailV2", r -> {
            Store.Lottery l = lotteryOf(r);
            List<Map<String, Object>> groups = tree(r.store, l);
            Store.Period last = l.history.get(0);
            return rec("lottery", lottery(l), "lotteryPlayList", groups, "defaulPlay", firstLeaf(groups),
                    "periodNo", last.periodNo, "lotteryNumber", last.numbers, "prizeTime", last.end);
        });
        s.add("lottery/queryPlayLayoutByBettingId", r -> {
            Store.Lottery l = lotteryOf(r);
            String id = r.s("lotteryPlayId", "lotteryBettingId", "bettingId");
            for (Map<String, Object> p : r.store.plays(l)) {
                if (p.get("lotteryPlayId").equals(id)) return p;
            }
            return r.store.plays(l).get(0);
        });
        s.add("lottery/queryLotteryRecordList", r -> {
            Store.Lottery l = lotteryOf(r);
            List<Object> list = new ArrayList<>();
            int n = Math.max(0, Math.min(100, r.i(1, "num", "size")));   // as many periods as asked (a chase of 0: none)
            for (int k = 0; k < n; k++) list.add(period(r.store.ahead(l, k)));
            return rec("recordList", list);
        });
        s.add("lottery/queryLotteryRecordListV2", r -> {
            Store.Lottery l = lotteryOf(r);
            List<Map<String, Object>> hist = history(r, l);
            return rec("recordList", List.of(period(l.current)), "prizeHistoryList",
                    hist.subList(0, Math.min(hist.size(), Math.max(1, r.i(10, "num")))), "lottery", lottery(l));
        });
        s.add("lottery/queryLotteryNumberByPeriod", r -> {
            Store.Lottery l = lotteryOf(r);
            String wanted = r.s("periodNo", "periodNos");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : history(r, l)) {
                if (wanted == null || wanted.contains(String.valueOf(p.get("periodNo")))) out.add(p);
            }
            return wanted == null ? out.subList(0, Math.min(10, out.size())) : out;
        });
        s.add("lottery/queryPrizeHistoryList", r -> {
            Store.Lottery l = lotteryOf(r);
            Map<String, Object> page = r.page("prizeHistoryList", history(r, l));
            page.put("lottery", lottery(l));
            return page;
        });
        s.add("lottery/queryPrizeRankingList", r -> rec("prizeRankingList", wins(r.store)));
        s.add("lottery/queryPrizeList", r -> rec("list", wins(r.store), "prizeList", wins(r.store)));
        s.add("lottery/queryChatPrizeList", r -> {
            List<Object> tabs = new ArrayList<>();   // a room's lottery tabs: every lottery with its current period
            for (Store.Lottery l : r.store.lotteries.values()) tabs.add(lottery(l));
            return rec("list", wins(r.store), "prizeList", wins(r.store), "lotteryList", tabs);
        });
        s.add("lottery/queryLotteryTypeRuleList", r -> {
            List<Object> rules = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) {
                rules.add(rec("id", l.lotteryId, "lotteryId", l.lotteryId, "lotteryName", l.name, "lotteryType", l.type,
                        "content", l.balls + " balls from " + l.min + " to " + l.max + ", drawn every period.",
                        "rule", l.balls + " balls from " + l.min + " to " + l.max));
            }
            return rec("lotteryTypeRuleList", rules);
        });
        s.add("lottery/bet", r -> {   // the slip that following a shared bet would place: nothing is placed yet
            Store.Lottery l = lotteryOf(r);
            Map<String, Object> info = rec("lotteryId", l.lotteryId, "lotteryPlayId", r.s("lotteryPlayId"),
                    "lotteryNumber", r.s("lotteryNumber"), "bettingMoney", r.s("bettingMoney"),
                    "bettingNum", r.i(1, "bettingNum"), "odds", r.s("odds"), "rebate", r.d(0, "rebate"));
            return rec("closeTime", l.current.end, "sysTime", System.currentTimeMillis(), "bettingInfoList", List.of(info),
                    "bettingRecordList", List.of(rec("lotteryRecordId", l.current.recordId, "periodNo", l.current.periodNo, "num", 1)),
                    "totalMoney", Req.J.money(r.d(0, "bettingMoney")));
        });
        s.add("lottery/betting", LotteryRoutes::place);
        s.add("betting/follow", LotteryRoutes::place);
        s.add("betting/queryBettingInfoList", r -> r.page("bettingInfoList", myBets(r)));
        s.add("betting/queryBettingInfoById", r -> {
            String id = r.s("userBettingRecordId", "userBettingInfoId", "id");
            for (Store.Bet b : r.store.bets) {
                if (b.orderId.equals(id) || b.id.equals(id)) {
                    Map<String, Object> m = bet(r.store, b);
                    return rec("bettingInfo", m, "allow", m.get("allow"), "list", List.of(m));
                }
            }
            throw Req.refuse("No such bet");
        });
        s.add("betting/cancleBettingRecord", r -> {
            Store.User u = r.user();
            String id = r.need("the bet", "userBettingRecordId", "id");
            for (Store.Bet b : r.store.bets) if (b.id.equals(id)) id = b.orderId;   // a bet cancels with its whole order (one period of a placement)
            double refund = 0;
            for (Store.Bet b : r.store.bets) {
                if ((b.orderId.equals(id) || b.id.equals(id)) && b.userId.equals(u.userId) && "0".equals(b.status)) {
                    b.status = "3";
                    refund += b.money;
                }
            }
            if (refund == 0) throw Req.refuse("This bet can no longer be cancelled");
            r.store.change(u, refund, "04", "Bet cancelled");
            return rec("result", true, "balance", u.balance);
        });
        s.add("trend/queryAllLotterys", r -> {
            List<Object> types = new ArrayList<>();
            List<Object> flat = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) {
                flat.add(lottery(l));
                types.add(rec("code", l.code, "typeName", l.typeName, "lotterys", List.of(lottery(l))));
            }
            return rec("types", types, "data", flat, "defaultLottery", "1",
                    "disps", displays(r.store.lotteries.get("1")));
        });
        s.add("trend/queryAllDisplays", r -> {
            Store.Lottery l = lotteryOf(r);
            return rec("disps", displays(l), "lottery", lottery(l), "data", displays(l));
        });
        s.add("trend/queryOpencodes", r -> {
            Store.Lottery l = lotteryOf(r);
            List<Object> records = new ArrayList<>();
            for (Store.Period p : l.history) {
                records.add(rec("periodNo", p.periodNo, "lotteryNumber", p.numbers, "openCode", p.numbers,
                        "prizeTime", p.end, "numbers", List.of(p.numbers.split(","))));
            }
            return rec("records", records, "extras", rec("lotteryId", l.lotteryId, "balls", l.balls),
                    "lottery", lottery(l));
        });
        s.add("lotUserFavorites/save", r -> {
            r.store.favorites.put(r.user().userId + ":" + r.s("lotteryId", "link"), true);   // the app sends "id,code,status" as link
            return rec("result", true);
        });
        s.add("plan/queryBetplans", r -> {
            // A plan suggests, per lottery, the ball drawn most often in the last draws.
            Store.Lottery l = lotteryOf(r);
            int best = hotBall(l, l.history);
            return List.of(rec("betplanId", l.lotteryId, "lotteryId", l.lotteryId, "lotteryName", l.name,
                    "name", "Hot ball", "periodNo", l.current.periodNo, "content", String.valueOf(best),
                    "lotteryNumber", String.valueOf(best), "playName", "Ball 1", "betplanName", "Hot ball",
                    "lotteryBetplanId", l.lotteryId, "planDesc", "Ball 1 is the ball drawn most often in the last "
                            + l.history.size() + " draws"));
        });
        s.add("plan/queryBetplanBodys", r -> {
            // The plan's last periods, newest first: its ball then (the hottest of the draws before), ball 1 drawn,
            // a stake of 10 a period (total since the oldest listed) and the win or loss at odds 9.8.
            Store.Lottery l = lotteryOf(r);
            List<Object> out = new ArrayList<>();
            int n = Math.min(10, l.history.size());
            for (int k = 0; k < n; k++) {
                Store.Period p = l.history.get(k);
                String bet = String.valueOf(hotBall(l, l.history.subList(k + 1, l.history.size())));
                String drawn = p.numbers.split(",")[0];
                out.add(rec("periodNo", p.periodNo, "lotteryNumber", drawn, "content", drawn, "betplanNumber", bet,
                        "currentCost", "10.00", "totalCost", String.format(java.util.Locale.ROOT, "%.2f", 10.0 * (n - k)),
                        "winLost", bet.equals(drawn) ? "88.00" : "-10.00", "result", bet.equals(drawn) ? "1" : "0",
                        "lotteryTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(p.end))));
            }
            return out;
        });
        s.add("betShare/checkAllowShare", r -> rec("allow", r.user != null, "result", r.user != null));
        s.add("betShare/getTodayBetWin", r -> {
            double win = 0, bet = 0;
            for (Store.Bet b : r.store.bets) {
                if (b.userId.equals(r.user().userId) && !"3".equals(b.status)) {   // a cancelled or refunded stake does not stand
                    bet += b.money;
                    win += b.prize;
                }
            }
            return rec("bettingMoney", Req.J.money(bet), "betMoney", Req.J.money(bet), "winMoney", Req.J.money(win - bet),
                    "prizeMoney", Req.J.money(win), "allowShare", bet > 0);
        });
        s.add("betShare/shareTodayBetWin", r -> {   // today's bet and prize, posted to each listed room
            Store.User u = r.user();
            double win = 0, bet = 0;
            for (Store.Bet b : r.store.bets) {
                if (b.userId.equals(u.userId) && !"3".equals(b.status)) {
                    bet += b.money;
                    win += b.prize;
                }
            }
            Map<String, Object> data = rec("bettingMoney", Req.J.money(bet), "prizeMoney", Req.J.money(win));
            Map<String, Object> user = rec("userCode", u.userCode, "name", u.nickName, "icon", u.imgUrl);
            shareToRooms(s, r, u, "TG:TodayWinningMsg", rec("data", data, "user", user), "Today's win " + Req.J.money(win));
            return rec("result", true);
        });
        s.add("betShare/shareRecord", r -> {   // one of my bets, posted to each listed room as a TG:ShareBetMsg
            Store.User u = r.user();
            String id = r.need("the bet", "userBettingRecordId");
            for (Store.Bet b : r.store.bets) {
                if ((b.orderId.equals(id) || b.id.equals(id)) && b.userId.equals(u.userId)) {
                    Map<String, Object> data = bet(r.store, b);
                    data.put("nickName", u.nickName);
                    data.put("realUserCode", u.userCode);
                    shareToRooms(s, r, u, "TG:ShareBetMsg", rec("data", data), b.lotteryName + " " + b.periodNo);
                    return rec("result", true);
                }
            }
            throw Req.refuse("No such bet");
        });
    }

    /** The ball 1 value drawn most often in these draws (the lowest on a tie, or with none). */
    private static int hotBall(Store.Lottery l, List<Store.Period> draws) {
        int[] counts = new int[l.max + 1];
        for (Store.Period p : draws) counts[Integer.parseInt(p.numbers.split(",")[0])]++;
        int best = l.min;
        for (int v = l.min; v <= l.max; v++) if (counts[v] > counts[best]) best = v;
        return best;
    }

    /** The plan bot's post for a lottery's new period (TG:BetplanBotMsg, as ChatPlanBotProvider reads it): its plan's ball 1,
     *  the hottest of the last draws, at the plan's stake of 10, sent by the system administrator. */
    static String planPost(Store.Lottery l) {
        String ball = String.valueOf(hotBall(l, l.history)), text = l.name + " " + l.current.periodNo + " plan: Ball 1 " + ball;
        Map<String, Object> data = rec("dispContent", text, "lotteryId", l.lotteryId, "lotteryName", l.name, "lotteryPlayId", l.lotteryId + "-p1",
                "playName", "Ball 1", "lotteryNumber", ball, "periodNo", l.current.periodNo, "bettingNum", 1, "buyMoney", 10.0, "bettingMoney", 10.0,
                "odds", String.valueOf(Req.J.money((l.max - l.min + 1) * 0.98)));
        return StubServer.GSON.toJson(rec("content", text, "extra", StubServer.GSON.toJson(rec("data", data)),
                "user", rec("id", "system", "name", "System administrator")));   // the sender as the app names the system (chat_system_administrator)
    }

    /** Posts a share from the user into every chat room of the comma-joined roomIds (none when absent). */
    private static void shareToRooms(StubServer s, Req r, Store.User u, String objectName, Map<String, Object> extra, String text) {
        String rooms = r.s0("", "roomIds");
        if (rooms.isEmpty()) return;
        String content = StubServer.GSON.toJson(rec("content", text, "extra", StubServer.GSON.toJson(extra)));
        for (String room : rooms.split(",")) s.im.post(u.userId, room, objectName, content);
    }

    /** Play groups of a lottery: one group holding the position plays, one for the sum play. */
    private static List<Map<String, Object>> groups(Store store, Store.Lottery l) {
        List<Map<String, Object>> plays = store.plays(l);
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> pos = rec("lotteryPlayId", l.lotteryId + "-g1", "playName", "Positions", "lastLeaf", "0",
                "lotteryPlayList", plays.subList(0, plays.size() - 1));
        Map<String, Object> sum = new java.util.LinkedHashMap<>(plays.get(plays.size() - 1));
        out.add(pos);
        out.add(sum);
        return out;
    }

    /** The detail's play tree, three levels deep (group -> play -> sub-play); the sub-plays are the plays with layouts. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tree(Store store, Store.Lottery l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : groups(store, l)) {
            List<Object> kids = (List<Object>) g.get("lotteryPlayList");
            boolean leaf = kids == null || kids.isEmpty();
            List<Object> mid = new ArrayList<>();
            for (Object k : leaf ? List.of(g) : kids) {
                Map<String, Object> p = (Map<String, Object>) k;
                mid.add(rec("lotteryPlayId", p.get("lotteryPlayId") + "-m", "playName", p.get("playName"), "lastLeaf", "0",
                        "lotteryPlayList", List.of(p)));
            }
            out.add(rec("lotteryPlayId", g.get("lotteryPlayId") + (leaf ? "-g" : ""), "playName", g.get("playName"), "lastLeaf", "0",
                    "lotteryPlayList", mid));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object firstLeaf(List<Map<String, Object>> tree) {
        Map<String, Object> mid = (Map<String, Object>) ((List<Object>) tree.get(0).get("lotteryPlayList")).get(0);
        return ((List<Object>) mid.get("lotteryPlayList")).get(0);
    }

    /** A lottery's trend tabs: its draws; lotteries of positions also their double-side stats, streaks, distribution and basic trend. */
    private static List<Object> displays(Store.Lottery l) {
        List<Object> out = new ArrayList<>();
        String[][] tabs = {{"kjhm", "Draw numbers"}, {"smtj", "Double-side stats"}, {"cltj", "Long dragon"},
                {"hmfb", "Number distribution"}, {"jbzs", "Basic trend"}};
        int n = "ssc".equals(l.code) || "pk10".equals(l.code) ? tabs.length : 1;
        for (int k = 0; k < n; k++) {
            out.add(rec("displayId", String.valueOf(k + 1), "displayCode", tabs[k][0], "displayName", tabs[k][1],
                    "lotteryId", l.lotteryId, "defaultItem", k == 0 ? 1 : 0));
        }
        return out;
    }
}
