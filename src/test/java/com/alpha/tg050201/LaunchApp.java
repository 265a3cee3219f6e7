/*
 * Runs the app against a local stub server and drives it from a scripted list of steps, for manual
 * exploration rather than assertions. launch() starts the server on the port in the app's built-in
 * base URL, launches the app through AppDriver and then, for each step, calls run(), lets the UI
 * settle and calls show() to print the screen, any page buttons, a new toast and a screenshot
 * path. startBackend and intentFor are also called from other tests, so they must keep working
 * without launch(). The server is always stopped in a finally block, even when a step throws.
 */
package com.alpha.tg050201;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.rong.imkit.RongIM;
import stubserver.StubServer;

/**
 * The start command (see README): starts the backend stand-in on the port of the app's base-URL setting,
 * points the app at it, launches the launcher and runs the steps of -Dapp.steps, separated by ";":
 * open:Activity[?key=value&...] (values "int:N", "bool:B" or text), tap:idOrText, longpress:idOrText, type:id=text,
 * enter:id, captcha:id, sms:id=phone, device:id (the phone's device id from now on), back, wait:ms, js:expression (run in the newest shown page, as a tap on its
 * button does). After each step it prints the visible text (and the page's buttons) and writes a PNG to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /** Starts the stand-in on a free port and makes the app's API client and IM layer use it (the App has set them up). */
    static StubServer startBackend() throws Exception {
        return startBackend(0);
    }

    /**
     * The device id is set before the server starts, and the server's base URL is then given to
     * AppConfig, ApiClient and RongIM in turn; a layer left out would keep calling the old
     * address.
     */
    static StubServer startBackend(int port) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");   // the device id header
        // The server gets the value the app stores under ENCRYPT_KEY, so both sides use the same
        // key.
        StubServer server = StubServer.start(port, AppConfig.ENCRYPT_KEY.get(app));
        AppConfig.baseLink.put(server.baseUrl(), app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
        RongIM.setServerUrl(server.baseUrl());
        return server;
    }

    /** An intent for "Activity[?key=value&...]": a simple or full class name; "int:1", "bool:true" or text. */
    static Intent intentFor(String spec) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The limit of 2 splits only at the first "?", so a "?" inside a value stays part of that
        // value.
        String[] parts = spec.split("\\?", 2);
        String name = parts[0];
        // Scans the activities the package declares: "BettingActivity" is replaced by the declared
        // name ending in ".BettingActivity"; if several match, the last one wins, and with no
        // match the name is used as given.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) name = info.name;
        }
        Intent intent = new Intent().setComponent(new ComponentName(app, name));
        if (parts.length > 1) {
            // Each pair is split at its first "=" only; a key with no "=" gets the empty string.
            // For example "id=int:3" stores the int 3, while "id=3" stores the text "3"; a bad
            // number after "int:" throws NumberFormatException.
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                if (value.startsWith("int:")) intent.putExtra(kv[0], Integer.parseInt(value.substring(4)));
                else if (value.startsWith("bool:")) intent.putExtra(kv[0], Boolean.parseBoolean(value.substring(5)));
                else intent.putExtra(kv[0], value);
            }
        }
        return intent;
    }

    static void run(AppDriver driver, StubServer server, String step) throws Exception {
        // The argument is everything after the first colon, so "js:a:b" passes "a:b" and a bare
        // "back" gets "".
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        // Steps are told apart by prefix in this order. A type: or sms: step needs an "=" in its
        // argument, because substring(0, -1) would throw without one.
        if (step.startsWith("open:")) driver.start(intentFor(arg));
        else if (step.startsWith("tap:")) driver.tap(arg);
        else if (step.startsWith("longpress:")) {
            // The press target is looked up first, then half a second is given for any menu it
            // opens before the usual settle in launch().
            driver.longPress(driver.find(arg));
            driver.settle(500);
        } else if (step.startsWith("device:")) Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, arg);
        else if (step.startsWith("type:")) driver.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        else if (step.startsWith("enter:")) driver.enter(arg);
        else if (step.startsWith("captcha:")) driver.typeCaptcha(arg);
        else if (step.startsWith("sms:")) driver.type(arg.substring(0, arg.indexOf('=')), server.lastSms(arg.substring(arg.indexOf('=') + 1)));
        else if (step.equals("back")) driver.back();
        else if (step.startsWith("wait:")) driver.settle(Long.parseLong(arg));
        else if (step.startsWith("js:")) System.out.println("js -> " + ShadowScriptWebView.of(page(driver)).run(arg));
        else throw new IllegalArgumentException("unknown step: " + step);
    }

    /**
     * Fails with the visible screen text, so a js: step made while no page is shown explains what
     * was on screen.
     */
    private static android.webkit.WebView page(AppDriver driver) {
        android.webkit.WebView page = ShadowScriptWebView.newest(driver.roots());
        if (page == null) throw new AssertionError("no page shown in:\n" + driver.text());
        return page;
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Using the port from the default_base_url resource means the app's built-in URL already
        // reaches the server.
        StubServer server = startBackend(Uri.parse(app.getString(R.string.default_base_url)).getPort());
        try {
            AppDriver driver = new AppDriver();
            driver.launch();
            // The 1500 ms settle after launch gives the start screen time to finish its first
            // loads before it is printed.
            driver.settle(1500);
            show(driver, "launch");
            // With no app.steps property the split yields a single empty step, which the blank
            // check below skips.
            for (String step : System.getProperty("app.steps", "").split(";")) {
                if (step.trim().isEmpty()) continue;
                run(driver, server, step.trim());
                // Each step gets 800 ms to settle before show() prints its result.
                driver.settle(800);
                show(driver, step.trim());
            }
        } finally {
            // The server is stopped even when a step or show() throws.
            server.stop();
        }
    }

    /**
     * Holds the toast text printed last; the latest toast stays reported until another appears, so
     * comparing with it prints each toast only once.
     */
    private static String lastToast;

    private static void show(AppDriver driver, String step) throws Exception {
        Activity current = driver.current();
        System.out.println("== " + step + " -> " + (current == null ? "(no screen)" : current.getClass().getSimpleName()));
        System.out.print(driver.text());
        android.webkit.WebView page = ShadowScriptWebView.newest(driver.roots());
        // Every handler the page registered is printed as button text and its code, in the form a
        // later js: step can repeat.
        if (page != null) ShadowScriptWebView.of(page).handlers().forEach((text, code) -> System.out.println("[page button] " + text + " -> js:" + code));
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("(toast) " + toast);
        lastToast = toast;
        // The screenshot folder can be changed with -Dscreenshots.dir; the line shows the path the
        // driver returns.
        System.out.println("-- " + driver.screenshot(System.getProperty("screenshots.dir", "target/screenshots")));
    }
}
