/*
 * Runs the account flows end to end under Robolectric: logging in, registering, logging in by SMS
 * code on a new device, the free trial, resetting a password, logging out and being logged out by
 * the server. Each test drives real activities through one AppDriver against a StubServer that
 * setUp starts fresh. Accounts are made directly through ApiClient's registerUser call in
 * account(), and the user then logs in through the login screen with logIn(). Outcomes are read
 * from the token and user code saved in AppConfig, the latest toast and the driver's current
 * activity. setUp must run before any screen starts, and tearDown closes the driver's screens
 * before it stops the server.
 */
package com.alpha.tg050201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import com.alpha.book.ui.activity.MainActivityX;
import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.common.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.alpha.common.ui.activity.forgetPassword.VerifyUserActivity;
import com.alpha.common.ui.activity.login.LoginVerifyActivity;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.StubServer;

/** The account entry jobs: the screens a user runs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so every test gets an empty screen
     * stack here.
     */
    private final AppDriver driver = new AppDriver();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The client is initialised only while getInstance still returns null, so later tests
        // reuse the first one.
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        server = LaunchApp.startBackend();
        // smsCodeLogsInOnNewDevice changes this value after registering, so its login comes from a
        // different device id than the registration did.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");   // the device id header
        // Runs before any screen starts, so the empty-token assertions in later tests do not
        // depend on what an earlier test saved.
        ActivityHelper.logout(app);
    }

    @After
    public void tearDown() {
        // Screens are destroyed first, so their timers and pending requests stop before the server
        // they call goes away.
        driver.close();
        server.stop();
    }

    /** An account made on this phone (password "secret12", as the app sends it). */
    private String account(String phone) {
        RegisterRequest request = new RegisterRequest();
        // The remainder keeps at most six digits, giving a code unique to each call: a nanoTime of
        // 123456789012 gives "user789012".
        String code = "user" + System.nanoTime() % 1000000;
        request.setUserCode(code);
        // The password is encrypted as the app encrypts it before sending, so the plain "secret12"
        // typed on the login screen matches.
        request.setPassword(PasswordEncryptor.encrypt("secret12"));
        request.setPhone(phone);
        // blockingFirst waits for the response, so the account exists before any screen tries to
        // log in with it. The response itself is ignored.
        ApiClient.getInstance().getService().registerUser(app.getString(R.string.apiBase), RequestHeaders.getGuestHeaders(app), request).blockingFirst();
        return code;
    }

    private void logIn(String code, String password) {
        driver.start(new Intent(app, LoginActivity.class));
        driver.type("edit_login_user_code", code);
        driver.type("edit_login_password", password);
        // Tapped by id name. The driver then settles for 500 ms more before the 800 ms below, so
        // both the answer and any screen it starts (such as LoginVerifyActivity) are handled.
        driver.tap("btn_login");
        driver.settle(800);
    }

    /** Job 1: the right password logs in; a token is saved and the login screen closes. */
    @Test
    public void loginSavesToken() {
        String code = account("");
        logIn(code, "secret12");
        assertFalse(TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        assertEquals(code, AppConfig.USER_CODE.get(app));
        // A successful login must finish the login screen, so the current activity is whatever
        // lies beneath it or whatever it started.
        assertFalse(driver.current() instanceof LoginActivity);
    }

    /** Job 1: an empty password is refused on the screen: no request goes out (the server would refuse it with a toast). */
    @Test
    public void emptyFieldSendsNothing() {
        logIn(account(""), "");
        // Robolectric keeps toasts per test, so null means no toast at all was shown in this test,
        // including none from a server answer.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof LoginActivity);
    }

    /** The main screen, whose home tab asks for location (granted). */
    private void launchMain() {
        // Granting these in advance means the home tab finds them already held, so the main screen
        // loads without a permission round trip.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_NETWORK_STATE);
        driver.launch();
        driver.settle(1000);
    }

    /** Job 1: from the personal-centre tab's login button; back on the main screen the tab shows the user. */
    @Test
    public void loginFromMeTab() {
        String code = account("");
        launchMain();
        driver.tap("main_tab_me");
        driver.tap("text_personal_center_login");
        driver.type("edit_login_user_code", code);
        driver.type("edit_login_password", "secret12");
        driver.tap("btn_login");
        driver.settle(1000);
        // The login screen opened from the tab closes and hands back to the main screen; it does
        // not start a new one.
        assertTrue(driver.current() instanceof MainActivityX);
        // The user code shown on the Me tab proves the tab refreshed after login.
        assertEquals(code, ((TextView) driver.find("text_personal_user_code")).getText().toString());
    }

    /** Job 4: on a device the account hasn't used (it registered on another), login asks for the code texted to its phone; entering it logs in. */
    @Test
    public void smsCodeLogsInOnNewDevice() {
        // A phone number is needed here, because the verification step texts its code to that
        // number.
        String code = account("13800005678");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "another-phone");
        logIn(code, "secret12");
        assertTrue(driver.current() instanceof LoginVerifyActivity);
        // No token is saved until the SMS code is confirmed.
        assertTrue(TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        driver.tap("id_send_verify_code_tv");
        // The code is read back from the server's record of the last SMS sent to that number, so
        // the test types what a user would receive.
        driver.type("id_verify_code_et", server.lastSms("13800005678"));
        driver.tap("id_confirm_btn");
        driver.settle(800);
        assertEquals(code, AppConfig.USER_CODE.get(app));
        assertFalse(driver.current() instanceof LoginVerifyActivity);
    }

    /** Job 6: log out from the settings: the session is cleared and the main screen shows the logged-out tab. */
    @Test
    public void logoutFromSettings() {
        logIn(account(""), "secret12");
        launchMain();
        // Kept so the test can check that the logout restart destroyed this exact screen.
        android.app.Activity before = driver.current();
        driver.tap("main_tab_me");
        // Tapped by its shown text, not an id; the driver taps the clickable view holding that
        // text.
        driver.tap("Settings");
        driver.tap("btn_logout");
        driver.tap("Confirm");
        driver.settle(1000);
        assertTrue(TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        assertTrue(driver.current() instanceof MainActivityX && before.isDestroyed());   // a new task: the old main screen is gone
        driver.tap("main_tab_me");
        assertFalse(driver.text().contains("You logged in another device"));   // cleared here, not by the server's 110
        assertTrue(driver.find("text_personal_center_login").isShown());
    }

    /** Job 1: a wrong password is refused with the server's message and saves nothing. */
    @Test
    public void wrongPasswordIsRefused() {
        logIn(account(""), "wrong999");
        // The toast text comes from the server's refusal, not from the app.
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    /** Job 2: a new account registered with the image captcha is logged in. */
    @Test
    public void registerLogsIn() {
        // %06d zero-pads the remainder, so 42 gives "new000042" and every code has the same
        // length.
        String code = String.format("new%06d", System.nanoTime() % 1000000);
        driver.start(new Intent(app, RegisterActivity.class));
        driver.register(code);
        assertEquals(code, AppConfig.USER_CODE.get(app));
        assertFalse(TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        // Stays false for an ordinary registration, in contrast with freeTrialLogsInAsDemo.
        assertFalse(AppConfig.FREE_TRIAL.load(app));
    }

    /** Job: an account the operator names an agent (the stand-in's makeAgents), registered in the app, opens the agent centre from the Me tab. */
    @Test
    public void namedAccountRegistersAsAgent() {
        String code = String.format("agent%06d", System.nanoTime() % 1000000);
        // Must come before registering, so the account is an agent from the moment it is created.
        server.makeAgents(code);
        driver.start(new Intent(app, RegisterActivity.class));
        driver.register(code);
        // Registration closed the register screen, so the main screen is started again as the
        // launcher would start it.
        driver.launch();
        driver.settle(1000);
        driver.tap("main_tab_me");
        // The tab is found by the string resource's text, so the match follows whatever the
        // resource holds.
        driver.tap(app.getString(R.string.agent_center));
        // On failure the message names the activity actually shown.
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof AgentCenterActivity);
    }

    /** A guest who saw the chat tab and registers from the Me tab finds the lottery rooms there on coming back. */
    @Test
    public void registerFromMeShowsChatRooms() {
        launchMain();
        // Visiting the chat tab as a guest first is the case under test: the tab must reload after
        // registration, not keep its guest state.
        driver.tap("main_tab_chat");
        driver.tap("main_tab_me");
        driver.tap("text_personal_center_register");
        driver.register(String.format("chat%06d", System.nanoTime() % 1000000));
        driver.tap("main_tab_chat");
        assertEquals("Fast 5-Ball hall", ((TextView) driver.find("text_chat_home_room_name")).getText().toString());
    }

    /** Job 3: from the login screen the free trial hands out a demo account, logs in as it and sets the demo flag. */
    @Test
    public void freeTrialLogsInAsDemo() {
        launchMain();
        driver.tap("main_tab_me");
        driver.tap("text_personal_center_login");
        driver.tap("Free trial");   // shown as the site's config (read at the start) allows
        String demo = ((TextView) driver.find("playAccountText")).getText().toString();
        // Only the prefix is checked, since the number after it is assigned by the server.
        assertTrue(demo.startsWith("demo"));
        driver.type("passwordInput", "secret12");
        driver.tap("agreementCheckBox");
        driver.tap("freeTrialSubmit");
        driver.settle(800);
        assertEquals(demo, AppConfig.USER_CODE.get(app));
        assertTrue(AppConfig.FREE_TRIAL.load(app));
    }

    /** Job 5: forgot password; after the user is verified the code texted to the account's phone sets a new
     *  password (a wrong code is refused) and the old one fails. */
    @Test
    public void forgotPasswordSetsNewOne() {
        // The number's last four digits are what last_four_input receives below.
        String code = account("13800001234");
        driver.start(new Intent(app, VerifyUserActivity.class));
        driver.type("user_code_input", code);
        driver.type("last_four_input", "1234");
        driver.tap("confirm_button");
        driver.tap("btn_retrieve_send_code");
        driver.settle(500);
        String texted = server.lastSms("13800001234");
        assertNotNull(texted);
        // An extra digit turns the texted code into a wrong one, which must be refused before the
        // correct one is tried.
        driver.type("edit_retrieve_code", texted + "9");
        driver.type("edit_retrieve_password", "newpass34");
        driver.type("edit_retrieve_password_confirm", "newpass34");
        driver.tap("btn_retrieve_confirm");
        driver.settle(500);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // Replaces the wrong code in the same field; the passwords typed earlier stay.
        driver.type("edit_retrieve_code", texted);
        driver.tap("btn_retrieve_confirm");
        assertFalse(driver.current() instanceof VerifyUserActivity);
        // The old password must now fail, leaving the token empty.
        logIn(code, "secret12");
        assertTrue(TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        logIn(code, "newpass34");
        assertEquals(code, AppConfig.USER_CODE.get(app));
    }

    /** Codes 110/111/170/503 log out: the session ends on the server (logged out elsewhere), the next request gets 110;
     *  the forced-logout dialog restarts the app at the main screen. */
    @Test
    public void endedSessionLogsOut() {
        logIn(account(""), "secret12");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", AppConfig.USER_TOKEN.get(app));
        // The session is ended through the API with the app's own token, so the app still holds a
        // token the server no longer accepts.
        ApiClient.getInstance().getService().logout(app.getString(R.string.apiBase), headers).blockingFirst();   // logged out elsewhere
        launchMain();
        driver.tap("main_tab_me");
        // Opening the Me tab sends a request with the ended token; the server answers 110, which
        // clears the token and shows the dialog.
        driver.settle(1000);
        assertTrue(TextUtils.isEmpty(AppConfig.USER_TOKEN.get(app)));
        assertTrue(driver.text(), driver.text().contains("You logged in another device"));
        android.app.Activity before = driver.current();
        driver.tap("Sign out");   // the dialog's only button restarts at the main screen
        // The restart must open a new main screen, not return to the old one.
        assertTrue(driver.current() instanceof MainActivityX && driver.current() != before);
    }
}
