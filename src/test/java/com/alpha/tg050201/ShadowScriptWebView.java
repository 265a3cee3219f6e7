/*
 * Each load call parses the HTML on the calling thread, collecting onclick handlers and script
 * sources, then queues one task that builds a new Rhino global, binds a copy of the interface
 * objects and runs the scripts. Every script task, including those for run, click, idle and
 * evaluateJavascript, goes through the one static submit queue, so tasks run strictly in the order
 * they were asked for. The scope field is replaced by each load task and read by later eval tasks,
 * while handlers is swapped at once on the calling thread. Results reach the app's callbacks only
 * through posts to the main looper, so they arrive when that looper runs its queue.
 */
package com.alpha.tg050201;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's WebView stand-in (test scope; registered in robolectric.properties for the tests and the start
 * command): Robolectric's WebView runs no script, this one runs a page's scripts on Mozilla Rhino. A page loaded
 * with loadDataWithBaseURL/loadData/loadUrl (an asset page) gets a fresh global scope, runs its inline scripts
 * and those its script tags load from the app's assets (file:///android_asset/...), in order, then the client
 * hears onPageFinished. loadUrl("javascript:...") and evaluateJavascript run in the current page. The objects
 * added with addJavascriptInterface are bound at each page load under their names (and on window), with their
 * @JavascriptInterface methods only, called by name and argument count as Android does: on a background thread
 * with a looper ("JavaBridge", one for all pages), so the app posts the results itself. No DOM: a page's inline onclick handlers are kept by
 * their element's text (or id), and click(text) runs one, as a tap on that element does.
 */
