package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.rec;

/** Agents (sub-users, promotion links, team reports) and third-party game platforms with credit transfers. */
final class AgentGameRoutes {

    private AgentGameRoutes() {
    }

    // Codes as the app reads them: VIDEO is its live category (GameTabFragment, WebGameLauncher, LiveMenuActivity).
    private static final String[][] PLATFORMS = {{"1", "SLOT", "Slots Hall"}, {"2", "CARD", "Card Hall"},
            {"3", "VIDEO", "Live Hall"}, {"4", "SPORT", "Sports Hall"}};

    static List<Object> platforms() {
        List<Object> out = new ArrayList<>();
        for (String[] p : PLATFORMS) {
            out.add(rec("platformId", p[0], "platformCode", p[1], "platformName", p[2], "platformEnName", p[2],
                    "platformIcon", "", "platformSort", p[0], "platformStatus", "1", "isMain", "0", "remark", "",
                    "type", p[0], "typeName", p[2]));
        }
        return out;
    }

    private static Map<String, Object> gameType(String code, String name, List<Object> platforms) {
        return rec("code", code, "typeName", name, "typeEnName", code, "status", "1", "appicon", "", "app2icon", "", "platformsRsps", platforms);
    }

    private static String[] platform(Req r) {
        String any = r.s0("", "platformCode", "platformId", "code", "type");
        for (String[] p : PLATFORMS) if (p[0].equals(any) || p[1].equalsIgnoreCase(any)) return p;
        throw Req.refuse("No such game platform: " + any);
    }

    private static List<Object> games(String[] p) {
        List<Object> out = new ArrayList<>();
        for (int k = 1; k <= 4; k++) {
            out.add(rec("gameId", p[0] + "0" + k, "gameCode", p[1] + k, "gameName", p[2] + " game " + k, "name",
                    p[2] + " game " + k, "platformId", p[0], "platformCode", p[1], "platformName", p[2], "icon", "",
                    "gameIcon", "", "type", p[0]));
        }
        return out;
    }

    private static List<Object> gameAccounts(Store.User u) {
        List<Object> out = new ArrayList<>();
        for (String[] p : PLATFORMS) {
            double b = u.platformBalances.getOrDefault(p[1], 0.0);
            out.add(rec("platformId", p[0], "platformCode", p[1], "platformName", p[2], "balance", b, "money", b));
        }
        return out;
    }

    /** Totals of a set of users: bets, prizes, recharges, withdrawals, profit. */
    private static Map<String, Object> report(Store store, List<Store.User> team) {
        return report(store, team, new long[]{0, Long.MAX_VALUE});
    }

    /** The same totals, counting only what happened within span (from, to in ms). */
    private static Map<String, Object> report(Store store, List<Store.User> team, long[] span) {
        double bet = 0, prize = 0, in = 0, out = 0;
        for (Store.User u : team) {
            for (Store.Bet b : store.bets) {
                if (b.userId.equals(u.userId) && !"3".equals(b.status) && b.time >= span[0] && b.time <= span[1]) {
                    bet += b.money;
                    prize += b.prize;
                }
            }
            for (Map<String, Object> m : store.of(store.recharges, u)) if (within(m, span)) in += (Double) m.get("totalFee");
            for (Map<String, Object> m : store.of(store.withdrawals, u)) if (within(m, span)) out += (Double) m.get("money");
        }
        return rec("bettingMoney", Req.J.money(bet), "buyTotal", Req.J.money(bet), "prizeTotal", Req.J.money(prize),
                "winMoney", Req.J.money(prize - bet), "profitLossTotal", Req.J.money(prize - bet),
                "rechargeTotal", Req.J.money(in), "takeFeeTotal", Req.J.money(out), "rebateTotal", 0.0,
                "fanliTotal", 0.0, "discountTotal", 0.0, "teamCount", team.size(), "userCount", team.size());
    }

