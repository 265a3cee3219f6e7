package com.alpha.tg050201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alpha.common.StringRes;
import com.alpha.common.service.AppUpdateService;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.VisitRestrictionActivity;
import com.obrovan.test.AppConfig;
import com.obrovan.test.InstallApkEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.StubServer;

/** The jobs of the start (issue 4), through the app's screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private StubServer server;
    private final AppDriver driver = new AppDriver();
    private String apkPath;

    @Before
    public void setUp() throws Exception {
        server = LaunchApp.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void webPageShowsTitleAndUrl() throws Exception {
        Intent intent = LaunchApp.intentFor("CommonWebViewActivity?title=About us&url=" + server.baseUrl() + "page");
        CommonWebViewActivity page = (CommonWebViewActivity) driver.start(intent);
        assertTrue(driver.text().contains("About us"));
        WebView web = page.findViewById(com.alpha.common.IdRes.web_view);
        assertEquals(server.baseUrl() + "page", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void visitRestrictionShowsLinkAndRemark() throws Exception {
        driver.start(LaunchApp.intentFor("VisitRestrictionActivity?url=" + server.baseUrl() + "&code=1&remark=Blocked region"));
        assertTrue(driver.current() instanceof VisitRestrictionActivity);
        assertTrue(driver.text().contains("Blocked region"));
    }

    @Subscribe
    public void onInstallApk(InstallApkEvent event) {
        apkPath = event.getApkPath();
    }

    @Test
    public void updateDownloadsFromLoopback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        AppUpdateService.start(app, "1.1", server.baseUrl() + "game/play?id=1");
        for (int i = 0; i < 50 && apkPath == null; i++) driver.settle(200);
        EventBus.getDefault().unregister(this);
        assertTrue(apkPath != null && new File(apkPath).length() > 0);
    }

    @Test
    public void lineSwitchMovesLaterRequests() throws Exception {
        // The line list comes from the app's built-in line address: the stand-in listens there.
        Application app = RuntimeEnvironment.getApplication();
        server.stop();
        server = StubServer.start(Uri.parse(app.getString(StringRes.default_base_url)).getPort(), AppConfig.ENCRYPT_KEY.get(app));
        driver.start(LaunchApp.intentFor("LineSwitchActivity"));
        driver.settle(1500);
        driver.tap("Line 1");
        driver.back();
        assertEquals("http://127.0.0.1:" + server.port(), AppConfig.baseLink.get(RuntimeEnvironment.getApplication()));
    }
}
