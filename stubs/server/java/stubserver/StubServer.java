package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrovan.test.AesUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A plain stand-in for the app's backend: a betting game's server is not rebuilt here. It answers
 * the LotteryApi endpoints with values computed from the request and a small in-memory store
 * (Store), so the app's own ApiClient can register, log in, read the balance, bet and see records.
 * It listens on 127.0.0.1 only.
 *
 * Protocol, as EncryptInterceptor and ApiObserver read it:
 *  - POST /{basePath}/api/v2/{area}/{name} and /{basePath}/party/v2/game/{name}; the route key is
 *    the part after "api/v2/" or "party/v2/" (e.g. "user/login", "game/queryGameList").
 *    Also /lottery-opencode/api/app/getApiLine and /{api_path}/api/v2/app/getApiLineRspTime.
 *  - A request sent with the "enc" header arrives as {"body": AES text} (AesUtils with the shared
 *    key); the stand-in decrypts it and encrypts its answer the same way.
 *  - Answer: outer {"code":200,"data":"<string>"}; the string is the inner {code,msg,data} JSON,
 *    or for enc requests {"body":"<AES of that JSON>"}. Inner code 0 = success, 1 = refused with
 *    msg, 110 = the token sent is not (or no longer) a live session. An unknown endpoint gets
 *    code 1 and is logged to stderr.
 *  - Who calls: a "token" header, if present, names the session; otherwise the "userId" header
 *    (user id or account code) is taken to be that user's live session, if the user has one.
 *    A known user id with no live session (logged out elsewhere) gets 110 too.
 *    The operator's part: a disabled account (disable) gets the outer code 207; while visits are
 *    restricted (restrict) every answer is 303 with the restriction's link, code and remark; the
 *    accounts named to makeAgents (or in -Dstub.agents=code,code) are agents (userType "10"); configure
 *    sets a key of the site's system config.
 *    The "sign" header is not checked (its hash comes from the app's PasswordEncryptor).
 *  - /im/* is the IM server's part (see Im): plain JSON {code,msg,data}, not wrapped or encrypted.
 *
 * Its own rules, where a real server's are not known: a draw every stub.periodSeconds (system
 * property, default 60: a banker room asks for its banker again 15 s into a period, and a person
 * still has time to bet; plays are one per ball position plus Big/Small/Odd/Even on the sum);
 * recharges are credited at once; room 104 has the password "8888"; demo accounts (userType "09")
 * start with 2000 and may not send envelopes, withdraw or transfer credit; when a war room's period is
 * drawn, each war envelope sent in it gets its niuniu result pushed into the room (ChatRoutes.warResult).
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: returns the inner envelope's data, or throws Req.Refused. */
    interface Route {
        Object run(Req r) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final String key;
    final Store store;
    final Im im = new Im();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer(String key, long periodMillis) {
        this.key = key;
        this.store = new Store(periodMillis);
        store.listener = im;
        im.notices = store.notices;
        AccountRoutes.register(this);
        LotteryRoutes.register(this);
        ChatRoutes.register(this);
        WalletRoutes.register(this);
        AgentGameRoutes.register(this);
    }

    void add(String route, Route r) {
        routes.put(route, r);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the AES key shared with the app. */
    public static StubServer start(int port, String encryptKey) throws IOException {
        if (encryptKey == null || encryptKey.isEmpty()) throw new IllegalArgumentException("encryptKey is required");
        long period = Long.getLong("stub.periodSeconds", 60L) * 1000L;
        StubServer s = new StubServer(encryptKey, period);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.store.startClock();
        if (System.getProperty("stub.agents") != null) s.makeAgents(System.getProperty("stub.agents").split(","));
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last code texted to this phone (the stand-in's SMS outbox), or null. */
    public String lastSms(String phone) {
        synchronized (store) {
            return store.sms.get(phone);
        }
    }

    private final java.util.Set<String> disabled = new java.util.HashSet<>();
    private Map<String, Object> restriction;

    /** Disables an account (by its code): its requests get the account-disabled answer, 207. */
    public void disable(String userCode) {
        synchronized (store) {
            disabled.add(userCode);
        }
    }

    /** Restricts visits: every request is answered 303 with this link, code and remark. */
    public void restrict(String url, String code, String remark) {
        synchronized (store) {
            restriction = Req.J.m("url", url, "code", code, "info", remark);
        }
    }

    /** Makes accounts agents (by their codes; userType "10", which the agent centre needs), now or when they register. */
    public void makeAgents(String... userCodes) {
        synchronized (store) {
            for (String code : userCodes) {
                store.agents.add(code.trim().toLowerCase());
                Store.User u = store.userByCode(code.trim());
                if (u != null) u.userType = "10";
            }
        }
    }

    /** Sets a key of the site's system config (sysDict/querySystemConfig), e.g. a switch to "0". */
    public void configure(String key, String value) {
        synchronized (store) {
            store.config.put(key, value);
        }
    }

    /** The app build getLatestVersion offers (from -Dstub.latestBuild, default 1, the app's own): above 1 it is a newer one to download. */
    volatile int latestBuild = Integer.getInteger("stub.latestBuild", 1);

    /** Offers a newer build (above 1) through app/getLatestVersion, with its file served at /files/app-N.apk. */
    public void offerBuild(int build) {
        latestBuild = build;
    }

    /** Stops the draw clock (as a clock that lags far behind): periods then turn only when a request comes after their end. */
    public void stopClock() {
        store.stopClock();
    }

    public void stop() {
        store.stopClock();
        http.stop(0);
        pool.shutdownNow();
    }

    /** Args: [port] [key]; the key may also come from -Dstub.encryptKey. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8900;
        String key = args.length > 1 ? args[1] : System.getProperty("stub.encryptKey");
        if (key == null || key.isEmpty()) {
            System.err.println("usage: StubServer [port] <encryptKey>   (or -Dstub.encryptKey=...)");
            System.exit(2);
        }
        StubServer s = start(port, key);
        System.out.println("Stand-in backend on " + s.baseUrl());
    }

    // ---- HTTP --------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String raw = new String(bytes, StandardCharsets.UTF_8);
        RAW.set(bytes);
        try {
            if (path.startsWith("/files/")) {   // an uploaded file (cms/qiniuUpload)
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(7));
                }
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                try (OutputStream os = ex.getResponseBody()) {
                    if (file != null) os.write(file);
                }
                return;
            }
            if (path.startsWith("/game/play")) {   // the page a game launch opens
                byte[] page = ("<html><body><h3>Stand-in game</h3><p>" + ex.getRequestURI().getQuery()
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                ex.sendResponseHeaders(200, page.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(page);
                }
                return;
            }
            if (path.startsWith("/tools/")) {   // a chat tool's page (chat/getLotChatVideoList)
                String html;
                synchronized (store) {
                    html = ChatRoutes.toolPage(store, path.substring(7));
                }
                byte[] page = (html == null ? "" : html).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                ex.sendResponseHeaders(html == null ? 404 : 200, html == null ? -1 : page.length);
                try (OutputStream os = ex.getResponseBody()) {
                    if (html != null) os.write(page);
                }
                return;
            }
            if (path.startsWith("/im/")) {
                reply(ex, GSON.toJson(imAnswer(path.substring(4), raw)));
                return;
            }
            JsonObject body = parse(raw);
            boolean enc = false;
            if (body.size() == 1 && body.has("body") && body.get("body").isJsonPrimitive()) {
                String plain = AesUtils.decrypt(key, body.get("body").getAsString());
                if (plain != null) {
                    enc = true;
                    body = parse(plain);
                } else {
                    System.err.println("[stub-server] could not decrypt the body of " + path + " (same key as the app?)");
                }
            }
            Map<String, Object> inner = answer(path, body, ex);
            if (Integer.valueOf(207).equals(inner.get("code"))) {   // account disabled: the outer answer itself
                reply(ex, GSON.toJson(inner));
                return;
            }
            String data = GSON.toJson(inner);
            if (enc) data = GSON.toJson(Map.of("body", AesUtils.encrypt(key, data)));
            reply(ex, GSON.toJson(Map.of("code", 200, "data", data)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    /** The raw body of the request this thread is serving. */
    private static final ThreadLocal<byte[]> RAW = new ThreadLocal<>();

    /** The content of the first file part of this thread's multipart/form-data request, or null. */
    static byte[] filePart(String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(RAW.get(), StandardCharsets.ISO_8859_1);   // one char per byte
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static JsonObject parse(String raw) {
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();   // empty, multipart or not JSON
        }
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> imAnswer(String op, String raw) {
        try {
            return Req.J.m("code", 0, "msg", "ok", "data", im.handle(op, parse(raw)));
        } catch (Req.Refused r) {
            return Req.J.m("code", r.code, "msg", r.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Req.J.m("code", 1, "msg", "interrupted");
        }
    }

    /** Finds the route, identifies the caller and runs the handler under the store's lock, after turning the periods whose end has passed. */
    private Map<String, Object> answer(String path, JsonObject body, HttpExchange ex) {
        String route = routeOf(path);
        Route r = route == null ? null : routes.get(route);
        if (r == null) {
            System.err.println("[stub-server] not served: " + path);
            return Req.J.m("code", 1, "msg", "Not served by the stand-in: " + path);
        }
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        store.tick();   // the clock ticks every 500 ms: no answer gives a period that has ended as the current one
        synchronized (store) {
            String token = headers.get("token");
            Store.User user = null;
            if (token != null && !token.isEmpty()) {
                String id = store.sessions.get(token);
                if (id == null) return Req.J.m("code", 110, "msg", "Your session has ended, please log in again");
                user = store.users.get(id);
            } else if (headers.get("userid") != null && !headers.get("userid").isEmpty()) {
                user = store.sessionUserById(headers.get("userid"));
                if (user == null && store.users.containsKey(headers.get("userid"))) return Req.J.m("code", 110, "msg", "Your session has ended, please log in again");
                if (user != null) {
                    for (Map.Entry<String, String> e : store.sessions.entrySet()) {
                        if (e.getValue().equals(user.userId)) token = e.getKey();
                    }
                }
            }
            if (restriction != null) return Req.J.m("code", 303, "msg", "Visits restricted", "data", restriction);
            if (user != null && disabled.contains(user.userCode)) return Req.J.m("code", 207, "message", "Account disabled");
            try {
                Object data = r.run(new Req(route, body, headers, store, user, token));
                return Req.J.m("code", 0, "msg", "success", "data", data);
            } catch (Req.Refused e) {
                return Req.J.m("code", e.code, "msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return Req.J.m("code", 1, "msg", "Stand-in error: " + e);
            }
        }
    }

    /** "user/login" for /x/api/v2/user/login, "game/x" for /x/party/v2/game/x, "app/getApiLine"... */
    static String routeOf(String path) {
        for (String mark : List.of("/api/v2/", "/party/v2/", "/api/app/")) {
            int i = path.indexOf(mark);
            if (i >= 0) {
                String rest = path.substring(i + mark.length());
                return mark.equals("/api/app/") ? "app/" + rest : rest;
            }
        }
        return null;
    }
}
