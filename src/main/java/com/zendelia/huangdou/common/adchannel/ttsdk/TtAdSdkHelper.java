/*
 * Initializes the TTAdSdk at most once, tracked by a static flag, and hands out its TTAdManager.
 * init delegates to initSdk, which builds a TTAdConfig from app services, string resources and the
 * build environment, then calls TTAdSdk.init only while the flag is false. getAdManager checks the
 * same flag, so init must run before any caller asks for the manager.
 */
package com.zendelia.huangdou.common.adchannel.ttsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.provider.IAppService;
import com.zendelia.huangdou.common.tool.EnvConfig;
import com.zendelia.lib.route.RouteInitializer;

/**
 * 穿山甲SDK辅助类.
 */
public class TtAdSdkHelper {

    /**
     * Set only after TTAdSdk.init returns and never reset, so every later init call does nothing.
     */
    private static boolean initialized = false;

    private static void initSdk(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * Debug logging follows the build environment: it is on whenever EnvConfig reports a
     * non-release build.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(RouteInitializer.INSTANCE.getService(IAppService.class).getDeviceId())
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(false) //是否允许sdk展示通知栏提示
                .debug(!EnvConfig.INSTANCE.isRelease()) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程，true支持
                .asyncInit(true) //异步初始化穿山甲
                .build();
    }

    /**
     * Throws instead of returning a manager when init has not run yet.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化穿山甲广告.
     */
    public static void init(Context context) {
        initSdk(context);
    }
}
