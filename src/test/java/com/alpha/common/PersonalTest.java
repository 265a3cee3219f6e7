package com.alpha.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.personalCenter.helpCenter.help.HelpCenterActivity;
import com.alpha.book.ui.activity.ContainerActivity;
import com.alpha.book.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.alpha.common.ui.activity.personalCenter.personalInfo.BasicInfoActivity;
import com.alpha.common.ui.activity.promotion.PromotionActivity;
import com.obrovan.test.ActivityPrizeRequest;
import com.suke.widget.SwitchButton;
import com.alpha.book.ui.activity.personalCenter.betSet.BetSetActivity;
import com.alpha.book.ui.activity.personalCenter.setting.SwitchThemeActivity;
import com.alpha.common.ui.activity.personalCenter.changeUserIcon.ChangeUserIconActivity;
import com.alpha.common.ui.activity.personalCenter.opinion.OpinionFeedbackActivity;
import com.alpha.common.ui.activity.personalCenter.setting.SettingActivity;
import com.alpha.common.GlideHelper;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.NumberFormatUtils;
import com.alpha.common.ui.activity.personalCenter.infoNotice.NoticeActivity;
import com.alpha.common.ui.activity.personalCenter.loginLog.LoginLogActivity;
import com.alpha.common.ui.activity.personalCenter.loginPassword.LoginPwdModifyActivity;
import com.alpha.common.ui.activity.personalCenter.personalInfo.ModifyNickNameActivity;
import com.alpha.common.ui.activity.personalCenter.realName.ModifyRealNameActivity;
import com.alpha.tg050201.AppDriver;
import com.alpha.tg050201.R;
import com.alpha.tg050201.ShadowScriptWebView;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceInfo;
import com.obrovan.test.CurrencyItem;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.PersonalCenterView;
import com.obrovan.test.PersonalPresenterImpl;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SignResult;
import com.obrovan.test.WebLinkModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** The personal centre jobs, through the app's screens and presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    private StubServer server;
    private String userCode;
    private BalanceInfo balance;

    @Before
    public void setUp() throws Exception {
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        server = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        AppConfig.baseLink.put(server.baseUrl(), app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
        userCode = "me" + System.nanoTime() % 100000;
        RegisterRequest request = new RegisterRequest();
        request.setUserCode(userCode);
        request.setPassword(PasswordEncryptor.encrypt("secret1"));
        request.setUserType("01");
        ActivityHelper.saveLogin(app, ApiClient.getInstance().getService()
                .registerUser(app.getString(R.string.apiBase), new HashMap<>(), request).blockingFirst().getData());
    }

    @After
    public void tearDown() {
        driver.close();
        server.stop();
    }

    /** The signed-in user as the server reports it. */
    private BalanceInfo user() {
        return ApiClient.getInstance().getService().balanceAndSign(app.getString(R.string.apiBase),
                RequestHeaders.getUserHeaders(app)).blockingFirst().getData();
    }

    private Intent intent(Class<?> activity) {
        return new Intent(app, activity);
    }

    /** Job 1: the personal centre's refresh shows and stores the stand-in's user and balance. */
    @Test
    public void basicInfoShowsUser() {
        new PersonalPresenterImpl(app, new PersonalCenterView() {
            public void updateSignInfo(SignResult info, boolean notifyToListener) { }
            public void updateUserInfo(BalanceInfo info) { balance = info; }
            public void updateGiftBadge(int giftCount) { }
            public void onWithdrawClick(String digital, String debit, String ali, String upi) { }
            public void openLink(WebLinkModel data) { }
            public void updateNoticeBadge(int count) { }
            public void showLanguagePicker(List<CurrencyItem> languageData, int checkedIndex) { }
        }).refreshBalance(false);
        driver.settle(1500);
        assertEquals(userCode, balance.getNickName());
        assertEquals(userCode, AppConfig.NICK_NAME.get(app));
    }

    /** Job 2: a new nickname is saved on the server and kept by the app. */
    @Test
    public void changeNickName() {
        driver.start(intent(ModifyNickNameActivity.class));
        driver.type("NICK_NAME_INPUT", "Lucky");
        driver.tap("SAVE");
        driver.settle(1500);
        assertEquals("Lucky", AppConfig.NICK_NAME.get(app));
        assertEquals("Lucky", user().getNickName());
    }

    /** Job 2: the real name is sent under the name the server reads. */
    @Test
    public void changeRealName() {
        driver.start(intent(ModifyRealNameActivity.class));
        driver.type("new_real_name_input", "AlexSmith");
        driver.tap("modify_name_submit");
        driver.settle(1500);
        assertEquals("AlexSmith", user().getRealName());
    }

    /** Job 3: a wrong old password is refused, the right one changes it; the login log lists the login. */
    @Test
    public void changeLoginPassword() {
        driver.start(intent(LoginPwdModifyActivity.class));
        driver.type("oldPassword", "wrong11");
        driver.type("newPassword", "secret2");
        driver.type("confirmPassword", "secret2");
        driver.tap("submit");
        driver.settle(1500);
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof LoginPwdModifyActivity);   // a refusal keeps the screen and the new password typed
        driver.type("oldPassword", "secret1");
        driver.tap("submit");
        driver.settle(1500);
        assertEquals(app.getString(R.string.passwordModified), ShadowToast.getTextOfLatestToast());
        assertFalse(String.valueOf(driver.current()), driver.current() instanceof LoginPwdModifyActivity);   // the change closes it
        driver.start(intent(LoginLogActivity.class));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Loopback"));
    }

    /** Job 4: the announcements list shows the stand-in's notice. */
    @Test
    public void noticeList() {
        driver.start(intent(NoticeActivity.class).putExtra("type", "02").putExtra("title", "Announcements"));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Welcome"));
    }

    /** Job 7: the help centre shows its categories. */
    @Test
    public void helpCentre() {
        driver.start(intent(HelpCenterActivity.class));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("How to bet"));
    }

    /** Job 8: the home's promotions list the stand-in's promotion; a type picked under Types lists only its own. */
    @Test
    public void promotionList() {
        driver.launch();
        driver.settle(1500);
        driver.tap("Promotions");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Daily bonus"));
        driver.tap("Types");
        driver.settle(1000);
        driver.tap("Recharge");
        driver.settle(1000);
        assertFalse(driver.text(), driver.text().contains("Daily bonus"));
        driver.tap("Types");
        driver.tap("Daily");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Daily bonus"));
    }

    /** Job 2: an avatar picked from the server's list (pictures it serves) is saved there and kept by the app. */
    @Test
    public void changeAvatar() {
        driver.start(intent(ChangeUserIconActivity.class));
        driver.settle(1000);
        driver.touch((android.view.View) driver.find("net_image_icon").getParent());
        driver.tap("save_icon");
        driver.settle(1000);
        assertEquals(server.baseUrl() + "files/avatar1.png", AppConfig.AVATAR_URL.get(app));
    }

    /** Job 5: a feedback with a picture, added from my feedback list, shows in the list with its picture, the earlier ones listed once; after the add, Approved and Rejected list none (all pending), a type or a date pick page 1 comes afresh and scrolling pages on. */
    @Test
    public void addFeedback() throws Exception {
        com.obrovan.test.FeedbackRequest earlier = new com.obrovan.test.FeedbackRequest();
        earlier.setContent("Bets settle late");
        for (int i = 0; i < 21; i++) {   // two pages
            ApiClient.getInstance().getService().addCustomerFeedback(app.getString(R.string.apiBase), RequestHeaders.getUserHeaders(app), earlier).blockingFirst();
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picture = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        driver.start(intent(OpinionFeedbackActivity.class));
        RecyclerView list = (RecyclerView) driver.find("recyclerView");
        assertRows(list, 21 + 1, true);   // both pages: no more to load
        driver.tap("addFeedbackButton");
        driver.touch(driver.find(app.getString(R.string.feedback_picture)));   // the picture control says Picture
        shadowOf(android.os.Looper.getMainLooper()).idle();   // the click a touch makes runs next
        Activity add = driver.current();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        driver.settle(1000);
        driver.type("feedbackTitleInput", "Slow draws");
        driver.type("feedbackDetailsInput", "The draw page loads slowly");
        driver.tap("submitButton");
        driver.settle(1500);
        assertTrue(driver.current() instanceof OpinionFeedbackActivity);
        assertTrue(picture.exists());   // the picked picture stays on the device
        assertTrue(driver.text(), driver.text().contains("The draw page loads slowly"));
        String above = driver.text().split("The draw page loads slowly")[0];   // the list, newest first, from page 1 afresh
        assertFalse(above, above.contains("Bets settle late"));
        driver.find("image_feedback_attachment");
        assertRows(list, 22 + 1, true);   // and the loading footer
        for (String type : new String[] {"Approved", "Rejected"}) {   // all pending: no row of either
            driver.tap("typeFilter");
            driver.tap(type);
            assertRows(list, 0 + 1, false);
        }
        for (String[] pick : new String[][] {{"typeFilter", "All"}, {"startDate", "OK"}, {"endDate", "OK"}}) {
            driver.tap(pick[0]);
            driver.tap(pick[1]);
            assertRows(list, 20 + 1, false);   // page 1 in place of the rows shown
            assertRows(list, 22 + 1, true);   // and paging on from there
        }
    }

    /** Waits until the list holds that many rows, scrolling it from its top to its end each time where asked (then back to its top). */
    private void assertRows(RecyclerView list, int rows, boolean scroll) {
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != rows; i++) {
            if (scroll) {
                list.scrollToPosition(0);
                driver.settle(100);
                list.scrollBy(0, 100000);
            }
            driver.settle(300);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        driver.settle(100);
    }

    /** Job 6: clearing the cache empties it; checking for an update finds this version is the latest. */
    @Test
    public void settings() throws Exception {
        File cached = new File(GlideHelper.getPhotoCacheDir(app), "picture");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        driver.start(intent(SettingActivity.class));
        driver.tap("layout_check_update");
        driver.settle(1000);
        assertEquals(app.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.text(), driver.text().contains("4.00KB"));
        driver.tap("layout_clean_cache");
        driver.tap(app.getString(R.string.confirm));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("0KB"));
    }

    /** Job 6: a theme picked on the theme screen is saved when leaving it. */
    @Test
    public void switchTheme() {
        driver.start(intent(SwitchThemeActivity.class));
        driver.tap(app.getString(KeyboardUtils.ThemeColor.GREEN.getNameRes()));
        driver.back();
        assertEquals(KeyboardUtils.ThemeColor.GREEN.getId(), KeyboardUtils.getSavedThemeId(app));
    }

    /** Bet settings: each lottery type's page lists its plays with their limits. */
    @Test
    public void betSettings() {
        driver.start(intent(BetSetActivity.class));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Ball 1\nSingle bet limit\n100000.00\nItem limit\n100000.00\n"));   // each limit has its label beside it
    }

    private void launchMe() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        driver.launch();
        driver.settle(1500);
        driver.tap("main_tab_me");
        driver.settle(1000);
    }

    private String shown(String id) {
        return ((android.widget.TextView) driver.find(id)).getText().toString();
    }

    /** Job 1: the me tab shows the rebate of the user's bonus group; a tap on its balance reloads it from the server; the home tab hears the new balance too. */
    @Test
    public void balanceRefreshes() {
        launchMe();
        for (int i = 0; i < 50 && !shown("text_personal_rebate").contains("(1900)"); i++) driver.settle(300);
        assertEquals("Rebate 5.0%(1900)", shown("text_personal_rebate"));   // (1900 - 1800) / 2000, the rate of his own bonus group
        ActivityPrizeRequest claim = new ActivityPrizeRequest();
        claim.setAvailableId("1");
        ApiClient.getInstance().getService().confirmActivityPrize(app.getString(R.string.apiBase),
                RequestHeaders.getUserHeaders(app), claim).blockingFirst();
        driver.tap("layout_personal_balance");
        driver.settle(1000);
        assertEquals(NumberFormatUtils.format(8.88), shown("text_personal_balance"));
        driver.tap("main_tab_home");
        assertTrue(shown("text_homepage_balance").endsWith(NumberFormatUtils.format(8.88)));
    }

    /** Job 2: the me tab's personal info screen opens, and its rows lead on (the login log here). */
    @Test
    public void personalInfoFromMeTab() {
        launchMe();
        driver.tap(app.getString(R.string.personal_personal_info));
        driver.tap("personal_info_login_log_row");
        assertTrue(driver.text(), driver.current() instanceof LoginLogActivity);
    }

    /** Job 2: binding a phone needs the code the server texted to it; the bound number shows masked. */
    @Test
    public void bindPhoneWithSmsCode() {
        AppConfig.PHONE_BIND_ENABLED.save(true, app);
        driver.start(intent(BasicInfoActivity.class));
        driver.tap("PHONE");
        driver.type("my_phone_edit", "13800001234");
        driver.tap("my_phone_verify_code_button");
        driver.settle(1000);
        String code = server.lastSms("13800001234");
        driver.type("my_phone_verify_code_edit", code.equals("000000") ? "111111" : "000000");
        driver.tap("phone_bind_submit_button");
        driver.settle(1200);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        driver.type("my_phone_verify_code_edit", code);
        driver.tap("phone_bind_submit_button");
        driver.settle(1000);
        assertEquals("13800001234", AppConfig.PHONE.get(app));
        assertTrue(driver.text(), driver.text().contains("138****1234"));
    }

    /** Job 4: the me tab counts unread notices and messages; reading each list clears its badge, on the server too. */
    @Test
    public void unreadBadgesClearWhenRead() {
        com.obrovan.test.FeedbackRequest feedback = new com.obrovan.test.FeedbackRequest();
        feedback.setContent("Hello");
        ApiClient.getInstance().getService().addCustomerFeedback(app.getString(R.string.apiBase),
                RequestHeaders.getUserHeaders(app), feedback).blockingFirst();
        launchMe();
        driver.tap(app.getString(R.string.personal_notice));
        assertEquals("1", shown("system_notice_badge"));
        assertEquals("1", shown("user_notice_badge"));
        driver.tap("user_notice_entry");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Feedback received"));
        driver.back();
        driver.tap("system_notice_entry");
        driver.settle(1000);
        driver.back();
        Activity notices = driver.current();
        assertFalse(notices.findViewById(R.id.system_notice_badge).isShown() || notices.findViewById(R.id.user_notice_badge).isShown());
        com.obrovan.test.UnreadMessageStatus unread = ApiClient.getInstance().getService().queryUserMessageStatus(
                app.getString(R.string.apiBase), RequestHeaders.getUserHeaders(app)).blockingFirst().getData();
        assertEquals(0, unread.getIsEssayConut() + unread.getIsUserCount());
    }

    /** Job 6: preference switches are kept; about us opens its page. */
    @Test
    public void preferencesAndAboutUs() {
        boolean sound = AppConfig.SOUND_ENABLED.load(app), wifi = AppConfig.WIFI_ENABLED.load(app);
        driver.start(intent(SettingActivity.class));
        driver.tap("layout_preferences");
        ((SwitchButton) driver.find("switch_sound")).toggle(false);
        ((SwitchButton) driver.find("switch_wifi")).toggle(false);
        assertEquals(!wifi, AppConfig.WIFI_ENABLED.load(app));
        driver.back();
        assertEquals(!sound, AppConfig.SOUND_ENABLED.load(app));
        driver.tap("layout_about_us");
        assertTrue(driver.text(), driver.text().contains(app.getString(R.string.about_us)));
    }

    /** Job 7: the help centre opens an article, a category's guide and the question list. */
    @Test
    public void helpArticleGuideAndQuestions() {
        driver.start(intent(HelpCenterActivity.class));
        driver.settle(1500);
        driver.tap("Welcome");
        driver.settle(1000);
        assertTrue(driver.current() instanceof HelpDetailActivity);
        assertEquals("Welcome", shown("text_help_detail_title"));
        driver.back();
        driver.tap("How to bet");
        driver.settle(1000);
        driver.tap("Getting started");
        driver.settle(1000);
        assertEquals("How to bet", shown("text_help_detail_title"));
        driver.back();
        driver.back();
        driver.tap("text_help_question_more");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Welcome"));
        AppDriver.pull(driver.find("srl_question_more"));   // a pull to refresh: page 1 in place of the rows shown
        driver.settle(1000);
        assertEquals(driver.text(), 2, driver.text().split("Welcome").length);
    }

    /** The lottery announcements (ContainerActivity, code 0) list the articles with their source; one opens as an article. */
    @Test
    public void announcementListOpensArticle() {
        driver.start(intent(ContainerActivity.class).putExtra("code", 0));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Come from"));
        driver.tap("Welcome");
        driver.settle(1000);
        assertEquals(app.getString(R.string.article_details), shown("text_help_detail_header"));
    }

    /** Job 8: a promotion's detail page claims its prize once; the balance is credited. */
    @Test
    public void promotionPrizeClaimedOnce() throws Exception {
        driver.start(intent(PromotionActivity.class));
        driver.settle(1500);
        driver.tap("Daily bonus");
        driver.settle(1000);
        ShadowScriptWebView page = ShadowScriptWebView.of((android.webkit.WebView) driver.find("web_view"));
        page.click("Claim");   // the page's claim button calls its bridge with the promotion's availableId
        driver.settle(1000);
        assertEquals("8.88", AppConfig.BALANCE.get(app));
        page.click("Claim");
        driver.settle(1000);
        assertEquals("Already claimed", ShadowToast.getTextOfLatestToast());
        assertEquals(8.88, user().getBalance(), 0.001);
    }
}
