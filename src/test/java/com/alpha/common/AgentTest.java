package com.alpha.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.alpha.common.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.alpha.common.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.alpha.common.ui.activity.agentCenter.bettingRecord.AgentBetRecordActivity;
import com.alpha.common.ui.activity.agentCenter.extension.AddExtensionActivity;
import com.alpha.common.ui.activity.agentCenter.extension.AgentExtensionActivity;
import com.alpha.common.ui.activity.agentCenter.manage.AddUserActivity;
import com.alpha.common.ui.activity.agentCenter.transaction.TransactionDetailActivity;
import com.alpha.tg050201.AppDriver;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.AddSubuserRequest;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CaptchaHelper;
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

import stubserver.StubServer;

/** The agent-centre jobs (issue 12) against the backend stand-in. */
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
        request.setUserType("01");
        agent = ApiClient.getInstance().getService()
                .registerUser(app.getString(R.string.apiBase), new HashMap<>(), request).blockingFirst().getData();
        ActivityHelper.saveLogin(app, agent);
    }

    @After
    public void tearDown() {
        server.stop();
    }
    /** Job 1: the agent centre shows the agent's name and balance, and its entries open their screens. */
    @Test
    public void agentCentreHome() {
        driver.start(new Intent(app, AgentCenterActivity.class));
        String text = driver.text();
        assertTrue(text, text.contains(agent.getUserCode()) && text.contains(String.valueOf(agent.getBalance())));
        driver.tap(app.getString(R.string.agent_bet_record));
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof AgentBetRecordActivity);
    }

    /** Job 3: the bet records are filtered by a lottery picked from the server's list. */
    @Test
    public void betRecordsByLottery() {
        driver.start(new Intent(app, AgentBetRecordActivity.class));
        driver.tap("lotteryToggle");
        driver.settle(1000);
        driver.tap("Race 10");
        driver.settle(1000);
        assertEquals("Race 10", ((TextView) driver.find("lottery_name_text")).getText().toString());
    }

    /** Job 2: the team report for a chosen date range lists the team's totals. */
    @Test
    public void teamReportByDateRange() {
        driver.start(new Intent(app, AgencyReportActivity.class));
        driver.tap("agencyReportDateRange");
        driver.tap(app.getString(R.string.yesterday));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(app.getString(R.string.yesterday)));
        assertTrue(driver.text(), driver.text().contains("bettingMoney"));
    }

    /** Job 7: a sub-user's recharge shows in the team transaction detail. */
    @Test
    public void teamTransactionDetail() {
        LotteryApi api = ApiClient.getInstance().getService();
        String base = app.getString(R.string.apiBase), sub = "sub" + System.nanoTime() % 100000;
        AddSubuserRequest add = new AddSubuserRequest();
        add.setUserCode(sub);
        add.setPassword("secret1");
        api.addSubuser(base, RequestHeaders.getUserHeaders(app), add).blockingFirst();
        LoginRequest login = new LoginRequest();
        login.setUserCode(sub);
        login.setPassword("secret1");
        ActivityHelper.saveLogin(app, api.login(base, new HashMap<>(), login).blockingFirst().getData());
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("50");
        api.recharge(base, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        ActivityHelper.saveLogin(app, agent);
        driver.start(new Intent(app, TransactionDetailActivity.class));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(sub) && driver.text().contains("+50"));
    }

    /** Job 6: the agent adds a sub-user with the image code; the same (now taken) user code again is refused. */
    @Test
    public void addSubUserRefusesTakenCode() {
        String code = "member" + System.nanoTime() % 100000;
        for (int i = 0; i < 2; i++) {
            driver.start(new Intent(app, AddUserActivity.class));
            driver.settle(800);
            driver.type("et_account", code);
            driver.type("et_password", "secret12");
            driver.type("et_captcha_code", CaptchaHelper.getInstance().getCode());
            driver.tap("btn_submit");
            driver.settle(1000);
        }
        assertEquals("This account name is taken", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: a new promotion link with a fetched random code shows up in the link list. */
    @Test
    public void addAndListPromotionLink() {
        driver.start(new Intent(app, AgentExtensionActivity.class));
        driver.settle(500);
        driver.tap("add_button");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof AddExtensionActivity);
        driver.tap("fetch_code");
        driver.settle(800);
        String code = ((TextView) driver.find("expand_code_input")).getText().toString();
        assertTrue(code, code.startsWith("X"));
        driver.tap("extension_submit");
        driver.settle(1000);
        driver.start(new Intent(app, AgentExtensionActivity.class));
        driver.settle(800);
        assertTrue(driver.text(), driver.text().contains(code));
    }

    /** Job 5: my promotion QR page shows the link's code and its QR image. */
    @Test
    public void promotionQrShowsCode() {
        com.obrovan.test.AddExpandRequest add = new com.obrovan.test.AddExpandRequest();
        add.setExpandCode("Q12345");
        ApiClient.getInstance().getService().addExpand(app.getString(R.string.apiBase), RequestHeaders.getUserHeaders(app), add).blockingFirst();
        driver.start(new Intent(app, com.alpha.common.ui.activity.agentCenter.qrCode.MyQRCodeActivity.class));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Q12345"));
        assertTrue(((android.widget.ImageView) driver.find("expand_qr_image")).getDrawable() != null);
    }

    /** Job 6: the sub-user list shows my sub-users; opening one's level puts it on the breadcrumb row. */
    @Test
    public void subUserList() {
        String sub = "kid" + System.nanoTime() % 100000;
        AddSubuserRequest add = new AddSubuserRequest();
        add.setUserCode(sub);
        add.setPassword("secret1");
        ApiClient.getInstance().getService().addSubuser(app.getString(R.string.apiBase), RequestHeaders.getUserHeaders(app), add).blockingFirst();
        driver.start(new Intent(app, com.alpha.common.ui.activity.agentCenter.manage.AgentManageActivity.class));
        driver.settle(1000);
        ((android.widget.ExpandableListView) driver.find("expand_list")).expandGroup(0);
        driver.settle(300);
        driver.tap("agent_action_children");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(app.getString(R.string.agent_tree_root) + "\n" + sub));
    }
}
