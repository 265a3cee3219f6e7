package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.Store.rec;

/** Accounts, sessions, user info, system config, home, notices, messages, feedback, lines, IM token. */
final class AccountRoutes {

    /** Login and register refusals: a code the app reports through onServerError (code 1 would read as done). */
    static final int LOGIN_REFUSED = 2;

    private AccountRoutes() {
    }

    /** A user as the app's user beans read it (LoginResponse, UserInfo, BalanceInfo, PlayAccountInfo...). */
    static Map<String, Object> user(Store.User u, String token) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int level = 1 + u.experience / 100;
        // Apart from the stored fields, nearly every flag here is a fixed "1" or "0" and every
        // count is 0 for any account. The level comes from experience alone: 250 experience gives
        // levelId "3", levelName "VIP3" and experienceValue 50 of 100.
        return rec("userId", u.userId, "userCode", u.userCode, "token", token, "balance", u.balance,
                "nickName", u.nickName, "name", u.nickName, "realName", u.realName, "phone", u.phone,
                "email", u.email, "imgUrl", u.imgUrl, "portraitUri", u.imgUrl, "userLevelIcon", "",
                "levelId", String.valueOf(level), "levelName", "VIP" + level, "expandCode", u.expandCode,
                "userType", u.userType, "isTrial", u.trial(), "playAccount", u.trial() ? u.userCode : null,
                "areaCode", "", "betHitRate", "0", "bonusGroupName", String.valueOf(u.bonusGroup), "bonusGroupRebate", (u.bonusGroup - 1800) / 2000.0,
                "minBonusGroupName", "1800", "isAddDefaultExpand", false,
                "experienceValue", u.experience % 100, "experienceNext", 100, "signDay", u.signDay,
                "signFlag", today.equals(u.lastSignDate) ? "1" : "0", "isAlipay", "1", "isBank", "1",
                "isWechat", "1", "isDigiccy", "1", "isUserCount", "1", "isEssayConut", "1",
                "jiebeiFlag", "1", "yebFlag", "1", "ungetTotal", 0, "servicer", "", "isAdmin", "0",
                "banStatus", "0", "hasPayPwd", u.payPwd != null ? "1" : "0", "createTime", u.createTime);
    }

    static void register(StubServer s) {
        s.add("user/login", r -> {
            Store.User u = r.store.userByCode(r.need("the account", "userCode", "account", "username"));
            if (u == null || !u.password.equals(r.s("password", "passWord"))) throw new Req.Refused(LOGIN_REFUSED, "Wrong account or password");
            // A device the account hasn't used asks for the code texted to its phone (code 256, the phone in the message).
            String device = r.headers.getOrDefault("deviceid", ""), phoneCode = r.s("phoneCode");
            if (phoneCode != null) {
                if (!phoneCode.equals(r.store.sms.get(u.phone))) throw new Req.Refused(LOGIN_REFUSED, "Wrong verification code");
                r.store.sms.remove(u.phone);
            } else if (!device.isEmpty() && !u.phone.isEmpty() && !u.devices.isEmpty() && !u.devices.contains(device)) {
                throw new Req.Refused(256, StubServer.GSON.toJson(rec("phone", u.phone, "userId", u.userId)));
            }
            if (!device.isEmpty()) u.devices.add(device);
            return user(u, r.store.login(u, "Loopback"));
        });
        s.add("user/register", r -> {
            Store.User u;
            try {
                u = r.store.register(r.s("userCode", "account"), r.s("password"), r.s("userType"), r.s("expandCode"));
            } catch (Req.Refused e) {
                throw new Req.Refused(LOGIN_REFUSED, e.getMessage());
            }
            u.phone = r.s0("", "phone");
            u.realName = r.s0("", "realName");
            u.email = r.s0("", "email");
            if (!r.headers.getOrDefault("deviceid", "").isEmpty()) u.devices.add(r.headers.get("deviceid"));   // the phone it registered on
            return user(u, r.store.login(u, "Loopback"));
        });
        s.add("user/getPlayAccount", r -> {
            String code;
            do {
                code = "demo" + (100000 + r.store.random.nextInt(900000));
            } while (r.store.userByCode(code) != null);
            return rec("playAccount", code, "userCode", code, "userType", "09");
        });
        s.add("user/loginOut", r -> {
            if (r.user != null) {
                r.store.logout(r.user);
                s.im.disconnect(r.user.userId);
            }
            return rec("result", true);
        });
        s.add("user/queryUserInfo", r -> {
            String other = r.s("userId", "userCode");
            Store.User u = other == null ? r.user() : r.store.users.get(other);
            if (u == null) u = r.store.userByCode(other);
            if (u == null) throw Req.refuse("No such user");
            // Another user's record carries the fixed level "VIP1" and hit rate "0", whatever that
            // user's experience.
            return u == r.user ? user(u, r.token) : rec("userId", u.userId, "userCode", u.userCode,
                    "nickName", u.nickName, "name", u.nickName, "imgUrl", u.imgUrl, "levelName", "VIP1", "betHitRate", "0");
        });
        s.add("user/balanceAdnSign", r -> user(r.user(), r.token));
        s.add("user/sign", r -> {
            Store.User u = r.user();
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if (today.equals(u.lastSignDate)) throw Req.refuse("Already signed in today");
            u.lastSignDate = today;
            u.signDay++;
            u.experience += 10;
            // Each sign-in adds 10 experience and pays nothing: "money" is always 0 here.
            return rec("signDay", u.signDay, "experienceValue", u.experience % 100, "experienceNext", 100,
                    "result", true, "money", 0);
        });
        s.add("user/modifyPassword", r -> {
            Store.User u = r.user();
            if (!u.password.equals(r.s("oldPassword", "oldPwd", "password"))) throw Req.refuse("The old password is wrong");
            u.password = r.need("the new password", "newPassword", "newPwd");
            return rec("result", true);
        });
        s.add("user/resetLoginPwd", r -> {
            Store.User u = r.store.userByCode(r.s0("", "userCode", "account"));
            if (u == null) throw Req.refuse("No such account");
            String sent = r.store.sms.get(u.phone);   // the code texted to the account's phone (user/smsYunXinPhone with its userId)
            if (sent == null || !sent.equals(r.s("phoneCode", "smsPhoneCode", "code"))) throw Req.refuse("Wrong verification code");
            r.store.sms.remove(u.phone);
            u.password = r.need("the new password", "newLoginPwd", "newPassword", "password", "newPwd");
            return rec("result", true);
        });
        s.add("user/updateNickName", r -> {
            r.user().nickName = r.need("the nickname", "nickName", "name");
            return rec("result", true);
        });
        s.add("user/updateName", r -> {
            r.user().realName = r.need("the name", "newRealname", "realName", "name");
            return rec("result", true);
        });
        s.add("user/updateUserImg", r -> {
            r.user().imgUrl = r.need("the picture", "string", "imgUrl", "headImg", "url", "img");
            return rec("result", true);
        });
        s.add("cms/headImg", r -> {
            List<Object> list = new ArrayList<>();
            for (int k = 1; k <= 8; k++) {   // plain placeholder pictures, served at /files/avatarN.png
                String url = "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/files/avatar" + k + ".png";
                // The avatars are drawn here on first request as 48-pixel discs whose hue comes
                // from the digit in the name: "avatar3.png" gets hue 2/8.
                r.store.files.computeIfAbsent("avatar" + k + ".png", name -> disc(48, java.awt.Color.HSBtoRGB((name.charAt(6) - '1') / 8f, 0.7f, 0.85f)));
                list.add(rec("id", String.valueOf(k), "imgUrl", url, "url", url, "netUrl", url));
            }
            return list;
        });
        s.add("user/updatePhone", r -> {
            String phone = r.need("the phone number", "phoneNumber", "phone");
            if (!r.need("the verification code", "smsPhoneCode", "code").equals(r.store.sms.get(phone))) throw Req.refuse("Wrong verification code");
            r.user().phone = phone;
            return rec("result", true);
        });
        // Answers success with an empty code and checks nothing, so user/passWordBink accepts any
        // input and stores nothing.
        StubServer.Route code = r -> rec("result", true, "code", "", "userId", r.user == null ? null : r.user.userId);
        s.add("user/smsYunXinPhone", r -> {   // texts a fresh code to the phone (see StubServer.lastSms)
            String phone = r.s("phoneNumber", "phone");
            Store.User owner = phone == null ? r.store.users.get(r.s0("", "userId")) : null;   // forgot password: that user's phone
            if (owner != null && !owner.phone.isEmpty()) phone = owner.phone;
            // The six-digit code is only stored under the phone number; no text is sent, so a test
            // reads it from store.sms.
            if (phone != null) r.store.sms.put(phone, String.format("%06d", r.store.random.nextInt(1000000)));
            if (phone != null && r.user != null) r.store.sms.put("user:" + r.user.userId, r.store.sms.get(phone));   // also the caller's last code (a coupon's)
            return code.run(r);
        });
        s.add("user/passWordUserCode", r -> {
            Store.User u = r.store.userByCode(r.s0("", "userCode", "account"));
            String lastFour = r.s0("", "laterFourNum");
            if (u == null || u.phone == null || u.phone.length() < 4 || !u.phone.endsWith(lastFour) || lastFour.length() != 4)
                throw Req.refuse("The account and phone digits don't match");
            return rec("userId", u.userId, "userCode", u.userCode, "phone", u.phone, "areaCode", "");
        });
        s.add("user/passWordBink", code);
        s.add("cms/qiniuUpload", r -> {   // keeps the file and answers where it is served
            byte[] file = StubServer.filePart(r.headers.get("content-type"));
            if (file == null) throw Req.refuse("No file uploaded");
            String name = "upload-" + r.store.newId();
            r.store.files.put(name, file);
            return List.of(rec("key", name, "name", name, "url", "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/files/" + name));
        });
        s.add("user/findUserLoginLog", r -> r.user().loginLogs);

        // ---- config, home, lines, versions ----
        for (String[] i : CONFIG) s.store.config.put(i[0], i[1]);
        s.add("sysDict/querySystemConfig", r -> systemConfig(r.store));
        s.add("cms/discountInternational", r -> systemConfig(r.store));
        s.add("sysDict/queryItemList", r -> rec("itemList", List.of(rec("key", "1", "value", "1", "name", "default", "itemValue", "Hello everyone")),
                "list", List.of(), "sysDate", System.currentTimeMillis()));
        s.add("app/getLanguageConfig", r -> List.of(rec("code", "en", "lang", "en", "name", "English", "isDefault", "1"),
                rec("code", "zh", "lang", "zh", "name", "中文", "isDefault", "0")));
        s.add("app/getLatestVersion", r -> {   // the build the operator offers (StubServer.offerBuild), served as a file
            int build = s.latestBuild;
            String pack = r.s0("", "packName", "packageName"), file = "app-" + build + ".apk", url = "";
            if (build > 1) {
                // The offered file is one line of text naming the build, not a package a device
                // could install; build 1 or lower offers no file and an empty softUrl.
                r.store.files.computeIfAbsent(file, f -> ("Stand-in build " + build + " of " + pack + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                url = "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/files/" + file;
            }
            return rec("version", build + ".0", "build", String.valueOf(build), "softUrl", url, "type", "2",
                    "packName", pack, "content", "", "isForce", "0");
        });
        s.add("app/getApiLine", r -> {   // the stand-in under two loopback names, same port
            String port = r.headers.getOrDefault("host", "127.0.0.1").replaceFirst("^[^:]*", "");
            return List.of(rec("lineName", "Line 1", "lineUrl", "http://127.0.0.1" + port, "lineCode", r.s0("", "code"), "delayMillis", 0),
                    rec("lineName", "Line 2", "lineUrl", "http://localhost" + port, "lineCode", r.s0("", "code"), "delayMillis", 0));
        });
        // The response-time probe answers at once with fixed text and the current time; no delay
        // is measured.
        s.add("app/getApiLineRspTime", r -> rec("content", "ok " + System.currentTimeMillis(), "data", "ok"));
        s.add("home/index", r -> {
            List<Object> lotteries = new ArrayList<>();
            for (Store.Lottery l : r.store.lotteries.values()) lotteries.add(LotteryRoutes.lottery(l));
            return rec("bannerList", r.store.banners, "lotteryList", lotteries, "prizeList", LotteryRoutes.wins(r.store),
                    "platforms", AgentGameRoutes.platforms(), "noticeList", r.store.notices);
        });
        s.add("cms/queryAnnounceEssayList", r -> {   // the system-notice list (types 01,03) is where a user reads them
            if (r.user != null && "01,03".equals(r.s("type"))) for (Map<String, Object> n : r.store.notices) r.store.noticesRead.add(r.user.userId + "/" + n.get("id"));
            return r.page("announceEssayList", r.store.notices);
        });
        s.add("cms/queryAdvisoryEssayList", r -> r.page("advisoryEssayList", r.store.notices));
        s.add("cms/queryAdvisoryEssayById", r -> {
            List<Map<String, Object>> all = new ArrayList<>(r.store.notices);
            all.add(help());
            return find(all, r.s("id"));
        });
        // No service contact or QR codes are offered: every list is empty.
        s.add("cms/queryQrcodesAndServicer", r -> rec("servicer", "", "qrcodes", List.of(), "list", List.of()));
        s.add("cms/queryHelpCenterByNameGuideList", r -> List.of(rec("name", "Getting started", "id", "1", "essayId", "h1", "title", "Getting started",
                "list", List.of(help()), "guideList", List.of(help()))));
        s.add("cms/queryHelpCenterByIdGuideList", r -> List.of(help()));
        s.add("cms/queryDiscountActivityList", r -> {   // of the type picked (platType, a code of ImgResourcePlatTypeInternational), or all
            String type = r.s0("", "platType");
            // There is only the one built-in promotion, of type "1"; asking for any other type
            // gives an empty page.
            return r.page("discountActivityList", type.isEmpty() || type.equals(activity().get("platType")) ? List.of(activity()) : List.of());
        });
        s.add("cms/queryDiscountActivityById", r -> activity());
        s.add("cms/confirmActivityPrize", r -> {   // the promotion's prize, credited once per user
            Store.User u = r.user();
            Map<String, Object> promotion = activity();
            if (!promotion.get("id").equals(r.need("the promotion", "availableId"))) throw Req.refuse("Not found");
            if (!r.store.prizesClaimed.add(u.userId + "/" + promotion.get("id"))) throw Req.refuse("Already claimed");
            return rec("balance", r.store.change(u, (Double) promotion.get("prize"), "prize", (String) promotion.get("name")), "result", true);
        });

        // ---- messages, feedback ----
        s.add("user/queryUserMessage", r -> {   // listing the messages reads them
            Map<String, Object> page = r.page("messageList", r.store.of(r.store.messages, r.user()));
            for (Map<String, Object> m : r.store.of(r.store.messages, r.user())) m.put("status", "1");
            return page;
        });
        s.add("user/isqueryUserMessage", r -> {
            long unread = r.store.of(r.store.messages, r.user()).stream().filter(m -> "0".equals(m.get("status"))).count();
            long notices = r.store.notices.stream().filter(n -> !r.store.noticesRead.contains(r.user().userId + "/" + n.get("id"))).count();
            return rec("unread", unread, "count", unread, "status", unread > 0 ? "1" : "0", "result", unread > 0,
                    "isUserCount", unread, "isEssayConut", notices);
        });
        s.add("user/addCustomerFeedback", r -> {
            Store.User u = r.user();
            String content = r.need("the content", "content");
            // Nothing in this file answers feedback: reply stays empty and status stays "0".
            r.store.feedback.add(0, rec("id", r.store.newId(), "userId", u.userId, "createUserCode", u.userCode,
                    "title", r.s0("", "title"), "content", content, "type", r.s0("1", "type"),
                    "attachment", r.s0("", "attachment"), "stauts", "0", "status", "0", "reply", "",
                    "createTime", Store.time(System.currentTimeMillis())));
            // The stand-in leaves a message in the user's inbox, so the message list shows the reply path.
            r.store.messages.add(0, rec("id", r.store.newId(), "userId", u.userId, "title", "Feedback received",
                    "content", "Thank you, we have your feedback.", "status", "0", "createTime", System.currentTimeMillis()));
            return rec("result", true);
        });
        s.add("user/queryCustomerFeedbackList", r -> {   // of the status sent (stauts; none: all), created within startTime..endTime
            String status = r.s0("", "stauts"), from = r.s0("", "startTime"), to = r.s0("9", "endTime");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : r.store.of(r.store.feedback, r.user())) {
                String t = (String) f.get("createTime");   // "yyyy-MM-dd HH:mm:ss", as the range is sent: compared as text
                if ((status.isEmpty() || status.equals(f.get("stauts"))) && t.compareTo(from) >= 0 && t.compareTo(to) <= 0) out.add(f);
            }
            return r.page("userFeedbackList", out);
        });

        // ---- IM accounts ----
        s.add("rongyun/getToken", r -> {
            Store.User u = r.user();
            u.imToken = s.im.tokenFor(u.userId);
            return rec("token", u.imToken, "userId", u.userId);
        });
        s.add("chat/registerRongYunAccount", r -> {
            Store.User u = r.user();
            u.imToken = s.im.tokenFor(u.userId);
            return rec("token", u.imToken, "userId", u.userId, "rongYunId", u.userId);
        });
    }

    /** A size x size PNG: one filled disc of the given colour on a transparent ground. */
    static byte[] disc(int size, int rgb) {
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);   // no filter
            for (int x = 0; x < size; x++) {
                double dx = x + 0.5 - size / 2.0, dy = y + 0.5 - size / 2.0;
                boolean in = dx * dx + dy * dy <= size * size / 4.0;
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
                raw.write(in ? 255 : 0);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6);   // 8-bit RGBA
        chunk(png, "IHDR", head.array());
        java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) if (String.valueOf(m.get("id")).equals(id)) return m;
        throw Req.refuse("Not found");
    }

    /** The site's system config at the start (the operator may change a key: StubServer.configure). */
    private static final String[][] CONFIG = {{"FREE_TRIAL", "1"}, {"CURRENCY_UNIT", "CNY"}, {"REGISTER_CONFIG", "{}"},
                {"ALLOW_PLAY_FOR_FREE", "1"}, {"REGISTER_COLUMN", "{\"phone\":{\"show\":true,\"need\":false},"
                + "\"realName\":{\"show\":false,\"need\":false},\"expandCode\":{\"show\":true,\"need\":false}}"},
                {"MAINTENANCE_NOTICE", "0"}, {"SERVER_URL", ""}, {"H5_URL", ""},
                {"FORGET_PASSWORD_ENABLED", "1"}, {"PHONE_BIND_ENABLED", "1"}, {"BANKER_ENABLED", "1"}, {"ACTIVITY_MODE", "3"},
                {"RED_ENVELOPE_SWITCH", "1"}, {"withdraw_account", "50000"},
                {"ImgResourcePlatTypeInternational", "[{\"code\":\"1\",\"typeName\":\"Daily\",\"status\":\"1\"},"   // the promotion types
                + "{\"code\":\"2\",\"typeName\":\"Recharge\",\"status\":\"1\"}]"}};

    private static List<Object> systemConfig(Store store) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> i : store.config.entrySet()) {
            out.add(rec("key", i.getKey(), "code", i.getKey(), "name", i.getKey(), "value", i.getValue(), "remark", ""));
        }
        return out;
    }

    private static Map<String, Object> help() {
        return rec("id", "h1", "essayId", "h1", "title", "How to bet", "name", "How to bet", "content", "Pick a lottery, choose numbers, place the bet.");
    }

    private static Map<String, Object> activity() {
        // The content is rich text as the app decodes it (PromotionDetailActivity.showDetail): entity-encoded HTML
        // whose claim button calls the page's bridge with the promotion's availableId.
        String html = "<p>Sign in every day.</p><p><button onclick=\"Android.confirmActivityPrize('1')\">Claim</button></p>";
        return rec("id", "1", "name", "Daily bonus", "title", "Daily bonus", "content",
                html.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"),
                "imgUrl", "", "status", "1", "isShow", 1, "contentType", 1, "resourceId", "1", "prize", 8.88, "platType", "1");
    }
}