    /** The names a person reads for the report's totals. */
    private static final Map<String, Object> LABELS = rec("buyTotal", "Bet amount", "prizeTotal", "Winnings",
            "profitLossTotal", "Profit and loss", "rechargeTotal", "Recharge", "takeFeeTotal", "Withdrawal",
            "rebateTotal", "Rebate", "fanliTotal", "Premium", "discountTotal", "Promotions", "teamCount", "Team members");

    private static boolean within(Map<String, Object> m, long[] span) {
        long t = ((Number) m.getOrDefault("createTime", 0L)).longValue();
        return t >= span[0] && t <= span[1];
    }

    /** The request's time range ("yyyy-MM-dd HH:mm:ss" bounds, each optional) in ms. */
    private static long[] range(Req r) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long[] span = {0, Long.MAX_VALUE};
        try {
            String from = r.s("gtBuyTime", "gtTime", "beginTime"), to = r.s("ltBuyTime", "ltTime", "endTime");
            if (from != null) span[0] = f.parse(from).getTime();
            if (to != null) span[1] = f.parse(to).getTime() + 999;
        } catch (java.text.ParseException e) {
            throw Req.refuse("Bad date");
        }
        return span;
    }

    /** A bonus group the caller may give a sub-user: from 1800 up to his own. */
    private static int bonusGroup(Req r, int def) {
        int g = r.i(def, "bonusGroupName");
        if (g < 1800 || g > r.user().bonusGroup) throw Req.refuse("The bonus group must be from 1800 to " + r.user().bonusGroup);
        return g;
    }

    private static List<Store.User> team(Store store, Store.User root, boolean withRoot) {
        List<Store.User> out = new ArrayList<>();
        if (withRoot) out.add(root);
        for (Store.User u : store.users.values()) {
            if (root.userId.equals(u.parentId)) out.addAll(team(store, u, true));
        }
        return out;
    }

    /** My rebate on a bet amount of a user of my team: (my bonus group - that of my sub-user above him) / 2000 of it. */
    private static double rebate(Store store, Store.User me, Store.User u, double b) {
        Store.User child = u;
        while (!me.userId.equals(child.parentId)) child = store.users.get(child.parentId);
        return Req.J.money(b * Math.max(0, me.bonusGroup - child.bonusGroup) / 2000);
    }

    /** My commission: my rebate on all my team's bets (agent/subuser/rebate's total over all time). */
    static double commission(Store store, Store.User me) {
        double paid = 0;
        for (Store.User u : team(store, me, false)) paid += rebate(store, me, u, (Double) report(store, List.of(u)).get("bettingMoney"));
        return Req.J.money(paid);
    }

    private static Store.User subuser(Req r) {
        String id = r.s("userId", "subUserId", "userCode");
        Store.User u = r.store.users.get(id);
        if (u == null) u = r.store.userByCode(String.valueOf(id));
        if (u == null || !r.user().userId.equals(u.parentId)) throw Req.refuse("Not one of your sub-users");
        return u;
    }

    private static Map<String, Object> sub(Store store, Store.User u) {
        Map<String, Object> m = AccountRoutes.user(u, null);
        m.putAll(report(store, List.of(u)));
        m.putAll(rec("bonusGroupName", u.bonusGroup, "totalFee", m.get("rechargeTotal"), "takeFee", m.get("takeFeeTotal"),
                "subuserCount", store.users.values().stream().filter(k -> u.userId.equals(k.parentId)).count(),
                "userTypeText", "10".equals(u.userType) ? "Agent" : "Member"));
        // The detail's login: the last login's time, "00" (online) while a session lives, and the days since that login.
        long login = u.loginLogs.isEmpty() ? 0 : (Long) u.loginLogs.get(0).get("loginTime");
        m.putAll(rec("loginTime", login, "onlineStatus", store.sessions.containsValue(u.userId) ? "00" : "01",
                "offLineDay", login == 0 ? 0 : (System.currentTimeMillis() - login) / 86400000L));
        return m;
    }

    /** The promotion link types (user/queryExpandPlatformType); a link's platformCode is one of them. */
    private static final List<Map<String, Object>> EXPAND_TYPES = List.of(rec("type", "1", "name", "Member", "platformCode", "1",
            "platformName", "Member"), rec("type", "2", "name", "Agent", "platformCode", "2", "platformName", "Agent"));

    static void register(StubServer s) {
        // ---- agent ----
        s.add("agent/addSubuser", r -> {
            Store.User parent = r.user();
            if (parent.trial()) throw Req.refuse("Demo accounts cannot add sub-users");
            int group = bonusGroup(r, 1800);
            Store.User u = r.store.register(r.s("userCode", "account"), r.s("password"), r.s0("01", "userType"),
                    parent.expandCode);
            u.bonusGroup = group;
            return rec("userId", u.userId, "userCode", u.userCode);
        });
        s.add("agent/updateSubuser", r -> {
            Store.User u = subuser(r);
            u.nickName = r.s0(u.nickName, "nickName", "remark");
            u.bonusGroup = bonusGroup(r, u.bonusGroup);
            return rec("result", true);
        });
        StubServer.Route list = r -> {
            // userId opens a sub-user's level of the team tree; userDevRela is the path from below me down to it.
            String pid = r.s0("", "userId"), code = r.s0("", "userCode");
            Store.User parent = pid.isEmpty() ? r.user() : r.store.users.get(pid);
            List<Object> path = new ArrayList<>();
            for (Store.User p = parent; p != r.user(); p = r.store.users.get(p.parentId)) {
                if (p == null || p.parentId == null) throw Req.refuse("Not one of your sub-users");
                path.add(0, rec("userId", p.userId, "userCode", p.userCode));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User u : r.store.users.values())
                if (parent.userId.equals(u.parentId) && (code.isEmpty() || code.equals(u.userCode))) out.add(sub(r.store, u));
            Map<String, Object> page = r.page("subuserList", out);
            page.put("userDevRela", path);
            return page;
        };
        s.add("agent/subuser/list", list);
        s.add("agent/listTeamSubusers", r -> {
            // The subordinate report: userType 1 my direct sub-users, 2 every level of my team; a row is a user
            // code and the amount bet within the range.
            String type = r.s0("1", "userType"), code = r.s0("", "userCode");
            long[] span = range(r);
            List<Object> out = new ArrayList<>();
            for (Store.User u : team(r.store, r.user(), false)) {
                if ("1".equals(type) && !r.user().userId.equals(u.parentId) || !u.userCode.contains(code)) continue;
                out.add(rec("userId", u.userId, "name", u.userCode, "value",
                        String.valueOf(report(r.store, List.of(u), span).get("bettingMoney"))));
            }
            return r.page("list", out);
        });
        // The bonus groups the caller may give: 1800 (no rebate) up to his own; rebate in percent.
        s.add("agent/queryAgentBonusGroup", r -> List.of(rec("bonusGroupId", "1", "bonusGroupName", 1800, "rebate", 0.0),
                rec("bonusGroupId", "2", "bonusGroupName", r.user().bonusGroup, "rebate", (r.user().bonusGroup - 1800) / 20.0)));
        s.add("agent/queryTeamReport", r -> {   // the team of the user searched for (a user code of my team), else mine
            String code = r.s0("", "userCode", "userId");
            Store.User root = r.user();
            if (!code.isEmpty()) root = team(r.store, r.user(), true).stream().filter(u -> code.equals(u.userCode)
                    || code.equals(u.userId)).findFirst().orElseThrow(() -> Req.refuse("Not in your team: " + code));
            Map<String, Object> all = report(r.store, team(r.store, root, true), range(r));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Object> e : LABELS.entrySet()) out.add(rec("name", e.getValue(), "value", all.get(e.getKey()),
                    "type", e.getKey().endsWith("Count") ? "2" : "1"));
            return out;
        });
        s.add("agent/subuser/oneReport", r -> {   // one user's report (mine without a userId): totals and rows
            Store.User u = r.s("userId", "subUserId", "userCode") == null ? r.user() : subuser(r);
            Map<String, Object> m = sub(r.store, u);
            m.putAll(report(r.store, List.of(u), range(r)));
            List<Object> rows = new ArrayList<>();
            for (String k : List.of("buyTotal", "prizeTotal", "rechargeTotal", "takeFeeTotal")) rows.add(rec("name", LABELS.get(k), "value", String.valueOf(m.get(k))));
            m.putAll(rec("winTotal", m.get("profitLossTotal"), "remarks", u.userCode, "reportList", rows));
            return m;
        });
        s.add("agent/subuser/teamReport", r -> {   // the team below a user (me without a userId) within the range
            String id = r.s0(r.user().userId, "userId");
            Store.User root = id.equals(r.user().userId) ? r.user() : subuser(r);
            Map<String, Object> m = report(r.store, team(r.store, root, false), range(r));
            m.put("reportList", List.of());
            return m;
        });
        s.add("agent/subuser/rebate", r -> {
            // The commission list: for each user of my team who bet within the range, the amount and my rebate on
            // it, (my bonus group - that of my sub-user above him) / 2000 of the amount.
            Store.User me = r.user();
            long[] span = range(r);
            List<Map<String, Object>> out = new ArrayList<>();
            double buy = 0, paid = 0;
            for (Store.User u : team(r.store, me, false)) {
                double b = (Double) report(r.store, List.of(u), span).get("bettingMoney");
                if (b <= 0) continue;
                double c = rebate(r.store, me, u, b);
                out.add(rec("userId", u.userId, "userCode", u.userCode, "buyMoney", b, "rebateSum", c));
                buy += b;
                paid += c;
            }
            Map<String, Object> page = r.page("rebateList", out);
            page.putAll(rec("buyMoneyTotal", Req.J.money(buy), "rebateSumTotal", Req.J.money(paid)));
            return page;
        });
        s.add("agent/queryAgentBettingList", r -> {
            // My team's bets, newest first, by lottery, state ("-1" or none: all), buy-time range and user code.
            List<Map<String, Object>> out = new ArrayList<>();
            List<Store.User> team = team(r.store, r.user(), false);
            String lottery = r.s0("", "lotteryId"), status = r.s0("", "status"), code = r.s0("", "userCode");
            long from = WalletRoutes.day(r.s("gtBuyTime"), 0), to = WalletRoutes.day(r.s("ltBuyTime"), 1);
            for (int k = r.store.bets.size() - 1; k >= 0; k--) {
                Store.Bet b = r.store.bets.get(k);
                if (b.time < from || b.time >= to || !lottery.isEmpty() && !lottery.equals(b.lotteryId)
                        || !status.isEmpty() && !"-1".equals(status) && !status.equals(b.status)) continue;
                for (Store.User u : team) {
                    if (u.userId.equals(b.userId) && u.userCode.contains(code)) out.add(LotteryRoutes.bet(r.store, b));
                }
            }
            return r.page("bettingInfoList", out);
        });
        s.add("agent/queryAgentBalanceDetailList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String code = r.s0("", "userCode");
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long begin = 0, end = Long.MAX_VALUE;
            try {
                if (!r.s0("", "beginTime").isEmpty()) begin = f.parse(r.s0("", "beginTime")).getTime();
                if (!r.s0("", "endTime").isEmpty()) end = f.parse(r.s0("", "endTime")).getTime() + 999;
            } catch (java.text.ParseException e) {
                throw Req.refuse("Bad date");
            }
            for (Store.User u : team(r.store, r.user(), false)) {
                if (!code.isEmpty() && !u.userCode.contains(code)) continue;
                for (Map<String, Object> m : r.store.of(r.store.balanceLog, u)) {
                    long t = (Long) m.get("createTime");
                    if (t < begin || t > end) continue;
                    // The detail's tabs send type "0", "1", "2": all, money in, money out.
                    double money = (Double) m.get("money");
                    if ("1".equals(r.s("type")) && money < 0 || "2".equals(r.s("type")) && money >= 0) continue;
                    Map<String, Object> d = new java.util.LinkedHashMap<>(m);
                    d.putAll(rec("tradeTime", String.valueOf(t), "tradeTypeDesc", m.get("remark")));
                    out.add(d);
                }
            }
            return r.page("balanceDetailList", out);
        });

        // ---- promotion links ("expand") ----
        s.add("user/queryExpandPlatformType", r -> rec("types", EXPAND_TYPES));
        s.add("user/randomExpand", r -> {
            String code = "X" + (100000 + r.store.random.nextInt(900000));
            return rec("expandCode", code, "expand", code);
        });
        s.add("user/addExpand", r -> {
            Store.User u = r.user();
            String code = r.s0("X" + r.store.newId(), "expandCode");
            for (Map<String, Object> e : r.store.expands) if (code.equals(e.get("expandCode"))) throw Req.refuse("This code is taken");
            String id = r.store.newId();
            // The link a person shares: the register screen takes the code after "ttpaste=" from the copied link.
            String link = "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/?ttpaste=" + code;
            r.store.expands.add(rec("id", id, "expandId", id, "userId", u.userId, "expandCode", code,
                    "type", r.s0("1", "type", "userType"), "bonusGroupName", r.s0("1900", "bonusGroupName"),
                    "status", r.s0("1", "status"), "platformCode", r.s0("", "platformCode"),
                    "remark", r.s0("", "remark"), "expandQrCode", link, "registerCount", 0,
                    "createTime", System.currentTimeMillis()));
            return rec("expandQrCode", link, "expandCode", code, "id", id);
        });
        s.add("user/modifyExpand", r -> {
            Map<String, Object> e = AccountRoutes.find(r.store.of(r.store.expands, r.user()), r.s("id", "expandId"));
            e.put("remark", r.s0(String.valueOf(e.get("remark")), "remark"));
            e.put("bonusGroupName", r.s0(String.valueOf(e.get("bonusGroupName")), "bonusGroupName"));
            e.put("status", r.s0(String.valueOf(e.get("status")), "status"));
            e.put("platformCode", r.s0(String.valueOf(e.get("platformCode")), "platformCode"));
            return rec("result", true);
        });
        s.add("user/deleteExpand", r -> {
            Map<String, Object> e = AccountRoutes.find(r.store.of(r.store.expands, r.user()), r.s("id", "expandId"));
            r.store.expands.remove(e);
            return rec("result", true);
        });
        s.add("user/queryUserExpandList", r -> {   // each link with its type's name and platformName (by its platformCode) and its status's word
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : r.store.of(r.store.expands, r.user())) {
                Map<String, Object> d = new java.util.LinkedHashMap<>(e);
                for (Map<String, Object> t : EXPAND_TYPES) if (t.get("platformCode").equals(e.get("platformCode"))) {
                    d.put("typeDesc", t.get("name"));
                    d.put("platformName", t.get("platformName"));
                }
                d.put("statusDesc", "1".equals(e.get("status")) ? "Enabled" : "2".equals(e.get("status")) ? "Frozen" : "Disabled");
                out.add(d);
            }
            return r.page("expandList", out);
        });

        // ---- game platforms ----
        s.add("game/queryPlayIndex", r -> {   // isMain "0": the game platforms; "1": the main one (the lotteries); "" or none: both
            String isMain = r.body.has("isMain") && !r.body.get("isMain").isJsonNull() ? r.body.get("isMain").getAsString() : "";
            List<Object> out = new ArrayList<>();
            if (!"1".equals(isMain)) out.addAll(platforms());
            if (!"0".equals(isMain)) out.add(rec("platformId", "0", "platformCode", "LOTTERY", "platformName", "Lottery", "platformEnName", "Lottery",
                    "platformIcon", "", "platformSort", "0", "platformStatus", "1", "isMain", "1", "remark", "Lottery", "type", "0", "typeName", "Lottery"));
            return out;
        });
        s.add("game/queryPlayForm", r -> platforms());
        s.add("game/queryTypePlatforms", r -> {   // the game types of one platform: here one type holding all its games
            String[] p = platform(r);
            return rec("list", List.of(rec("code", p[1], "typeName", p[2] + " games", "platformId", p[0], "platformStatus", "1")));
        });
        s.add("game/queryGameListTypes", r -> {   // the game types: the lotteries, then one per game hall
            List<Object> lotteries = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) lotteries.add(rec("code", l.code, "platformEnName", l.name, "typeName", l.typeName));
            List<Object> types = new ArrayList<>(List.of(gameType("LOTTERY", "Lottery", lotteries)));
            for (String[] p : PLATFORMS) types.add(gameType(p[1], p[2], List.of(rec("code", p[1], "platformId", p[0], "platformEnName", p[2], "typeName", p[2]))));
            return rec("types", platforms(), "list", types);
        });
        s.add("game/queryPlatformGames", r -> rec("list", games(platform(r)), "platform", platforms().get(0)));
        s.add("game/queryGameList", r -> {
            String q = r.s0("", "type", "keyword", "gameName").toLowerCase();   // GameListRequest: code + keyword in type
            List<Object> found = new ArrayList<>();
            for (Object g : games(platform(r))) if (((Map<?, ?>) g).get("gameName").toString().toLowerCase().contains(q)) found.add(g);
            Map<String, Object> page = r.page("gameList", found);
            page.put("outJump", "0");
            return page;
        });
        s.add("game/queryGameSearch", r -> {
            String q = r.s0("", "gameName", "keyword", "name").toLowerCase();
            List<Object> out = new ArrayList<>();
            for (String[] p : PLATFORMS) {
                for (Object g : games(p)) if (((Map<?, ?>) g).get("gameName").toString().toLowerCase().contains(q)) out.add(g);
            }
            return rec("list", out, "total", out.size());
        });
        s.add("game/loginGame", r -> {
            Store.User u = r.user();
            String[] p = platform(r);
            String url = "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/game/play?platform=" + p[1]
                    + "&game=" + r.s0("", "gameId", "gameCode") + "&user=" + u.userId;
            return rec("url", url, "returnUrl", "", "outJump", "0", "list", List.of());
        });
        s.add("game/kickUser", r -> rec("result", r.user() != null));
        s.add("game/bindPlatform", r -> {   // the game page's Bind: the user gets an account on the platform (platformId)
            r.user().platformBalances.putIfAbsent(platform(r)[1], 0.0);
            return rec("result", true);
        });
        s.add("game/queryLotUserAccount", r -> gameAccounts(r.user()));
        s.add("game/transform", r -> {
            Store.User u = r.user();
            if (u.trial()) throw Req.refuse("Demo accounts cannot transfer credit");
            String[] p = platform(r);
            double money = Req.J.money(r.d(0, "money", "amount", "transferMoney"));
            if (money <= 0) throw Req.refuse("Enter an amount");
            // type 1 (or "in"): main balance -> platform; otherwise platform -> main balance.
            String type = r.s0("1", "type", "transferType", "direction");
            boolean in = type.equals("1") || type.equalsIgnoreCase("in");
            double held = u.platformBalances.getOrDefault(p[1], 0.0);
            if (in) {
                r.store.change(u, -money, "14", "To " + p[2]);
                u.platformBalances.put(p[1], Req.J.money(held + money));
            } else {
                if (money > held) throw Req.refuse("Insufficient balance on " + p[2]);
                u.platformBalances.put(p[1], Req.J.money(held - money));
                r.store.change(u, money, "14", "From " + p[2]);
            }
            String id = r.store.newId();
            r.store.transfers.add(0, rec("id", id, "transformId", id, "userId", u.userId, "platformCode", in ? "MAIN" : p[1],
                    "toPlatformCode", in ? p[1] : "MAIN", "platformName", p[2], "money", money, "changeAmount", money,
                    "type", in ? "1" : "2", "status", "1", "createTime", Store.time(System.currentTimeMillis())));
            return gameAccounts(u);
        });
        s.add("game/queryTransformList", r -> r.page("transformList", r.store.of(r.store.transfers, r.user())));
        s.add("game/queryGameBettingList", r -> r.page("gameBettingList", List.of()));
    }
}
