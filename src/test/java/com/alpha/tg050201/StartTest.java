/*
 * Robolectric tests that drive the app's screens against a StubServer started before each test and
 * stopped after it, through one AppDriver. Each test first builds its state: accounts registered
 * or logged in through the app's own ApiClient, values written into AppConfig, and builds offered,
 * accounts disabled or regions restricted on the server. It then starts or launches screens
 * through the driver, taps views named by id or by their text, and gives asynchronous work time
 * with settle. Finally it checks the visible text, the fragment shown, the intents started or the
 * config saved. For the update test the instance also subscribes itself to EventBus, to catch the
 * install event that carries the downloaded file's path.
 */
package com.alpha.tg050201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alpha.book.ui.activity.ContainerActivity;
import com.alpha.book.ui.activity.MainActivityX;
import com.alpha.book.ui.activity.MainTabActivity;
import com.alpha.book.ui.activity.borrow.BorrowActivity;
import com.alpha.book.ui.activity.yubao.YuBaoInfoActivity;
import com.alpha.book.ui.activity.login.LoginTokenActivity;
import com.alpha.book.ui.fragment.chat.ChatTabFragment;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.VisitRestrictionActivity;
import com.alpha.common.ui.activity.forgetPassword.VerifyUserActivity;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.expansion.receiver.MyPushMessageReceiver;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ActivityTracker;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BankFragment;
import com.obrovan.test.ChangeMainTabEvent;
import com.obrovan.test.GameTabFragment;
import com.obrovan.test.HomeFragment;
import com.obrovan.test.HomeFragment3;
import com.obrovan.test.InstallApkEvent;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.PersonalCenterFragment;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RegisterResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.rong.push.PushType;
import io.rong.push.notification.PushNotificationMessage;

import java.io.File;
import java.util.HashMap;

import stubserver.StubServer;

