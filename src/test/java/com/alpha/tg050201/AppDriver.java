package com.alpha.tg050201;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Drives the app under Robolectric as a person would: starts screens (and follows the screens they start),
 * runs the services they start, taps views by id name or text, types, reads the visible text and writes screenshots.
 */
public class AppDriver {
    private final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private int shots;

    /** Starts the launcher activity, as the home screen does. */
    public Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    public Activity start(Intent intent) {
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (cls == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity for " + intent);
            cls = info.activityInfo.name;
        }
        try {
            open(Class.forName(cls).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle(300);
        return current();
    }

    /** Opens a screen as the app would, without running the looper; close() destroys it. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        stack.add(controller.get());
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Registers a fresh account on the stand-in (its code the prefix and a number; type "09" a demo account) and logs the app in as it. */
    public void signUp(String prefix, String userType) {
        Application app = RuntimeEnvironment.getApplication();
        RegisterRequest request = new RegisterRequest();
        request.setUserCode(prefix + System.nanoTime() % 100000);
        request.setPassword("secret1");
        request.setUserType(userType);
        ActivityHelper.saveLogin(app, ApiClient.getInstance().getService()
                .registerUser(app.getString(R.string.apiBase), new HashMap<>(), request).blockingFirst().getData());
    }

    /** Waits out the first draw of lottery N of a stand-in started at that time, so a period a screen loads stays open. */
    public void afterFirstDraw(long serverStarted, int lottery) {
        settle(untilFirstDraw(serverStarted, lottery));
    }

    /** Milliseconds until the first draw of lottery N of a stand-in started at that time is done ((5+N) s on, at its next half-second tick). */
    public static long untilFirstDraw(long serverStarted, int lottery) {
        return Math.max(0, serverStarted + 6500 + 1000L * lottery - System.currentTimeMillis());
    }

    /** The balance the app saved, once it is the expected one or after 8 s; fails with the last toast and the screen's text. */
    public void assertBalance(String expected) {
        Application app = RuntimeEnvironment.getApplication();
        assertUntil(expected, () -> AppConfig.BALANCE.get(app));
    }

    /** The signed-in user's balance on the stand-in, once it is the expected one or after 8 s; fails as assertBalance does. */
    public void assertServerBalance(double expected) {
        Application app = RuntimeEnvironment.getApplication();
        assertUntil(expected, () -> Math.round(100 * ApiClient.getInstance().getService().balanceAndSign(app.getString(R.string.apiBase),
                RequestHeaders.getUserHeaders(app)).blockingFirst().getData().getBalance()) / 100.0);   // to the cent
    }

    private void assertUntil(Object expected, Supplier<Object> now) {
        Object value = now.get();
        for (int i = 0; i < 32 && !expected.equals(value); i++) {
            settle(250);
            value = now.get();
        }
        assertEquals(ShadowToast.getTextOfLatestToast() + "\n" + text(), expected, value);
    }

    /** Ends a test as leaving the app would: every screen still open is destroyed, so its timers and requests stop. */
    public void close() {
        controllers.values().forEach(AppDriver::close);
        controllers.clear();
        stack.clear();
    }

    /** Takes a screen down as Android does: its window goes, then it is destroyed. */
    public static void close(ActivityController<? extends Activity> controller) {
        Activity screen = controller.get();
        View decor = screen.getWindow().peekDecorView();
        if (decor != null && decor.isAttachedToWindow()) screen.getWindowManager().removeViewImmediate(decor);
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // a screen the app had already taken down
        }
    }

    /** Runs the main looper for about ms milliseconds, letting background requests answer, then follows started screens. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        stack.removeIf(Activity::isFinishing);
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A screen outside the app (the system's permission dialog) is left unanswered.
        if (next != null && (next.getComponent() != null || RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) != null)) start(next);
    }

    public Activity current() {
        stack.removeIf(Activity::isFinishing);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The root views of all windows (activities, dialogs, popups), the newest last. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown()) roots.add(root);
        }
        return roots;
    }

    /** A shown view whose id name or text is the given one, searched from the newest window. */
    public View find(String idOrText) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), idOrText);
            if (v != null) return v;
        }
        throw new AssertionError("no view '" + idOrText + "' in:\n" + text());
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (v.getId() != View.NO_ID && key.equals(idName(v))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return clickable(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p;
        }
        return v;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    public void tap(String idOrText) {
        find(idOrText).performClick();
        settle(500);
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    public void back() {
        Activity a = current();
        if (a != null) a.onBackPressed();
        settle(300);
        // A screen left by back is paused, stopped and destroyed, as Android does.
        if (a != null && a.isFinishing() && controllers.containsKey(a)) controllers.remove(a).pause().stop().destroy();
    }

    /** The visible text of every window, one line per text view. */
    public String text() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) collect(root, sb);
        return sb.toString();
    }

    private void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Draws the newest window to dir/NN-Name.png and returns the file. */
    public File screenshot(String dir) throws Exception {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        new File(dir).mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, current() == null ? "none" : current().getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
