package com.alpha.tg050201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CaptchaHelper;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Drives the app under Robolectric as a person would: starts screens (and follows the screens they start),
 * runs the services they start, taps views by id name or text, types, reads the visible text and writes screenshots.
 * Screens live as on Android: a new screen pauses and stops the one beneath (its windows hide), a finished screen
 * is paused, stopped and destroyed, its result goes to the screen that started it for one, and the screen beneath resumes.
 */
public class AppDriver {
    private final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Set<Activity> paused = new HashSet<>();
    private final Set<Activity> stopped = new HashSet<>();
    /** A screen started for a result -> the screen that started it and the intent it used. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private int shots;

    /** Starts the launcher activity, as the home screen does. */
    public Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    public Activity start(Intent intent) {
        return start(intent, null);
    }

    private Activity start(Intent intent, Activity caller) {
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (cls == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity for " + intent);
            cls = info.activityInfo.name;
        }
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
            // A new task replaces the old: its top screen pauses, and its screens finish (they go once the new one is up).
            Activity top = current();
            if (top != null && paused.add(top)) controllers.get(top).pause();
            for (Activity old : stack) ReflectionHelpers.setField(old, "mFinished", true);
        }
        try {
            Activity opened = open(Class.forName(cls).asSubclass(Activity.class), intent);
            if (caller != null) callers.put(opened, new Object[] {caller, intent});
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle(300);
        return current();
    }

