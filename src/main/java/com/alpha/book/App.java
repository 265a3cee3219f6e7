/*
 * Runs once per process before any activity. The context is published first, and the locale is
 * wrapped only when DeviceUtils3.needsLocaleFix says so. Next come the API client, the downloader
 * and activity tracking. The IM kit is then set up in a fixed order: the server address and
 * extension modules before RongIM.init, and the conversation templates after it.
 */
package com.alpha.book;

import android.app.Application;

import com.alpha.book.iMlib.ValueHolder;
import com.alpha.expansion.iMlib.ImConnectionManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.obrovan.test.ActivityTracker;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ChatExtensionModule;
import com.obrovan.test.ChatExtensionModule2;
import com.obrovan.test.ChatroomConversationProvider;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.LocaleUtils;
import com.obrovan.test.PrivateConversationListProvider;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * The application: the API client, the downloader, the activity tracker, the language and the IM layer with the
 * app's extension modules (their onInit registers the message types and templates) and conversation providers.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Filled before any other step, so everything below, and any code it triggers, can already
        // read ValueHolder.value.
        ValueHolder.value = this;
        if (DeviceUtils3.needsLocaleFix(this)) {
            LocaleUtils.wrap(this);
        }
        ApiClient.init(this);
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());

        RongIM.setServerUrl(AppConfig.baseLink.get(this));
        RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
        RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule2());
        // Runs after both modules are registered and before the kit is initialised, in the same
        // order as the lines around it.
        ImConnectionManager.getInstance().registerExtensions();
        RongIM.init(this, getPackageName());
        RongIM.registerConversationTemplate(new ChatroomConversationProvider());
        RongIM.registerConversationTemplate(new PrivateConversationListProvider());
    }
}
