package com.alpha.common;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.alpha.common.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.alpha.common.ui.activity.agentCenter.extension.AddExtensionActivity;
import com.alpha.common.ui.activity.agentCenter.extension.AgentExtensionActivity;
import com.alpha.tg050201.AppDriver;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RegisterRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.StubServer;

/** The agent-centre jobs (issue 12) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    private StubServer server;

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
        ActivityHelper.saveLogin(app, ApiClient.getInstance().getService()
                .registerUser(app.getString(R.string.apiBase), new HashMap<>(), request).blockingFirst().getData());
    }

    @After
    public void tearDown() {
        server.stop();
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
}