    /** Opens a screen as the app would, without running the looper; close() destroys it. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        Activity below = current();
        if (below != null && paused.add(below)) controllers.get(below).pause();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        stack.add(controller.get());
        controllers.put(controller.get(), controller);
        // The screen beneath stays started (and seen) only under a see-through or floating one.
        if (below != null && !below.isFinishing() && !translucent(controller.get()) && stopped.add(below)) {
            controllers.get(below).stop();
            below.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        return controller.get();
    }

    private static boolean translucent(Activity screen) {
        TypedArray a = screen.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /** Takes down the screens that finished, as Android does: paused; the one beneath comes back, gets the result and resumes; then stopped and destroyed. */
    private void takeDownFinished() {
        for (Activity done : new ArrayList<>(stack)) {
            if (!done.isFinishing()) continue;
            stack.remove(done);
            ActivityController<? extends Activity> controller = controllers.remove(done);
            Object[] caller = callers.remove(done);
            if (controller == null) continue;
            if (paused.add(done)) controller.pause();
            Activity top = current();
            if (top != null && stopped.remove(top)) {
                top.getWindow().getDecorView().setVisibility(View.VISIBLE);
                controllers.get(top).restart();
            }
            if (caller != null && !((Activity) caller[0]).isDestroyed()) {
                ShadowActivity shadow = shadowOf(done);
                shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadow.getResultCode(), shadow.getResultIntent());
            }
            if (top != null && paused.remove(top)) controllers.get(top).resume();
            take(controller, !stopped.remove(done));
            paused.remove(done);
        }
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
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity screen = stack.get(i);
            ActivityController<? extends Activity> controller = controllers.remove(screen);
            if (controller == null) continue;
            if (!paused.contains(screen)) controller.pause();
            take(controller, !stopped.contains(screen));
        }
        controllers.values().forEach(AppDriver::close);
        controllers.clear();
        stack.clear();
        paused.clear();
        stopped.clear();
        callers.clear();
    }

    /** A paused screen goes: its window is removed, it is stopped (unless it already is) and destroyed. */
    private static void take(ActivityController<? extends Activity> controller, boolean stop) {
        Activity screen = controller.get();
        View decor = screen.getWindow().peekDecorView();
        if (decor != null && decor.isAttachedToWindow()) screen.getWindowManager().removeViewImmediate(decor);
        try {
            if (stop) controller.stop();
            controller.destroy();
        } catch (RuntimeException e) {
            // a screen the app had already taken down
        }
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
        takeDownFinished();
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
        if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) allow(next);
        else if (next != null && (next.getComponent() != null || RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) != null)) {
            Activity caller = current();
            ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
            boolean wantsResult = forResult != null && forResult.intent == next && forResult.requestCode >= 0;
            if (forResult != null && forResult.intent == next) shadowOf(caller).getNextStartedActivityForResult();
            start(next, wantsResult ? caller : null);
        }
    }

    /** Answers the system's permission dialog as a person tapping Allow: granted, and the screen that asked (paused under the dialog) gets the result. */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        for (Activity asker : new ArrayList<>(stack)) {
            if (!ReflectionHelpers.<Boolean>getField(asker, "mHasCurrentPermissionsRequest")) continue;
            ShadowActivity.IntentForResult forResult = shadowOf(asker).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent == request) shadowOf(asker).getNextStartedActivityForResult();
            boolean resumed = paused.add(asker);
            if (resumed) controllers.get(asker).pause();
            shadowOf(asker).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));   // all PERMISSION_GRANTED
            if (resumed && paused.remove(asker)) controllers.get(asker).resume();
        }
    }

    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) return stack.get(i);
        }
        return null;
    }

    /** The root views of all windows (activities, dialogs, popups), the newest last. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            Activity owner = owner(root);   // a dialog's or popup's screen: its windows hide while it is stopped
            if (root != null && root.isShown() && (owner == null || !owner.isDestroyed() && !stopped.contains(owner))) roots.add(root);
        }
        return roots;
    }

    private static Activity owner(View root) {
        if (root == null) return null;
        Context c = root.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** A shown view whose id name or text is the given one (for a text, its clickable holder), searched from the newest window. */
    public View find(String idOrText) {
        return find(idOrText, true);
    }

    private View find(String idOrText, boolean holder) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), idOrText, holder, found);
            for (View v : found) {
                if (v.getGlobalVisibleRect(new Rect())) return v;   // the one a person sees, where several are shown (pages beside the screen)
            }
            if (!found.isEmpty()) return found.get(0);
        }
        throw new AssertionError("no view '" + idOrText + "' in:\n" + text() + "(screens: " + stack + ", stopped: " + stopped + ")");
    }

    private void find(View v, String key, boolean holder, List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && key.equals(idName(v))) found.add(v);
        else if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) found.add(holder ? clickable(v) : v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, holder, found);
        }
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

    /** Touches the view with that id name or text at its centre (scrolled into its window first), as a finger does. */
    public void tap(String idOrText) {
        touch(find(idOrText, false));
        settle(500);
    }

    /** A touch (down, then up) at the centre of the view's seen part, dispatched through its window's root: the view that gets it there reacts. */
    public void touch(View v) {
        press(v, 50);
    }

    /** A finger held on the view's seen centre past the long-press time, then lifted. */
    public void longPress(View v) {
        press(v, android.view.ViewConfiguration.getLongPressTimeout() + 100);
    }

    private void press(View v, long holdMillis) {
        View root = v.getRootView();
        // A person taps what the screen shows once it is still: frames are drawn (no frames are drawn here
        // otherwise), so slides and scrolls that run while drawing (a drawer opening) end first.
        frames(root);
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen)) {   // scrolled away: scrolled into its window first
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!v.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            // No finger reaches it (an empty placeholder, or clipped or out of its window).
            StringBuilder in = new StringBuilder();
            for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) in.append("\n  in ").append(p);
            throw new AssertionError("tap: " + v + " has no area on the screen: no finger reaches it" + in);
        }
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        MotionEvent up = MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
    }

    /** A finger drags the view down by half its height and lets go; frames are drawn (the main thread's queue is not run) until the refresh spinner has settled. */
    public static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        int x = v.getWidth() / 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= v.getHeight() / 2; y += 20) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, v.getHeight() / 2, 0));
        Object attachInfo = ReflectionHelpers.getField(v, "mAttachInfo");
        for (int i = 0; i < 3; i++) {   // the spinner's slide starts on the first frame and ends by the last
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", t + i * 1000L);
            android.graphics.Picture frame = new android.graphics.Picture();
            v.draw(frame.beginRecording(v.getWidth(), v.getHeight()));
            frame.endRecording();
        }
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    /** Registers the account on the register screen shown (password secret12, the captcha it shows, the agreement ticked). */
    public void register(String code) {
        type("edit_register_username", code);
        type("edit_register_password", "secret12");
        type("edit_register_password_confirm", "secret12");
        typeCaptcha("edit_register_verify_code");
        tap("checkbox_register_agreement");
        Activity screen = current();
        tap("btn_register");
        // The screen closes once the account is made; a refused one stays open, and its toast shows in the failure.
        for (long end = System.currentTimeMillis() + 15000; !screen.isFinishing() && System.currentTimeMillis() < end; ) settle(300);
        assertTrue("not registered: " + text(), screen.isFinishing());
        settle(1000);
    }

    /** Types the captcha the screen shows (the code drawn on its captcha picture). */
    public void typeCaptcha(String id) {
        type(id, CaptchaHelper.getInstance().getCode());
    }

    /** Presses the keyboard's action key (the field's own: search, go, done, ...) in that field. */
    public void enter(String id) {
        TextView field = (TextView) find(id);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        settle(500);
    }

    /** Presses Back: the key goes to the newest window that takes keys (a shown dialog before its screen), as on Android. */
    public void back() {
        View window = null;
        for (View root : roots()) {
            if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) window = root;
        }
        long time = SystemClock.uptimeMillis();
        if (window != null) {
            window.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            window.dispatchKeyEvent(new KeyEvent(time, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        }
        settle(300);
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

    /** Draws the window's frames for 400 ms as its screen does, so fades and slides that run while drawing end. */
    private static void frames(View root) {
        android.graphics.Picture frame = new android.graphics.Picture();
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The frame's time, as Android's ViewRootImpl sets it before each draw: view animations run on it.
            if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(frame.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
            frame.endRecording();
        }
    }

    /** Draws the newest window to dir/NN-Name.png and returns the file. */
    public File screenshot(String dir) throws Exception {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        frames(root);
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