@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {

    /**
     * Group 1 holds the tag's attributes and group 2 its body; the lazy match with DOTALL spans
     * lines and stops at the first closing tag.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script([^>]*)>(.*?)</script\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern SRC = Pattern.compile("\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the tag name, which the backreference reuses so the match ends at that element's
     * closing tag; group 3 or 4 holds the double- or single-quoted handler, groups 2 and 5 the
     * other attributes, and group 6 the inner HTML.
     */
    private static final Pattern ONCLICK = Pattern.compile("<(\\w+)([^>]*?)\\sonclick\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')([^>]*)>(.*?)</\\1\\s*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern ID = Pattern.compile("\\sid\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final String ASSETS = "file:///android_asset/";

    @RealObject
    private WebView web;
    /**
     * Insertion-ordered by name, and a second object under the same name replaces the first; each
     * load binds a copy, so changes reach only the next page.
     */
    private final Map<String, Object> bridges = new LinkedHashMap<>();
    private final List<String> urls = Collections.synchronizedList(new ArrayList<>());
    /** The pages' thread: one task at a time, in the order the app asked; started again if the host quit it. */
    private static HandlerThread bridgeThread;
    private static Handler bridge;
    /**
     * Written by load tasks on the bridge thread and read by eval tasks; it stays null until a
     * page task or the first eval creates a global.
     */
    private volatile ScriptableObject scope;
    /**
     * Replaced whole by load rather than edited, so a map returned earlier by handlers() keeps the
     * old page's entries.
     */
    private volatile Map<String, String> handlers = new LinkedHashMap<>();

    /**
     * Synchronized so two callers can't both start a thread; post returns false once the looper
     * has quit, and the loop then starts a new thread and retries. An exception thrown by the task
     * is kept in the future and surfaces only through get.
     */
    private static synchronized <T> Future<T> submit(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        while (bridge == null || !bridge.post(future)) {   // none yet, or its looper was quit
            bridgeThread = new HandlerThread("JavaBridge");
            bridgeThread.setDaemon(true);
            bridgeThread.start();
            bridge = new Handler(bridgeThread.getLooper());
        }
        return future;
    }

    private static Future<Object> submit(Runnable task) {
        return submit(() -> {
            task.run();
            return null;
        });
    }

    /**
     * Works for any WebView created while this class is the registered implementation for WebView.
     */
    public static ShadowScriptWebView of(WebView web) {
        return Shadow.extract(web);
    }

    /** The newest WebView shown in these windows (searched from the newest), or null. */
    public static WebView newest(List<View> roots) {
        // Walks from the last root, so a window added later, such as a dialog over the activity,
        // is found first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            WebView found = find(roots.get(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first from the last child, which is drawn on top; isShown is false when the view or
     * any ancestor isn't visible, so hidden subtrees are skipped whole.
     */
    private static WebView find(View v) {
        if (!v.isShown()) return null;
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                WebView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        // The base implementation still records the object, so its own queries see it.
        super.addJavascriptInterface(object, name);
        bridges.put(name, object);
    }

    @Override
    @Implementation
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        bridges.remove(name);
    }

    @Override
    @Implementation
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        // Every URL is recorded before dispatch, null included.
        super.loadUrl(url, headers);
        urls.add(url);
        // A javascript: URL runs in the current scope, so it creates no page, leaves the handlers
        // as they are and brings no onPageFinished.
        if (url != null && url.startsWith("javascript:")) {
            submit(() -> eval(url.substring("javascript:".length()), url));
        } else if (url != null && url.startsWith(ASSETS)) {
            String html = asset(url.substring(ASSETS.length()));
            load(url, html == null ? "" : html, url);
        } else {
            // Any other URL, or null, loads an empty page: the previous page's globals and
            // handlers are dropped.
            load(url, "", url);
        }
    }

    @Override
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        urls.add(baseUrl == null ? "about:blank" : baseUrl);
        // The base URL resolves relative script sources, and the history URL is what
        // onPageFinished reports.
        load(baseUrl, data == null ? "" : data, historyUrl == null ? "about:blank" : historyUrl);
    }

    @Override
    @Implementation
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        urls.add("about:blank");
        // With no base URL, relative script sources stay unresolved and are skipped; only absolute
        // asset URLs load.
        load(null, data == null ? "" : data, "about:blank");
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        submit(() -> {
            String json = eval(script, "evaluateJavascript");
            // The callback runs on the main looper and gets "null" when the script failed or had
            // no value.
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(json));
        });
    }

    /** Every URL loaded, "javascript:" calls included, in order (the last is getLastLoadedUrl's). */
    public List<String> urls() {
        // The lock is needed because copying iterates the list, and a synchronized list doesn't
        // lock iteration by itself.
        synchronized (urls) {
            return new ArrayList<>(urls);
        }
    }

    /** The current page's inline onclick handlers: element text (and id) to its code. */
    public Map<String, String> handlers() {
        return handlers;
    }

    /** Runs a script in the current page, as loadUrl("javascript:...") does, and waits for it: its value as JSON. */
    public String run(String script) throws Exception {
        // Script errors don't throw here, since eval prints them and returns "null"; get throws
        // TimeoutException after 20 seconds and ExecutionException if the task itself fails.
        return submit(() -> eval(script, "run")).get(20, TimeUnit.SECONDS);
    }

    /** Runs the onclick handler of the page's element with this text or id, as a tap on it does. */
    public String click(String textOrId) throws Exception {
        String code = handlers.get(textOrId);
        // A missing key fails the test and lists the keys the page does have.
        if (code == null) throw new AssertionError("no handler for '" + textOrId + "' in the page: " + handlers);
        return run(code);
    }

    /** Waits until the page has run everything asked of it so far. */
    public void idle() throws Exception {
        // Because the queue runs one task at a time in order, this empty task finishes only after
        // every earlier one; posts those tasks made to the main looper may still be waiting.
        submit(() -> { }).get(20, TimeUnit.SECONDS);
    }

    /** Reads the page's scripts (inline and from assets) and handlers now; runs them on the page's thread. */
    private void load(String baseUrl, String html, String url) {
        Map<String, String> found = new LinkedHashMap<>();
        Matcher click = ONCLICK.matcher(html);
        while (click.find()) {
            // Entities in the attribute are decoded, so onclick="go(&quot;a&quot;)" runs go("a").
            String code = unescape(click.group(3) != null ? click.group(3) : click.group(4));
            // Inner tags are stripped, so "<b>Save</b> " gives the key "Save"; an element with no
            // text is keyed by its id alone, and a later element with the same key overwrites an
            // earlier one.
            String text = click.group(6).replaceAll("<[^>]*>", "").trim();
            if (!text.isEmpty()) found.put(unescape(text), code);
            Matcher id = ID.matcher(click.group(2) + " " + click.group(5));
            if (id.find()) found.put(id.group(1), code);
        }
        List<String[]> scripts = new ArrayList<>();
        Matcher script = SCRIPT.matcher(html);
        while (script.find()) {
            Matcher src = SRC.matcher(script.group(1));
            if (!src.find()) {
                scripts.add(new String[]{url + " (inline)", script.group(2)});
                continue;
            }
            String ref = src.group(1);
            if (baseUrl != null && !ref.contains(":")) ref = URI.create(baseUrl).resolve(ref).toString();
            // Only asset URLs are read; a missing or non-asset source is reported and skipped
            // while the remaining scripts still run.
            String text = ref.startsWith(ASSETS) ? asset(ref.substring(ASSETS.length())) : null;
            if (text == null) System.err.println("[webview] script not loaded: " + ref);
            else scripts.add(new String[]{ref, text});
        }
        // Copied on the calling thread so interface changes made after this call don't affect this
        // page.
        Map<String, Object> bound = new LinkedHashMap<>(bridges);
        handlers = found;
        submit(() -> {
            Context cx = enter();
            try {
                ScriptableObject global = cx.initStandardObjects();
                // Aliasing window to the global lets window.x and plain x name the same variable,
                // interfaces included.
                ScriptableObject.putProperty(global, "window", global);
                for (Map.Entry<String, Object> b : bound.entrySet()) {
                    ScriptableObject.putProperty(global, b.getKey(), bridge(global, b.getValue()));
                }
                scope = global;
                for (String[] s : scripts) {
                    try {
                        // All scripts share one global, so later scripts see earlier definitions;
                        // each has its own try, so one failure, reported by its source name,
                        // doesn't stop the rest.
                        cx.evaluateString(global, s[1], s[0], 1, null);
                    } catch (RuntimeException e) {
                        System.err.println("[webview] " + s[0] + ": " + e.getMessage());
                    }
                }
            } finally {
                // Every enter is paired with an exit in finally, since Rhino keeps the entered
                // context per thread.
                Context.exit();
            }
            WebViewClient client = getWebViewClient();
            // Posted only after all scripts have run, with the history URL or the loaded URL.
            if (client != null) new Handler(Looper.getMainLooper()).post(() -> client.onPageFinished(web, url));
        });
    }

    /** Evaluates on the page's thread; its value as JSON ("null" for none, or after an error, which is printed). */
    private String eval(String script, String name) {
        Context cx = enter();
        try {
            // Without a loaded page the global is bare: no window alias and no interfaces.
            if (scope == null) scope = cx.initStandardObjects();   // about:blank
            Object value = cx.evaluateString(scope, script, name, 1, null);
            // For example "1+1" gives "2" and "'a'" gives "\"a\""; a function, which stringify
            // leaves undefined, gives "null".
            if (value == null || value instanceof Undefined) return "null";
            Object json = NativeJSON.stringify(cx, scope, value, null, null);
            return json instanceof String ? (String) json : "null";
        } catch (RuntimeException e) {
            System.err.println("[webview] " + name + ": " + e.getMessage());
            return "null";
        } finally {
            Context.exit();
        }
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);   // interpreted: no classes generated inside the sandbox
        // Scripts are parsed at Rhino's ES6 language level.
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    /** A script object whose functions are the target's @JavascriptInterface methods. */
    private static Scriptable bridge(ScriptableObject global, Object target) {
        NativeObject object = new NativeObject();
        object.setParentScope(global);
        // The parent scope and prototype give the object the usual Object methods and let its
        // functions be found from the page.
        object.setPrototype(ScriptableObject.getObjectPrototype(global));
        Map<String, List<Method>> methods = new LinkedHashMap<>();
        for (Method m : target.getClass().getMethods()) {
            // getMethods yields only public methods, inherited ones included; methods are grouped
            // by name so overloads share one script function.
            if (m.isAnnotationPresent(JavascriptInterface.class)) methods.computeIfAbsent(m.getName(), k -> new ArrayList<>()).add(m);
        }
        for (Map.Entry<String, List<Method>> e : methods.entrySet()) {
            object.put(e.getKey(), object, new BaseFunction(global, ScriptableObject.getFunctionPrototype(global)) {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    for (Method m : e.getValue()) {
                        // Overloads are told apart only by argument count; the first with a
                        // matching count is called.
                        if (m.getParameterCount() == args.length) return invoke(cx, scope, target, m, args);
                    }
                    // reportRuntimeError raises a script error, which the page can catch.
                    throw Context.reportRuntimeError("Method not found: " + e.getKey() + " with " + args.length + " arguments");
                }
            });
        }
        return object;
    }

    private static Object invoke(Context cx, Scriptable scope, Object target, Method m, Object[] args) {
        Class<?>[] types = m.getParameterTypes();
        Object[] values = new Object[args.length];
        // The counts already match, so each argument has a parameter type.
        for (int i = 0; i < args.length; i++) values[i] = toJava(args[i], types[i]);
        try {
            m.setAccessible(true);   // the app's bridge classes are private inner classes
            Object result = m.invoke(target, values);
            // A null or void result becomes undefined; any other value is wrapped for the script
            // by javaToJS.
            return result == null ? Undefined.instance : Context.javaToJS(result, scope);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            // The app's exception is printed, then becomes a script error, which eval reports and
            // turns into "null" if the page doesn't catch it.
            throw Context.reportRuntimeError("Java exception was raised during method invocation: " + e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object toJava(Object value, Class<?> type) {
        boolean none = value == null || value instanceof Undefined;
        if (type == String.class) return none ? null : Context.toString(value);
        // A missing or undefined argument becomes the type's default (null, 0 or false); the casts
        // truncate, so 2.7 passed to an int parameter arrives as 2.
        if (type == int.class || type == Integer.class) return none ? 0 : (int) Context.toNumber(value);
        if (type == long.class || type == Long.class) return none ? 0L : (long) Context.toNumber(value);
        if (type == double.class || type == Double.class) return none ? 0d : Context.toNumber(value);
        if (type == float.class || type == Float.class) return none ? 0f : (float) Context.toNumber(value);
        if (type == boolean.class || type == Boolean.class) return !none && Context.toBoolean(value);
        return none ? null : Context.jsToJava(value, type);
    }

    private static String asset(String path) {
        // Any failure, a missing file included, returns null; the bytes are decoded as UTF-8.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String unescape(String attribute) {
        // "&amp;" is replaced last, so "&amp;quot;" becomes the text "&quot;" and not a quote.
        return attribute.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
