/*
 * Runs under Robolectric and checks that the application context reports the app's package name
 * and that the app_name string resource resolves to "App".
 */
package com.alpha.tg050201;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.alpha.tg050201", context.getPackageName());
        assertEquals("App", context.getString(R.string.app_name));
    }
}