/** The jobs of the start, through the app's screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /**
     * Replaced in lineSwitchMovesLaterRequests by a server on another port, so tearDown always
     * stops whichever server is current.
     */
    private StubServer server;
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, which tearDown
     * closes.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Filled by onInstallApk; the update test polls it until it is non-null or its wait runs out.
     */
    private String apkPath;

    @Before
    public void setUp() throws Exception {
        server = LaunchApp.startBackend();
    }

    @After
    public void tearDown() {
        // The driver's screens are closed first, then the server they talk to is stopped.
        driver.close();
        server.stop();
    }

    @Test
    public void webPageShowsTitleAndUrl() throws Exception {
        Intent intent = LaunchApp.intentFor("CommonWebViewActivity?title=About us&url=" + server.baseUrl() + "page");
        CommonWebViewActivity page = (CommonWebViewActivity) driver.start(intent);
        assertTrue(driver.text().contains("About us"));
        WebView web = page.findViewById(com.alpha.common.IdRes.web_view);
        // Robolectric's ShadowWebView records the last URL given to loadUrl without rendering it,
        // so this checks which address the activity asked for.
        assertEquals(server.baseUrl() + "page", shadowOf(web).getLastLoadedUrl());
    }

    /** The page shown is the app's own asset page (its file read through the app's assets). */
    private void assertAssetPage(String path, String title) throws Exception {
        WebView web = driver.current().findViewById(com.alpha.common.IdRes.web_view);
        assertEquals("file:///android_asset/" + path, shadowOf(web).getLastLoadedUrl());
        // The title is looked for in the asset file itself, because the shadow WebView renders
        // nothing; try-with-resources closes the stream.
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains(title));
        }
    }

    /** Job: the about page (from the settings) and the agreement (from the register form's link) open the asset pages. */
    @Test
    public void assetPagesOpen() throws Exception {
        driver.start(LaunchApp.intentFor("SettingActivity"));
        driver.tap("layout_about_us");
        assertTrue(driver.text().contains("About us"));
        assertAssetPage("html/aboutUs.html", "About us");
        driver.start(LaunchApp.intentFor("RegisterActivity"));
        // The agreement link is a ClickableSpan inside the tip's text, not a view of its own, so
        // the first span is fired directly with the TextView.
        TextView tip = (TextView) driver.find("text_register_agreement_tip");
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        // Gives the page started by the span time to come up before the check, which runs on
        // whatever screen is current.
        driver.settle(300);
        assertAssetPage("html/agreement.html", "User agreement");
    }

    @Test
    public void visitRestrictionShowsLinkAndRemark() throws Exception {
        // url, code and remark travel in the route's query; the remark is expected back as visible
        // text.
        driver.start(LaunchApp.intentFor("VisitRestrictionActivity?url=" + server.baseUrl() + "&code=1&remark=Blocked region"));
        assertTrue(driver.current() instanceof VisitRestrictionActivity);
        assertTrue(driver.text().contains("Blocked region"));
    }

    @Subscribe
    public void onInstallApk(InstallApkEvent event) {
        apkPath = event.getApkPath();
    }

    /** A newer build offered by the stand-in: the main screen offers it (put off here), "check update" on the settings screen
     *  offers it, AppUpdateService downloads its file, and the main screen asks leave to install it. */
    @Test
    public void updateDownloadsFromLoopback() throws Exception {
        server.offerBuild(2);
        EventBus.getDefault().register(this);
        driver.launch();
        // The update prompt comes after the launch's version check; settle waits for it before
        // "Update later" is tapped by its text.
        driver.settle(1000);
        driver.tap("Update later");
        driver.start(LaunchApp.intentFor("SettingActivity"));
        driver.tap("layout_check_update");
        driver.settle(1000);
        driver.tap("Update now");
        // Polls at most 50 times with settle(200) each, stopping early as soon as the download's
        // InstallApkEvent has set apkPath.
        for (int i = 0; i < 50 && apkPath == null; i++) driver.settle(200);
        // Unregistered before the asserts, so a failing assert still leaves the default EventBus
        // without this instance.
        EventBus.getDefault().unregister(this);
        assertTrue(apkPath != null && new File(apkPath).length() > 0);
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(apkPath).toPath())).startsWith("Stand-in build 2"));
        driver.settle(500);
        // Title and message of the permission dialog, joined by a newline, must both appear; the
        // screen text is the failure message.
        assertTrue(driver.text(), driver.text().contains("Allow installing apps\nTo install the update, allow this app to install apps in the settings."));
    }

    @Test
    public void lineSwitchMovesLaterRequests() throws Exception {
        // The line list comes from the app's built-in line address: the stand-in listens there.
        Application app = RuntimeEnvironment.getApplication();
        // The default server is stopped and a new one started on the port of the app's
        // default_base_url, with the key AppConfig holds for the app; reassigning server lets
        // tearDown stop it.
        server.stop();
        server = StubServer.start(Uri.parse(app.getString(StringRes.default_base_url)).getPort(), AppConfig.ENCRYPT_KEY.get(app));
        driver.start(LaunchApp.intentFor("LineSwitchActivity"));
        driver.settle(1500);
        driver.tap("Line 1");
        driver.back();
        assertEquals("http://127.0.0.1:" + server.port(), AppConfig.baseLink.get(RuntimeEnvironment.getApplication()));
    }

    /** An account registered on the stand-in (password "secret12"); logged in too when login is set. */
    private String account(boolean login) {
        Application app = RuntimeEnvironment.getApplication();
        RegisterRequest request = new RegisterRequest();
        // Code from the nanosecond clock mod 100000, so accounts differ between tests; e.g.
        // 1234567891 gives "main67891".
        String code = "main" + System.nanoTime() % 100000;
        request.setUserCode(code);
        // The password goes through PasswordEncryptor before sending, while the login screen later
        // types the plain "secret12".
        request.setPassword(PasswordEncryptor.encrypt("secret12"));
        request.setUserType("01");
        // blockingFirst waits on the test thread for the first reply, so the account exists before
        // any screen opens; getData gives the registered user.
        RegisterResult user = ApiClient.getInstance().getService().registerUser(app.getString(R.string.apiBase), new HashMap<>(), request)
                .blockingFirst().getData();
        // saveLogin stores the user in the app, so screens opened afterwards start logged in;
        // without it only the code is returned, for a login typed on screen.
        if (login) ActivityHelper.saveLogin(app, user);
        return code;
    }

    /** The page shown in the main screen's tab content. */
    private static Class<?> shownTab(MainTabActivity main) {
        // Gives the first visible fragment in the manager's list, or null when none is visible;
        // with one tab visible at a time, that is the tab shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getClass();
        return null;
    }

    /** The home tab asks for location; granted here. */
    private static void grantLocation() {
        // Robolectric grants these to the application, so the home tab's location request passes
        // without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    private MainTabActivity launchMain() {
        // Granted before the launch because the home tab asks as soon as it opens; settle(1500)
        // then lets its backend data load.
        grantLocation();
        MainTabActivity main = (MainTabActivity) driver.launch();
        driver.settle(1500);
        return main;
    }

    /** Job: the app starts at the X main screen, whose home tab shows the backend's banner, notice and lotteries. */
    @Test
    public void launchShowsHomeFromBackend() {
        MainTabActivity main = launchMain();
        String home = driver.text();
        assertTrue(main instanceof MainActivityX);
        assertEquals(HomeFragment.class, shownTab(main));
        assertTrue(home, home.contains("Welcome banner") && home.contains("Welcome to the stand-in server.") && home.contains("Fast 5-Ball"));
    }

    /** Job: a tap on the tab bar and a ChangeMainTabEvent switch the main screen's tabs (logged in: the wallet needs a balance). */
    @Test
    public void tabsSwitchByTapAndEvent() {
        account(true);
        MainTabActivity main = launchMain();
        // ids and pages are parallel arrays: tapping ids[i] shows pages[i], and i is also the tab
        // index ChangeMainTabEvent takes.
        String[] ids = {"main_tab_home", "main_tab_game", "main_tab_discover", "main_tab_chat", "main_tab_charge", "main_tab_me"};
        Class<?>[] pages = {HomeFragment.class, GameTabFragment.class, HomeFragment3.class, ChatTabFragment.class, BankFragment.class,
                PersonalCenterFragment.class};
        // Taps from the last tab down to home, so every tap changes the shown tab; starting at
        // home would first tap the page already shown.
        for (int i = ids.length - 1; i >= 0; i--) {
            driver.tap(ids[i]);
            assertEquals(pages[i], shownTab(main));
        }
        for (int i = 0; i < ids.length; i++) {
            // Posting index i on the default EventBus must show the same page as tapping ids[i];
            // settle lets the main screen handle the event.
            EventBus.getDefault().post(new ChangeMainTabEvent(i));
            driver.settle(100);
            assertEquals(pages[i], shownTab(main));
        }
    }

    /** Job: the discover tab's announcement and trend icons open ContainerActivity (code 0: the notices, 1: the trends); the trends' Back leaves. */
    @Test
    public void announcementsAndTrendsFromHome() {
        launchMain();
        driver.tap("main_tab_discover");
        driver.tap("iv_lottery_announcement");
        driver.settle(1000);
        // pageText reads only the top screen, because the home's notice pop-up below it also holds
        // notice text.
        assertTrue(pageText(), pageText().contains("Welcome"));
        driver.back();
        driver.tap("iv_trend_chart");
        driver.settle(1000);
        assertTrue(driver.current() instanceof ContainerActivity);
        assertTrue(pageText(), pageText().contains("Fast 5-Ball"));
        driver.tap("Back");   // the trend page's back control says so
        // Back on the trends page must finish ContainerActivity, leaving another screen on top.
        assertFalse(driver.current() instanceof ContainerActivity);
    }

    /** The text of the screen on top only (the home's own notice pop-up stays open below). */
    private String pageText() {
        StringBuilder sb = new StringBuilder();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        // Breadth-first walk from the top activity's decor view, with the deque as its queue.
        views.add(driver.current().getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            // A view that isn't shown, itself or through a hidden ancestor, is skipped, and its
            // children with it, since they are never queued.
            if (!v.isShown()) continue;
            if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return sb.toString();
    }

    /** Job: the personal centre tab shows the logged-in user. */
    @Test
    public void meTabShowsLoggedInUser() {
        String code = account(true);
        launchMain();
        driver.tap("main_tab_me");
        driver.settle(1000);
        // The registered code must appear, tying the tab to the user saved by account(true).
        assertTrue(driver.text(), driver.text().contains(code) && driver.text().contains("Sign"));
    }

    /** Job: with the anti-cheat check on, the token login sends the check's token, logs in and opens the main screen. */
    @Test
    public void loginTokenLogsInAndOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The login config is saved as JSON before the screen opens, with antiCheatFlag true so
        // the check runs and its token is sent.
        AppConfig.LOGIN_CONFIG.put("{\"productNumber\":\"p1\",\"loginFilter\":{\"antiCheatFlag\":true}}", app);
        // Registered but not logged in, so the login itself is done on the screen.
        String code = account(false);
        // Granted first because a successful login opens the main screen, whose home tab asks for
        // location.
        grantLocation();
        driver.start(LaunchApp.intentFor("LoginTokenActivity"));
        driver.type("edit_login_user_code", code);
        driver.type("edit_login_password", "secret12");
        driver.tap("btn_login");
        driver.settle(1000);
        // Success is read from AppConfig.USER_CODE, which the login saves.
        assertEquals(code, AppConfig.USER_CODE.get(app));
        assertTrue(driver.current() instanceof MainActivityX);
    }

    /** Job: a tapped push, the app not running, opens its screen over the main screen (actions named from the package). */
    @Test
    public void pushTapOpensScreenOverMain() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().onActivityDestroyed(ActivityTracker.getInstance().getTopActivity());   // no screen up (left by earlier tests)
        PushNotificationMessage push = new PushNotificationMessage();
        push.setExtra("{\"type\":\"16\"}");
        new MyPushMessageReceiver().onNotificationMessageClicked(app, PushType.RONG, push);
        Intent gifts = shadowOf(app).getNextStartedActivity();   // the latest first
        Intent main = shadowOf(app).getNextStartedActivity();
        // Both intents are resolved through the package manager, since they name actions rather
        // than classes; the manifest maps each action to its activity.
        assertEquals(MainActivityX.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        assertEquals(GiftActivity.class.getName(), app.getPackageManager().resolveActivity(gifts, 0).activityInfo.name);
    }

    /** Job: repeated request errors on a dead base link move the app to the next server link. */
    @Test
    public void repeatedErrorsRotateBaseLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting and stopping a server gives a base URL that nothing listens on any more.
        StubServer dead = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        dead.stop();
        // serverLinks holds both the dead and the live address, so rotation has a next link to
        // move to.
        AppConfig.serverLinks.put(new java.util.HashSet<>(java.util.Arrays.asList(dead.baseUrl(), server.baseUrl())), app);
        AppConfig.baseLink.put(dead.baseUrl(), app);
        // Set both in the saved config and in ApiClient, so the launch's first requests go to the
        // dead link.
        ApiClient.getInstance().setBaseUrl(dead.baseUrl());
        // Retry count reset so errors left by earlier tests don't count toward the rotation.
        com.obrovan.test.ApiObserver.resetRetryCount();
        launchMain();
        assertEquals(server.baseUrl(), AppConfig.baseLink.get(app));
    }

    /** A balance change pushed over IM (handed to the app's receiver) reaches the charge tab's balance page. */
    @Test
    public void chargeTabHearsBalancePush() {
        Application app = RuntimeEnvironment.getApplication();
        account(true);
        launchMain();
        driver.tap("main_tab_charge");
        driver.settle(1000);
        // Hands a chatroom message straight to the receiver, as the IM SDK would; its JSON carries
        // type "05" and balance 8.88.
        new com.alpha.expansion.iMlib.MessageReceiver(app).onReceived(io.rong.imlib.model.Message.obtain("system",
                io.rong.imlib.model.Conversation.ConversationType.CHATROOM,
                com.alpha.expansion.iMlib.CustomizeMessage.obtain("{\"type\":\"05\",\"balance\":8.88}", "Push")), 0);
        driver.settle(300);
        // Expected text goes through the app's own NumberFormatUtils, so the check follows however
        // the app formats 8.88.
        assertEquals(com.obrovan.test.NumberFormatUtils.format(8.88), ((TextView) driver.find("text_charge_type_amount")).getText().toString());
    }

    /** Status answers from the server: 303 opens the visit-restriction page; 207 (-54088 in the app) shows the
     *  account-disabled notice, whose button logs out and restarts at the main screen. */
    @Test
    public void statusAnswersOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        String code = account(true);
        // Set before the launch, so the me tab's requests for this account get the disabled
        // answer.
        server.disable(code);
        launchMain();
        driver.tap("main_tab_me");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Account disabled"));
        // Kept to prove that signing out restarts with a new main screen rather than staying on
        // this one.
        android.app.Activity before = driver.current();
        driver.tap("Sign out");
        assertTrue(android.text.TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        assertTrue(driver.current() instanceof MainActivityX && driver.current() != before);
        // Only requests made after this get the restriction, so the discover tab's load is what
        // opens the visit-restriction page.
        server.restrict(server.baseUrl(), "1", "Blocked region");
        driver.tap("main_tab_discover");
        driver.settle(1000);
        assertTrue(driver.current() instanceof VisitRestrictionActivity);
    }

    /** The discover tab's live icon opens the live games (the VIDEO category) from the backend. */
    @Test
    public void liveMenuListsLiveGames() {
        launchMain();
        driver.tap("main_tab_discover");
        driver.tap("iv_live");
        driver.settle(1000);
        assertTrue(driver.current() instanceof com.alpha.book.ui.activity.live.LiveMenuActivity);
        assertTrue(driver.text(), driver.text().contains("Live Hall game 1"));
    }

    /** Job: the site's config, saved at the start, turns on forgot password: the login's link opens the verify screen. */
    @Test
    public void siteConfigTurnsOnForgotPassword() {
        launchMain();
        driver.tap("main_tab_me");
        driver.tap("text_personal_center_login");
        driver.tap("text_login_forget_pwd");
        // String.valueOf puts the screen actually on top into the failure message.
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof VerifyUserActivity);
    }

    /** Job: the user's Yu'ebao and borrow switches (saved with the balance) show the me tab's entries and enable the discover tab's icons. */
    @Test
    public void fundSwitchesOpenYuebaoAndBorrow() {
        account(true);
        launchMain();
        driver.tap("main_tab_me");
        // Lets the balance request finish, since the fund switches are saved with the balance and
        // the entries depend on them.
        driver.settle(1000);
        driver.tap("ll_jiebei");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof BorrowActivity);
        // Back returns to the main screen before its discover tab is tapped.
        driver.back();
        driver.tap("main_tab_discover");
        driver.tap("iv_yuebao");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof YuBaoInfoActivity);
    }

    /** The newcomer guide shows over the home at the first start; once closed, not again. */
    @Test
    public void guideShowsOnce() {
        // The guide text is read from the app's resources, so the check follows the string
        // resource.
        String guide = RuntimeEnvironment.getApplication().getString(R.string.guide_tabs_message);
        launchMain();
        assertTrue(driver.text(), driver.text().contains(guide));
        // Closing with "Got it" records the guide as seen, so the second launch below must not
        // show it.
        driver.tap("Got it");
        launchMain();
        assertTrue(driver.text(), !driver.text().contains(guide));
    }
}
