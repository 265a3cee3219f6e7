package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.rec;

/** Agents (sub-users, promotion links, team reports) and third-party game platforms with credit transfers. */
final class AgentGameRoutes {

    private AgentGameRoutes() {
    }

    private static final String[][] PLATFORMS = {{"1", "SLOT", "Slots Hall"}, {"2", "CARD", "Card Hall"},
            {"3", "LIVE", "Live Hall"}, {"4", "SPORT", "Sports Hall"}};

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
        double bet = 0, prize = 0, in = 0, out = 0;
        for (Store.User u : team) {
            for (Store.Bet b : store.bets) {
                if (b.userId.equals(u.userId) && !"3".equals(b.status)) {
                    bet += b.money;
                    prize += b.prize;
                }
            }
            for (Map<String, Object> m : store.of(store.recharges, u)) in += (Double) m.get("totalFee");
            for (Map<String, Object> m : store.of(store.withdrawals, u)) out += (Double) m.get("money");
        }
        return rec("bettingMoney", Req.J.money(bet), "buyTotal", Req.J.money(bet), "prizeTotal", Req.J.money(prize),
                "winMoney", Req.J.money(prize - bet), "profitLossTotal", Req.J.money(prize - bet),
                "rechargeTotal", Req.J.money(in), "takeFeeTotal", Req.J.money(out), "rebateTotal", 0.0,
                "fanliTotal", 0.0, "discountTotal", 0.0, "teamCount", team.size(), "userCount", team.size());
    }

    private static List<Store.User> team(Store store, Store.User root, boolean withRoot) {
        List<Store.User> out = new ArrayList<>();
        if (withRoot) out.add(root);
        for (Store.User u : store.users.values()) {
            if (root.userId.equals(u.parentId)) out.addAll(team(store, u, true));
        }
        return out;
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
        return m;
    }

    static void register(StubServer s) {
        // ---- agent ----
        s.add("agent/addSubuser", r -> {
            Store.User parent = r.user();
            if (parent.trial()) throw Req.refuse("Demo accounts cannot add sub-users");
            Store.User u = r.store.register(r.s("userCode", "account"), r.s("password"), r.s0("01", "userType"),
                    parent.expandCode);
            return rec("userId", u.userId, "userCode", u.userCode);
        });
        s.add("agent/updateSubuser", r -> {
            Store.User u = subuser(r);
            u.nickName = r.s0(u.nickName, "nickName", "remark");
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
        s.add("agent/listTeamSubusers", list);
        s.add("agent/queryAgentBonusGroup", r -> List.of(rec("bonusGroupId", "1", "bonusGroupName", "1900", "rebate", "0"),
                rec("bonusGroupId", "2", "bonusGroupName", "1800", "rebate", "0.5")));
        s.add("agent/queryTeamReport", r -> {
            Map<String, Object> all = report(r.store, team(r.store, r.user(), true));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Object> e : all.entrySet()) out.add(rec("name", e.getKey(), "value", e.getValue(),
                    "type", e.getKey().endsWith("Count") ? "2" : "1"));
            return out;
        });
        s.add("agent/subuser/oneReport", r -> sub(r.store, subuser(r)));
        s.add("agent/subuser/teamReport", r -> {
            Map<String, Object> m = report(r.store, team(r.store, r.user(), false));
            m.put("reportList", List.of());
            return m;
        });
        s.add("agent/subuser/rebate", r -> rec("rebateList", List.of(), "rebateSumTotal", 0.0, "buyMoneyTotal",
                report(r.store, team(r.store, r.user(), false)).get("bettingMoney"), "total", 0));
        s.add("agent/queryAgentBettingList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Store.User> team = team(r.store, r.user(), false);
            for (Store.Bet b : r.store.bets) {
                for (Store.User u : team) if (u.userId.equals(b.userId)) out.add(LotteryRoutes.bet(r.store, b));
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
                    Map<String, Object> d = new java.util.LinkedHashMap<>(m);
                    d.putAll(rec("tradeTime", String.valueOf(t), "tradeTypeDesc", m.get("remark")));
                    out.add(d);
                }
            }
            return r.page("balanceDetailList", out);
        });

        // ---- promotion links ("expand") ----
        s.add("user/queryExpandPlatformType", r -> rec("types", List.of(rec("type", "1", "name", "Member", "platformCode", "1",
                "platformName", "Member"), rec("type", "2", "name", "Agent", "platformCode", "2", "platformName", "Agent"))));
        s.add("user/randomExpand", r -> {
            String code = "X" + (100000 + r.store.random.nextInt(900000));
            return rec("expandCode", code, "expand", code);
        });
        s.add("user/addExpand", r -> {
            Store.User u = r.user();
            String code = r.s0("X" + r.store.newId(), "expandCode");
            for (Map<String, Object> e : r.store.expands) if (code.equals(e.get("expandCode"))) throw Req.refuse("This code is taken");
            String id = r.store.newId();
            r.store.expands.add(rec("id", id, "expandId", id, "userId", u.userId, "expandCode", code,
                    "type", r.s0("1", "type", "userType"), "bonusGroupName", r.s0("1900", "bonusGroupName"),
                    "remark", r.s0("", "remark"), "expandQrCode", "expand:" + code, "registerCount", 0,
                    "createTime", System.currentTimeMillis()));
            return rec("expandQrCode", "expand:" + code, "expandCode", code, "id", id);
        });
        s.add("user/modifyExpand", r -> {
            Map<String, Object> e = AccountRoutes.find(r.store.of(r.store.expands, r.user()), r.s("id", "expandId"));
            e.put("remark", r.s0(String.valueOf(e.get("remark")), "remark"));
            e.put("bonusGroupName", r.s0(String.valueOf(e.get("bonusGroupName")), "bonusGroupName"));
            return rec("result", true);
        });
        s.add("user/deleteExpand", r -> {
            Map<String, Object> e = AccountRoutes.find(r.store.of(r.store.expands, r.user()), r.s("id", "expandId"));
            r.store.expands.remove(e);
            return rec("result", true);
        });
        s.add("user/queryUserExpandList", r -> r.page("expandList", r.store.of(r.store.expands, r.user())));

        // ---- game platforms ----
        s.add("game/queryPlayIndex", r -> platforms());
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
                    "type", in ? "1" : "2", "status", "1", "createTime", System.currentTimeMillis()));
            return gameAccounts(u);
        });
        s.add("game/queryTransformList", r -> r.page("transformList", r.store.of(r.store.transfers, r.user())));
        s.add("game/queryGameBettingList", r -> r.page("gameBettingList", List.of()));
    }
}
