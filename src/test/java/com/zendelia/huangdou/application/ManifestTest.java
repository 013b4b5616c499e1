/*
 * Checks, under Robolectric, what the merged manifest and the built resources give the app. These
 * are the Application class it runs, the activity the launcher starts, and the app_name string.
 */
package com.zendelia.huangdou.application;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void launcherAndResourcesComeFromTheManifestAndAapt() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.zendelia.huangdou.application.SophixStubApplication", app.getClass().getName());
        // The launch intent resolves the manifest's launcher entry; a missing entry makes it null,
        // and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.zendelia.huangdou.launch.SplashActivity", launch.getComponent().getClassName());
        assertEquals("小说阅读", app.getString(com.zendelia.huangdou.R.string.app_name));
    }
}
