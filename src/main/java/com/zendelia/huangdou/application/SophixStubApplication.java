/*
 * Boots the app through the Sophix hot-fix library. During attachBaseContext it installs MultiDex,
 * then configures the shared SophixManager with the installed version name and a patch-load
 * listener, and calls initialize. On result code 1 the listener logs and sets the HotFixPrefs
 * version flag if a latest version other than -1 is stored; code 12 is only logged. The
 * application class to run is named by the SophixEntry annotation on a nested stub.
 */
package com.zendelia.huangdou.application;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.zendelia.huangdou.common.tool.HotFixPrefs;

public class SophixStubApplication extends SophixApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before initSophix so classes outside the primary dex can be loaded once Sophix
        // and its listener start running.
        MultiDex.install(this);
        initSophix();
    }

    /**
     * 初始化sophix并注册补丁加载回调
     */
    private void initSophix() {
        // Fallback used when the package lookup below throws, since the empty catch swallows every
        // exception.
        String appVersion = "1.0.0";
        try {
            appVersion = getBaseContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // The listener is attached in the builder chain before initialize() so it is in place when
        // a patch load is reported.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Only codes 1 and 12 are handled; any other code is ignored without logging.
                    @Override
                    public void onLoad(int mode, int code, String info, int handlerCode) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            Log.i("SophixStubApplication", "sophix load patch success!");
                            if (HotFixPrefs.getInstance(SophixStubApplication.this).getLatestVersion() != -1) {
                                HotFixPrefs.getInstance(SophixStubApplication.this).setVersionFlag(true);
                            }
                        } else if (code == 12) {
                            // 如果需要在后台重启，建议此处用SharePreferences保存状态。
                            Log.i("SophixStubApplication", "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    /**
     * 主App入口
     * RealApplicationStub 类名不要修改
     */
    @Keep
    @SophixEntry(YocApplication.class)
    static class RealApplicationStub {

    }

}
