package com.alpha.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.alpha.common.ui.activity.agentCenter.bettingRecord.AgentBetRecordActivity;
import com.alpha.common.ui.activity.agentCenter.extension.AddExtensionActivity;
import com.alpha.common.ui.activity.agentCenter.report.PersonalReportActivity;
import com.alpha.tg050201.AppDriver;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityHelper;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.test.AddExpandRequest;
import com.obrovan.test.AddSubuserRequest;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BettingInfo;
import com.obrovan.test.CaptchaHelper;
import com.obrovan.test.ExpandQrFragment;
import com.obrovan.test.FollowBetRequest;
import com.obrovan.test.LoginRequest;
import com.obrovan.test.LoginResult;
import com.obrovan.test.LotteryApi;
import com.obrovan.test.RechargeRequest;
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
import java.util.List;

import stubserver.StubServer;

/** The agent-centre jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    private StubServer server;
    private LoginResult agent;

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "agent-test-device");
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        server = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        AppConfig.baseLink.put(server.baseUrl(), app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
        RegisterRequest request = new RegisterRequest();
        request.setUserCode("agent" + System.nanoTime() % 100000);
        request.setPassword("secret1");
        request.setUserType("10");   // an agent account: its Me tab lists the agent centre
        agent = ApiClient.getInstance().getService()
                .registerUser(app.getString(R.string.apiBase), new HashMap<>(), request).blockingFirst().getData();
        ActivityHelper.saveLogin(app, agent);
    }

    @After
    public void tearDown() {
        driver.close();
        server.stop();
    }

    private String base() {
        return app.getString(R.string.apiBase);
    }

    /** Adds a sub-user of the one logged in. */
    private String add(String prefix, int bonus) {
        AddSubuserRequest add = new AddSubuserRequest();
        String code = prefix + System.nanoTime() % 100000;
        add.setUserCode(code);
        add.setPassword("secret1");
        add.setBonusGroupName(String.valueOf(bonus));
        ApiClient.getInstance().getService().addSubuser(base(), RequestHeaders.getUserHeaders(app), add).blockingFirst();
        return code;
    }

    /** A sub-user of parent who recharged 100 and bet `bet` on one lottery; the agent is logged in again after. */
    private LoginResult sub(LoginResult parent, String prefix, int bonus, int bet) {
        LotteryApi api = ApiClient.getInstance().getService();
        ActivityHelper.saveLogin(app, parent);
        LoginRequest login = new LoginRequest();
        login.setUserCode(add(prefix, bonus));
        login.setPassword("secret1");
        LoginResult kid = api.login(base(), new HashMap<>(), login).blockingFirst().getData();
        ActivityHelper.saveLogin(app, kid);
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("100");
        api.recharge(base(), RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        if (bet > 0) {
            BettingInfo info = new BettingInfo();
            info.setLotteryId("1");
            info.setLotteryNumber("1");
            info.setBettingNum(1);
            info.setBettingMoney(String.valueOf(bet));
            FollowBetRequest form = new FollowBetRequest();
            form.setBettingInfoList(List.of(info));
            assertEquals(100 - bet, api.followBet(base(), RequestHeaders.getUserHeaders(app), form).blockingFirst().getData(), 0.001);
        }
        ActivityHelper.saveLogin(app, agent);
        return kid;
    }

    /** Opens an entry of the agent centre. */
    private void centre(String entry) {
        driver.start(new Intent(app, AgentCenterActivity.class));
        driver.tap(entry);
        driver.settle(1000);
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** Settles until the condition holds, up to 30 s. */
    private void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) driver.settle(250);
    }

    /** The text of the view with that id on the given screen ("" when it has none). */
    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
    /** Job 1: the agent centre, from the Me tab, shows the agent's name and balance, and its entries open their screens. */
    @Test
    public void agentCentreHome() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_NETWORK_STATE);
        driver.launch();
        driver.settle(1000);
        driver.tap("main_tab_me");
        driver.tap(app.getString(R.string.agent_center));
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof AgentCenterActivity);
        String text = driver.text();
        assertTrue(text, text.contains(agent.getUserCode()) && text.contains(String.valueOf(agent.getBalance())));
        driver.tap(app.getString(R.string.agent_bet_record));
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof AgentBetRecordActivity);
    }

    /** Job 3: a sub-user's bet shows in the team's bet records, and not once they are filtered by another lottery. */
    @Test
    public void betRecordsByLottery() {
        sub(agent, "kid", 1800, 30);   // on Fast 5-Ball
        centre("agentBetRecord");
        assertTrue(driver.text(), driver.text().contains("Fast 5-Ball ") && driver.text().contains("30.00"));
        driver.tap("lotteryToggle");
        driver.settle(1000);
        driver.tap("Race 10");
        driver.settle(1000);
        assertEquals("Race 10", ((TextView) driver.find("lottery_name_text")).getText().toString());
        assertFalse(driver.text(), driver.text().contains("Fast 5-Ball "));
    }

    /** Job 3: the Yesterday preset of the team's bet records leaves out today's bets. */
    @Test
    public void betRecordsYesterdayLeaveTodayOut() {
        sub(agent, "kid", 1800, 30);
        centre("agentBetRecord");
        assertTrue(driver.text(), driver.text().contains("30.00"));
        driver.tap("filter");
        driver.tap(app.getString(R.string.yesterday));
        driver.settle(1000);
        assertFalse(driver.text(), driver.text().contains("30.00"));
    }

    /** Job 2: the team report for a chosen date range lists the team's totals: today's bet is not yesterday's. */
    @Test
    public void teamReportByDateRange() {
        String kid = sub(agent, "kid", 1800, 30).getUserCode();
        centre("agencyReport");
        assertTrue(driver.text(), driver.text().contains("Bet amount\n30.0"));
        driver.tap("agencyReportDateRange");
        driver.tap(app.getString(R.string.yesterday));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(app.getString(R.string.yesterday)));
        assertTrue(driver.text(), driver.text().contains("Bet amount\n0.0"));
        assertFalse(driver.text(), driver.text().contains("30.0"));
        driver.type("search_input", kid);   // the kid's team: the kid alone, where mine is 2
        driver.tap("agencyReportSearch");
        until(() -> driver.text().contains("Team members\n1"));
        driver.tap("Counts");   // the tab; the Other page, built now, shows the search's update too
        assertEquals(1, ((TabLayout) driver.find("tab_layout")).getSelectedTabPosition());
        assertTrue(driver.text(), driver.text().contains("Team members\n1") && !driver.text().contains("Team members\n2"));
        driver.tap("Other");   // as on first load, it shows the Counts rows (the searched team's), beside the Counts page
        assertEquals(2, ((TabLayout) driver.find("tab_layout")).getSelectedTabPosition());
        assertEquals(driver.text(), 2, driver.text().split("Team members\n1\n", -1).length - 1);
        driver.tap("type_spinner");   // the report type drop-down names its types
        driver.tap("Counts");
        assertEquals("Counts", text("type_text"));
        driver.tap(app.getString(R.string.back));   // the back control says Back
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof AgentCenterActivity);
    }

    /** Job 7: a sub-user's recharge shows in the team transaction detail. */
    @Test
    public void teamTransactionDetail() {
        String sub = sub(agent, "sub", 1800, 0).getUserCode();
        centre("transactionDetail");
        assertTrue(driver.text(), driver.text().contains(sub) && driver.text().contains("+100"));
    }

    /** Job 6: the agent adds a sub-user with the image code and sees it listed; the same (now taken) user code again is refused, its form left open. */
    @Test
    public void addSubUserRefusesTakenCode() {
        String code = String.format("member%05d", System.nanoTime() % 100000);
        centre("agentManage");
        Activity manage = driver.current();
        for (int i = 0; i < 2; i++) {
            driver.tap("addUserButton");
            driver.settle(800);
            Activity add = driver.current();
            driver.type("et_account", code);
            driver.type("et_password", "secret12");
            driver.type("et_captcha_code", CaptchaHelper.getInstance().getCode());
            driver.tap("btn_submit");
            driver.settle(1000);
            if (i == 0) {
                shadowOf(manage).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
                driver.settle(1000);
                assertEquals(code, text(manage, R.id.agent_group_code));
            }
        }
        assertEquals("This account name is taken", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.common.ui.activity.agentCenter.manage.AddUserActivity);   // the form stays open
    }

    /** Add user: the password eye says Show/hide; a tap shows the password and the eye looks otherwise, another hides it as at the start. */
    @Test
    public void addUserPasswordEyeShowsAndHides() {
        centre("agentManage");
        driver.tap("addUserButton");
        driver.type("et_password", "secret12");
        TextView password = (TextView) driver.find("et_password");
        ImageView eye = (ImageView) driver.find("iv_password_eye");
        java.util.function.IntSupplier look = () -> ((android.graphics.drawable.GradientDrawable) eye.getDrawable()).getColor().getDefaultColor();
        int hidden = look.getAsInt();
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        driver.tap(app.getString(R.string.add_user_password_eye));
        assertFalse(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertTrue("the shown state looks as the hidden one", look.getAsInt() != hidden);
        driver.tap(app.getString(R.string.add_user_password_eye));
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertEquals(hidden, look.getAsInt());
    }

    /** Job 5: a new promotion link of the type picked by name, with a fetched random code, shows up in the link list; a person registering with it becomes the agent's sub-user. */
    @Test
    public void addAndListPromotionLink() {
        centre("agentExtension");
        Activity list = driver.current();
        driver.tap("add_button");
        Activity add = driver.current();
        assertTrue(String.valueOf(add), add instanceof AddExtensionActivity);
        driver.tap("platform_button");   // the type picker names each type; Agent is picked
        driver.tap("Agent");
        driver.tap(app.getString(R.string.picker_confirm));
        assertEquals("Agent", text("platform_name_text"));
        driver.tap("fetch_code");
        driver.settle(800);
        String code = text("expand_code_input");
        assertTrue(code, code.startsWith("X"));
        driver.tap("extension_submit");
        driver.settle(1000);
        driver.tap("dialog_confirm");   // the new link's dialog: copy and close
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        driver.settle(1000);
        assertEquals(code, text(list, R.id.code_text));
        assertEquals("Agent", text(list, R.id.type_text));   // the type picked
        assertEquals("Disabled", text(list, R.id.status_text));   // the status switch was left off
        driver.tap("deleteCard");   // the row's Edit: the form reads the link's type
        assertEquals("Agent", text("platform_name_text"));
        driver.back();
        ActivityHelper.logout(app);   // a new person on this device, where the shared link was copied
        driver.launch();
        driver.tap("main_tab_me");
        driver.tap("text_personal_center_register");
        assertEquals(code, text("edit_register_recommender"));
        String erin = String.format("erin%05d", System.nanoTime() % 100000);   // registers with the link's code: a sub-user of the agent
        driver.register(erin);
        ActivityHelper.saveLogin(app, agent);
        centre("agentManage");
        assertEquals(erin, text("agent_group_code"));
        centre("subordinateReport");
        assertTrue(driver.text(), driver.text().contains(erin));
    }

    /** Job 6: a sub-user's detail, from the team list, shows its type, what it recharged and how many sub-users it has. */
    @Test
    public void subUserDetail() {
        LoginResult kid = sub(agent, "kid", 1800, 0);
        sub(kid, "gk", 1800, 0);
        centre("agentManage");
        ((ExpandableListView) driver.find("expand_list")).expandGroup(0);
        driver.settle(300);
        driver.tap("agent_action_detail");
        assertEquals("Member", text("userTypeView"));
        assertTrue(text("totalFeeView"), text("totalFeeView").startsWith("100.0"));
        assertEquals("1", text("subuserCountView"));
        assertTrue(driver.text(), driver.text().contains("User type\nMember") && driver.text().contains("Sub-users\n1"));   // each value has its label
        assertEquals("Online", text("statusText"));   // the kid logged in just now and has not logged out
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(driver.text(), driver.text().contains("Login time\n" + today) && driver.text().contains("Offline for\n0 days"));
    }

    /** Job 2: a sub-user's report, from the team list, totals that sub-user's team, not all of mine. */
    @Test
    public void subUserOwnReport() {
        String kid = sub(agent, "kid", 1800, 30).getUserCode();
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("70");
        ApiClient.getInstance().getService().recharge(base(), RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        centre("agentManage");
        ((ExpandableListView) driver.find("expand_list")).expandGroup(0);
        driver.settle(300);
        driver.tap("agent_action_report");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(kid) && driver.text().contains("Recharge\n100.0"));
    }

    /** Job 2: the agent report totals my team; the subordinate report lists it by user type (all levels, or direct), 20 a page. */
    @Test
    public void agentAndSubordinateReports() {
        LoginResult kid = sub(agent, "kid", 1800, 20);
        sub(kid, "gk", 1800, 0);
        for (int i = 0; i < 19; i++) add("m" + i + "x", 1800);
        centre("agentReport");
        assertTrue(text("tv_buy"), text("tv_buy").startsWith("20.0 "));
        assertTrue(text("tv_recharge"), text("tv_recharge").startsWith("200.0 "));
        assertTrue(driver.text(), driver.text().contains("Profit and loss\n") && driver.text().contains("Bet amount\n20.0 "));   // each value has its label
        driver.tap(app.getString(R.string.back));   // the back control says Back
        driver.tap("subordinateReport");
        driver.settle(1000);
        RecyclerView list = (RecyclerView) driver.find("recycler_view");
        assertEquals(20 + 1, list.getAdapter().getItemCount());   // a page and the loading footer
        list.scrollBy(0, 100000);
        driver.settle(1000);
        assertEquals(21 + 1, list.getAdapter().getItemCount());
        ((TabLayout) driver.find("tab_layout")).getTabAt(1).select();
        driver.settle(1000);
        list.scrollBy(0, 100000);
        driver.settle(1000);
        assertEquals(20 + 1, list.getAdapter().getItemCount());
    }

    /** Job 2: my personal profit report, from the Me tab, shows what I recharged. */
    @Test
    public void personalReportFromMeTab() {
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("70");
        ApiClient.getInstance().getService().recharge(base(), RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_NETWORK_STATE);
        driver.launch();
        driver.settle(1000);
        driver.tap("main_tab_me");
        driver.tap(app.getString(R.string.agent_personal_report));
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof PersonalReportActivity);
        assertTrue(driver.text(), driver.text().contains("Recharge\n70.0"));
        driver.tap("period");   // last month: this month's recharge is not in it
        driver.tap(app.getString(R.string.lastMonth));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Recharge\n0.0"));
        driver.tap(app.getString(R.string.back));   // the back control says Back
        assertFalse(String.valueOf(driver.current()), driver.current() instanceof PersonalReportActivity);
    }

    /** Job 4: the commission list shows today's bets of my team and my rebate on them; the yesterday preset shows none. */
    @Test
    public void commissionByDatePresets() {
        String kid = sub(agent, "kid", 1850, 40).getUserCode();
        centre("agentCommission");
        assertTrue(driver.text(), driver.text().contains(kid + "\n40.00\n1.00"));   // (1900 - 1850) / 2000 of 40
        assertEquals("1.00", text("commission_total_text"));
        driver.tap("periodText");
        driver.tap(app.getString(R.string.periodYesterday));
        driver.settle(1000);
        assertFalse(driver.text(), driver.text().contains(kid));
        assertEquals("0.00", text("commission_total_text"));
    }

    /** Job 5: a promotion link's bonus group is edited, then the link is deleted from its detail. */
    @Test
    public void editAndDeletePromotionLink() {
        AddExpandRequest add = new AddExpandRequest();
        add.setExpandCode("E12345");
        add.setBonusGroupName("1850");
        add.setStatus("1");
        ApiClient.getInstance().getService().addExpand(base(), RequestHeaders.getUserHeaders(app), add).blockingFirst();
        AppConfig.REBATE_ADJUSTABLE.save(true, app);
        centre("agentExtension");
        Activity list = driver.current();
        assertEquals("E12345", text(list, R.id.code_text));
        assertTrue(text(list, R.id.rate_text), text(list, R.id.rate_text).endsWith("(1850)"));
        driver.tap("deleteCard");   // the card that edits
        Activity edit = driver.current();
        ((SeekBar) driver.find("rebate_seek_bar")).setProgress(30);
        driver.tap("extension_submit");
        driver.settle(1000);
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        driver.settle(1000);
        assertTrue(text(list, R.id.rate_text), text(list, R.id.rate_text).endsWith("(1860)"));
        driver.tap("itemRoot");
        driver.tap("btn_delete");
        driver.tap(app.getString(R.string.ok));
        driver.settle(1000);
        assertEquals("", text(list, R.id.code_text));
        driver.tap(app.getString(R.string.back));   // the back control says Back
        assertTrue(list.isFinishing());
    }

    /** Job 5: my promotion QR pages: on a swiped-to page I pick my second code, preview its QR image and save it. */
    @Test
    public void promotionQrSwipeAndPreview() {
        for (String code : new String[]{"Q12345", "Q67890"}) {
            AddExpandRequest add = new AddExpandRequest();
            add.setExpandCode(code);
            ApiClient.getInstance().getService().addExpand(base(), RequestHeaders.getUserHeaders(app), add).blockingFirst();
        }
        centre("myQrCode");
        driver.settle(500);
        assertTrue(driver.text(), driver.text().contains("Q12345"));
        ViewPager pager = (ViewPager) driver.find("view_pager");
        pager.setCurrentItem(1);
        driver.settle(500);
        ExpandQrFragment page = (ExpandQrFragment) ((FragmentActivity) driver.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":1");
        driver.touch(page.getView().findViewById(R.id.layout_expand_select));
        driver.settle(300);
        driver.tap("Q67890");
        driver.tap("btn_confirm");
        driver.settle(1000);
        assertTrue(((TextView) page.getView().findViewById(R.id.expand_qr_code_text)).getText().toString().endsWith("Q67890"));
        driver.tap("save_button");
        driver.settle(1000);
        assertSame(page.getQrBitmap(), ((BitmapDrawable) ((ImageView) driver.find("qr_dialog_image")).getDrawable()).getBitmap());
        driver.tap("qr_dialog_save");
        driver.settle(1000);
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    /** Job 6: opening a sub-user's level puts it on the breadcrumbs, the root crumb goes back up, and a bonus group is raised. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")   // a phone's density: crumbs overlap by 24 px, which covers the root crumb at mdpi
    public void subUserTreeAndBonusGroup() {
        LoginResult kid = sub(agent, "kid", 1800, 0);
        String grandkid = sub(kid, "gk", 1800, 0).getUserCode(), root = app.getString(R.string.agent_tree_root);
        centre("agentManage");
        ExpandableListView list = (ExpandableListView) driver.find("expand_list");
        list.expandGroup(0);
        driver.settle(300);
        driver.tap("agent_action_children");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(root + "\n" + kid.getUserCode()) && driver.text().contains(grandkid));
        driver.tap(root);
        driver.settle(1000);
        assertFalse(driver.text(), driver.text().contains(grandkid));
        list.expandGroup(0);
        driver.settle(300);
        driver.tap("agent_action_bonus");
        ((SeekBar) driver.find("bonusSeekBar")).setProgress(5);
        driver.tap("confirmButton");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(kid.getUserCode() + "\n1810"));
    }
}
