package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One decoded request: its route, JSON body, headers and the caller's user (if any). */
final class Req {

    /** A refused request: becomes the inner envelope {code, msg}. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String route;
    final JsonObject body;
    final Map<String, String> headers;
    final Store store;
    final Store.User user;
    final String token;

    Req(String route, JsonObject body, Map<String, String> headers, Store store, Store.User user, String token) {
        this.route = route;
        this.body = body;
        this.headers = headers;
        this.store = store;
        this.user = user;
        this.token = token;
    }

    static Refused refuse(String msg) {
        return new Refused(1, msg);
    }

    /** The caller's account; refused when the request carries no live session. */
    Store.User user() {
        if (user == null) throw new Refused(1, "Please log in first");
        return user;
    }

    /** First non-empty string among the given body keys (callers name one field several ways). */
    String s(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.isEmpty()) return v;
            }
        }
        return null;
    }

    String s0(String def, String... keys) {
        String v = s(keys);
        return v == null ? def : v;
    }

    double d(double def, String... keys) {
        String v = s(keys);
        try {
            return v == null ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(int def, String... keys) {
        return (int) d(def, keys);
    }

    /** A required string field. */
    String need(String label, String... keys) {
        String v = s(keys);
        if (v == null) throw refuse("Missing " + label);
        return v;
    }

    JsonArray arr(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        }
        return new JsonArray();
    }

    /** One page of a list: 1-based page from current/pageNum/page, size from size/pageSize/num. */
    Map<String, Object> page(String listName, List<?> all) {
        int size = i(20, "size", "pageSize", "rows", "limit");
        if (size < 1) size = 20;   // an unset size (0, as a query with no paging sends) asks for the default page
        int cur = Math.max(1, i(1, "current", "pageNum", "page", "pageNo", "index"));
        int from = Math.min(all.size(), (cur - 1) * size);
        int to = Math.min(all.size(), from + size);
        List<Object> part = new ArrayList<>(all.subList(from, to));
        Map<String, Object> m = J.m("total", all.size(), "current", cur, "size", size,
                "pages", (all.size() + size - 1) / size, "list", part);
        if (listName != null) m.put(listName, part);
        return m;
    }

    /** Small JSON-building helpers. */
    static final class J {
        static Map<String, Object> m(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
            }
            return m;
        }

        static double money(double v) {
            return Math.round(v * 100.0) / 100.0;
        }
    }
}
