package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.Store.rec;

/**
 * Money: recharge channels and recharges (credited at once: there is no payment provider here),
 * withdraw accounts and withdrawals, balance details, fund password, Yu'ebao, borrowing, gifts.
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    private static final String[][] CHANNELS = {{"1", "bank", "Bank transfer"}, {"2", "alipay", "Alipay"},
            {"3", "wechat", "WeChat"}, {"4", "szhb", "USDT"}, {"5", "kmzf", "Card secret"}};

    private static final String[][] LANGUAGES = {{"en_US", "English"}, {"zh_CN", "Chinese"}, {"hi_IN", "Hindi"},
            {"in_ID", "Indonesian"}, {"th_TH", "Thai"}, {"vi_VN", "Vietnamese"}};

    /** The channel's QR picture: its receiving address drawn as a QR code by ZXing, a PNG data URL. */
    private static String qrPicture(String address) {
        try {
            BitMatrix m = new QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> payTypes() {
        List<Object> out = new ArrayList<>();
        for (String[] c : CHANNELS) {
            Map<String, Object> account = rec("companyAccountId", c[0], "channelId", c[0], "channelName", c[2],
                    "channelTitle", c[2], "payTypeCode", c[1], "accountName", "Stand-in account", "bankName", c[2],
                    "bankNo", "6200000000000" + c[0], "incomeAmountMin", "1", "incomeAmountMax", "50000",
                    "quickMoney", "100,200,500,1000", "onOrOff", "1", "showInputMoney", "1", "companyType", c[0],
                    "stepDescribe", "Pay, then the balance is credited", "exchangeRate", 1.0,
                    "receivingAddress", "TStandIn" + c[0] + "Address", "accountImgUrl", qrPicture("TStandIn" + c[0] + "Address"));
            out.add(rec("payTypeCode", c[1], "payType", c[1], "rechargeType", c[0], "name", c[2], "typeName", c[2],
                    "payTypeName", c[2], "icon", "", "status", "1", "list", List.of(account),
                    "payTopTypeCode", c[1], "payTopTypeName", c[2], "onAndOffList", List.of(account),
                    "accountList", List.of(account), "channelList", List.of(account)));
        }
        return out;
    }

    /** Withdraw accounts of a user, by kind ("00" bank, "01" wechat, "02" alipay, "03" digital). */
    private static List<Object> accounts(Req r, String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : r.store.of(r.store.accounts, r.user())) if (kind.equals(a.get("type"))) out.add(a);
        return out;
    }

    static Map<String, Object> takeCashInfo(Req r) {
        Store.User u = r.user();
        Map<String, Object> m = AccountRoutes.user(u, r.token);
        double bet = 0, recharged = 0;
        for (Store.Bet b : r.store.bets) if (b.userId.equals(u.userId) && !"3".equals(b.status)) bet += b.money;
        for (Map<String, Object> x : r.store.of(r.store.recharges, u)) recharged += (Double) x.get("totalFee");
        m.putAll(rec("lotUserBankList", accounts(r, "00"), "lotUserAlipayList", accounts(r, "02"),
                "lotUserWechatList", accounts(r, "01"), "lotUserDigiccyList", accounts(r, "03"),
                "digiccyInfoList", List.of(rec("digiccyName", "USDT")), "internatBankList", List.of(), "bankMaxnum", 5,
                "isPoundage", "0", "poundagePercent", 0.0, "poundageMax", 0.0, "codeQuantityStatus", "1",
                "playCodeQuantity", Req.J.money(bet), "rechargeCodeQuantity", Req.J.money(recharged),
                "currentTime", System.currentTimeMillis(), "unBindBank", "1", "verifydigiccy", "0",
                "lutfcWeb", rec("url", "", "feeMin", 1.0, "feeMax", 50000.0)));
        return m;
    }

    private static void checkPayPwd(Req r, Store.User u) {
        if (u.payPwd == null) throw Req.refuse("Please set a fund password first");
        if (!u.payPwd.equals(r.s("payPwd", "password", "payPassword"))) throw Req.refuse("Wrong fund password");
    }

    static void register(StubServer s) {
        s.add("user/getUsablePayType", r -> payTypes());
        s.add("user/recharge", r -> {
            Store.User u = r.user();
            double money = Req.J.money(r.d(0, "totalFee", "money", "amount"));
            // A card secret (64 characters, sent as bankCode with no amount) is worth 100 here.
            boolean card = money <= 0 && r.s0("", "bankCode").length() == 64;
            if (card) money = 100;
            if (money <= 0) throw Req.refuse("Enter an amount");
            String type = r.s0("1", "rechargeType", "payTypeCode", "channelId");
            String channel = r.s0("", "channelId", "companyAccountId"), desc = "Recharge " + type;   // the record reads as its channel
            for (String[] c : CHANNELS) if (c[0].equals(channel)) desc = c[2];
            String id = r.store.newId();
            long now = System.currentTimeMillis();
            r.store.recharges.add(0, rec("id", id, "tradeNo", "R" + id, "orderId", "R" + id, "userId", u.userId,
                    "totalFee", money, "money", money, "rechargeType", type, "rechargeTypeDesc", desc,
                    "status", "1", "statusDesc", "Credited", "createTime", now));
            r.store.change(u, money, "01", "Recharge R" + id);
            // An online channel answers its pay link (type "0"), which the app shows as a QR code.
            String link = card ? "" : "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/pay?order=R" + id;
            return rec("orderId", "R" + id, "orderMoney", money, "type", card ? "1" : "0", "content", link,
                    "stepDescribe", "Credited to your balance", "balance", u.balance);
        });
        s.add("user/queryRechargeList", r -> r.page("rechargeList", created(r, r.store.recharges)));
        s.add("user/queryLotUserBankInfo", WalletRoutes::takeCashInfo);
        s.add("user/queryLotUserCodeQuantity", WalletRoutes::takeCashInfo);
        s.add("user/bandingBankInfo", r -> {
            Store.User u = r.user();
            String no = r.need("the account number", "bankNo", "bankCard", "cardNo", "account", "digiccyAddress");
            for (Map<String, Object> a : r.store.accounts) {
                if (no.equals(a.get("bankNo"))) throw Req.refuse("This account is already bound");
            }
            String id = r.store.newId();
            String name = r.s0(u.realName, "accountName", "realName", "name");
            if (u.realName.isEmpty()) u.realName = name;
            r.store.accounts.add(rec("id", id, "userBankId", id, "userId", u.userId, "type", r.s0("00", "type", "bankType"),
                    "bankName", r.s0("Bank", "bankName"), "bankNo", no, "bankCard", no, "accountName", name,
                    "realName", name, "openBankName", r.s0("", "openBankName", "bankAddress"),
                    "imgUrl", r.s0("", "imgUrl"), "digiccyName", r.s("digiccyName"), "createTime", System.currentTimeMillis()));
            return rec("result", true, "userBankId", id);
        });
        s.add("user/unBindBank", r -> {
            Store.User u = r.user();
            String id = r.need("the account", "userBankId", "id");
            boolean gone = r.store.accounts.removeIf(a -> id.equals(a.get("userBankId")) && u.userId.equals(a.get("userId")));
            if (!gone) throw Req.refuse("No such account");
            return rec("result", true);
        });
        s.add("user/queryBankFrom", r -> {
            String no = r.s0("", "bankNo", "bankCard", "cardNo");
            return rec("bankName", no.startsWith("62") ? "UnionPay bank" : "Bank", "bankCode", "BANK", "cardType", "debit");
        });
        s.add("user/verifyDigiccy", r -> {   // the code texted to the user's bound phone, before binding a digital address
            String code = r.store.sms.get(r.user().phone);
            if (code == null || !code.equals(r.s("smsPhoneCode", "code"))) throw Req.refuse("Wrong verification code");
            return rec("result", true);
        });
        s.add("user/setPayPwd", r -> {
            Store.User u = r.user();
            String next = r.s("newPayPwd", "payPwd");
            if (next == null) throw Req.refuse("Enter the fund password");
            if (u.payPwd != null && !u.payPwd.equals(r.s("oldPayPwd"))) throw Req.refuse("The old fund password is wrong");
            u.payPwd = next;
            return rec("result", true);
        });
        s.add("user/takeFee", r -> {
            Store.User u = r.user();
            if (u.trial()) throw Req.refuse("Demo accounts cannot withdraw");
            double money = Req.J.money(r.d(0, "money", "totalFee", "digiccyNum"));
            if (money <= 0) throw Req.refuse("Enter an amount");
            checkPayPwd(r, u);
            String acct = r.s("userBankId");
            Map<String, Object> account = r.store.of(r.store.accounts, u).stream().filter(a -> acct != null && acct.equals(a.get("userBankId")))
                    .findFirst().orElseThrow(() -> Req.refuse("Choose a bound withdraw account"));
            if (money > u.balance) throw Req.refuse("Insufficient balance");
            r.store.change(u, -money, "08", "Withdrawal");
            String id = r.store.newId();
            long now = System.currentTimeMillis();   // the record under the names WithdrawalRecord reads too
            r.store.withdrawals.add(0, rec("id", id, "userTakeFeeId", id, "tradeNo", "W" + id, "userId", u.userId, "money", money,
                    "totalFee", money, "takeFee", money, "userBankId", acct, "bankName", account.get("bankName"),
                    "bankNo", account.get("bankNo"), "accountName", account.get("accountName"), "status", "0",
                    "takeFeeStatus", "0", "statusDesc", "Under review", "takeType", r.s0("1", "takeType", "type"),
                    "createTime", now, "takeFeeTime", String.valueOf(now)));
            return rec("result", true, "balance", u.balance);
        });
        s.add("user/queryTakeFeeList", r -> r.page("takeFeeList", created(r, r.store.withdrawals)));
        s.add("user/queryBalanceDetailList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (com.google.gson.JsonElement t : r.arr("tradeTypeArray")) types.add(t.getAsString());
            for (Map<String, Object> m : created(r, r.store.balanceLog)) {
                if (!types.isEmpty() && !types.contains(m.get("type"))) continue;
                Map<String, Object> d = new java.util.LinkedHashMap<>(m);
                d.putAll(rec("tradeTime", m.get("createTime"), "tradeTypeDesc", m.get("remark"), "tradeDesc", m.get("remark"),
                        "userBalance", m.get("balance")));
                out.add(d);
            }
            return r.page("balanceDetailList", out);
        });
        StubServer.Route exchange = r -> rec("rate", 1.0, "exchangeRate", 1.0, "scur", r.s0("CNY", "scur"),
                "tcur", r.s0("CNY", "tcur"), "list", List.of(rec("code", "CNY", "cur", "CNY", "icon", "")));
        s.add("user/queryCurrencyExchangeInfo", exchange);
        s.add("user/queryCurrencyExchangeByScur", exchange);
        // The site's languages (the six the app draws flags for), each with the site's currency.
        s.add("user/queryCurrencyList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] l : LANGUAGES) out.add(rec("code", l[0], "name", l[1], "cur", r.store.config.get("CURRENCY_UNIT"), "icon", ""));
            return out;
        });

        // Yu'ebao: a savings balance moved in and out of the main balance.
        s.add("conduct/agreeYeb", r -> {
            r.user().yebAgreed = true;
            return rec("result", true);
        });
        s.add("conduct/queryUserYebInfo", r -> {
            Store.User u = r.user();
            return rec("yebBalance", u.yebBalance, "balance", u.balance, "amount", u.yebBalance, "interest", u.yebInterest,
                    "totalInterest", u.yebInterest, "rate", 0.05, "yearRate", "5%", "agree", u.yebAgreed ? "1" : "0");
        });
        s.add("conduct/yebTransform", r -> {
            Store.User u = r.user();
            if (u.trial()) throw Req.refuse("Demo accounts cannot use Yu'ebao");
            double money = Req.J.money(r.d(0, "money", "amount"));
            if (money <= 0) throw Req.refuse("Enter an amount");
            boolean out = r.s0("", "type", "transformType").endsWith("2");   // "01"/"1" in, "02"/"2" out
            if (out) {
                if (money > u.yebBalance) throw Req.refuse("Insufficient Yu'ebao balance");
                u.yebBalance = Req.J.money(u.yebBalance - money);
                r.store.change(u, money, "10", "Out of Yu'ebao");
            } else {
                r.store.change(u, -money, "10", "Into Yu'ebao");
                u.yebBalance = Req.J.money(u.yebBalance + money);
            }
            return rec("result", true, "yebBalance", u.yebBalance);
        });
        s.add("conduct/queryYebTradeList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : r.store.of(r.store.balanceLog, r.user())) if ("10".equals(m.get("type"))) out.add(m);
            return r.page("yebTradeList", out);
        });
        s.add("conduct/queryUserYebInterest", r -> rec("interest", r.user().yebInterest, "yesterdayInterest", 0.0,
                "totalInterest", r.user().yebInterest));

        // Borrowing: a credit line of 1000 repaid from the balance.
        s.add("conduct/getUserJiebeiInfo", r -> rec("jiebeiLimit", 1000.0, "jiebeiAmount", r.user().borrowed,
                "dailyInterestRate", 0.0005, "canBorrow", Req.J.money(1000 - r.user().borrowed)));
        s.add("conduct/permitJiebeiConduct", r -> {
            if (r.user().trial()) throw Req.refuse("Demo accounts cannot borrow");
            return rec("result", true);
        });
        s.add("conduct/borrowFromJiebei", r -> {
            Store.User u = r.user();
            double money = Req.J.money(r.d(0, "money", "amount"));
            if (money <= 0 || u.borrowed + money > 1000) throw Req.refuse("Above your credit line");
            u.borrowed = Req.J.money(u.borrowed + money);
            r.store.change(u, money, "11", "Borrowed");
            return rec("result", true);
        });
        s.add("conduct/repaymentJiebei", r -> {
            Store.User u = r.user();
            double money = Req.J.money(Math.min(u.borrowed, r.d(u.borrowed, "money", "amount")));
            if (money <= 0) throw Req.refuse("Nothing to repay");
            r.store.change(u, -money, "12", "Repaid");
            u.borrowed = Req.J.money(u.borrowed - money);
            return rec("result", true);
        });
        StubServer.Route loans = r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : r.store.of(r.store.balanceLog, r.user())) {
                if ("11".equals(m.get("type")) || "12".equals(m.get("type"))) out.add(m);
            }
            return r.page("list", out);
        };
        s.add("conduct/queryBorrowList", loans);
        s.add("conduct/queryPaymentList", loans);
        s.add("conduct/queryRepaymentList", loans);

        // Gifts ("courtesy"): gift "1", an activity condition "1" (recharge at least 100, claim 8 once), and gift "2",
        // a plain coupon "2" worth 5, exchanged once with the code texted for it (user/smsYunXinPhone).
        // Status 0 = not met, 1 = claimable, 2 = claimed.
        s.add("user/activity/courtesy", r -> {
            Map<String, Object> c = courtesy(r, "1"), coupon = courtesy(r, "2");
            Map<String, Object> item = rec("id", "1", "title", "Recharge gift", "content", "Recharge 100 or more to claim 8",
                    "money", "8", "toFinishPage", "recharge", "ungetTotal", "1".equals(c.get("status")) ? 1 : 0,
                    "childList", List.of(c));
            Map<String, Object> item2 = rec("id", "2", "title", "Phone coupon", "content", "Exchange with a code texted to your phone",
                    "money", "5", "toFinishPage", "", "ungetTotal", "1".equals(coupon.get("status")) ? 1 : 0, "childList", List.of(coupon));
            return rec("courtesyList", List.of(item, item2), "total", 2, "totalRecharge", c.get("recharged"),
                    "userTotalBetting", c.get("betting"), "userTotalPrize", c.get("prize"));
        });
        s.add("user/courtesy/getDetail", r -> "1".equals(r.s("courtesyId")) || "2".equals(r.s("courtesyId")) ? List.of(courtesy(r, r.s("courtesyId"))) : List.of());
        s.add("user/get/courtesy", r -> {
            Store.User u = r.user();
            String id = r.s0("", "courtesyId");
            if (!("1".equals(id) || "2".equals(id)) || !id.equals(r.s("conditionId"))) throw Req.refuse("No such gift");
            Map<String, Object> c = courtesy(r, id);
            if (!"1".equals(c.get("status"))) throw Req.refuse("The condition is not met yet");
            String sent = r.store.sms.get("user:" + u.userId);   // a plain coupon needs the code texted for it
            if ("2".equals(id) && (sent == null || !sent.equals(r.s("phoneCode")))) throw Req.refuse("Wrong verification code");
            r.store.change(u, (Double) c.get("money"), "13", "1".equals(id) ? "Gift" : "Coupon");
            return rec("totalPrize", (Double) c.get("prize") + (Double) c.get("money"), "totalBetting", c.get("betting"), "totalRecharge", c.get("recharged"));
        });
    }

    /** The user's rows created within the request's startTime (or beginTime)..endTime (either may be absent). */
    private static List<Map<String, Object>> created(Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        long begin = day(r.s("startTime", "beginTime"), 0), end = day(r.s("endTime"), 1);
        for (Map<String, Object> m : r.store.of(rows, r.user())) {
            long t = (Long) m.get("createTime");
            if (t >= begin && t < end) out.add(m);
        }
        return out;
    }

    /** A filter date ("yyyy-MM-dd", or with " HH:mm:ss") as millis; a plain day ends at the next midnight. */
    static long day(String v, int end) {
        if (v == null) return end == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        try {
            if (v.length() > 10) return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v).getTime() + end * 1000L;
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(v).getTime() + end * 86_400_000L;
        } catch (java.text.ParseException e) {
            throw Req.refuse("Bad date");
        }
    }

    private static Map<String, Object> courtesy(Req r, String id) {
        Store.User u = r.user();
        double recharged = 0;
        for (Map<String, Object> x : r.store.of(r.store.recharges, u)) recharged += (Double) x.get("totalFee");
        double prize = 0;
        boolean claimed = false;
        for (Map<String, Object> x : r.store.of(r.store.balanceLog, u)) {
            if (!"13".equals(x.get("type"))) continue;
            prize += (Double) x.get("money");
            claimed |= x.get("remark").equals("1".equals(id) ? "Gift" : "Coupon");
        }
        double betting = 0;
        for (Store.Bet b : r.store.bets) if (u.userId.equals(b.userId)) betting += b.money;
        String status = claimed ? "2" : recharged >= 100 || "2".equals(id) ? "1" : "0";
        return rec("conditionId", id, "money", "1".equals(id) ? 8.0 : 5.0, "remark", "1".equals(id) ? "Recharge 100" : "Phone coupon 5",
                "activityFlag", "1".equals(id) ? "1" : "0", "status", status,
                "weekStatus", "0", "monthStatus", "0", "recharged", recharged, "betting", betting, "prize", prize);
    }
}
