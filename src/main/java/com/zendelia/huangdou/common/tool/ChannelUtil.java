/*
 * Reads the distribution channel stored in the installed package through the Walle channel reader.
 * When no channel info is found, it falls back to a value supplied by the routed IAppService.
 */
package com.zendelia.huangdou.common.tool;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.zendelia.huangdou.common.provider.IAppService;
import com.zendelia.lib.core.common.util.AppUtil;
import com.zendelia.lib.route.RouteInitializer;

public class ChannelUtil {

    /**
     * Returns def only when the reader finds no ChannelInfo for the app context.
     */
    private static String channelOrDefault(String def) {
        ChannelInfo info = WalleChannelReader.getChannelInfo(AppUtil.INSTANCE.getAppContext());
        if (info == null) {
            return def;
        }
        return info.getChannel();
    }

    public static String getChannel() {
        IAppService appService = RouteInitializer.INSTANCE.getService(IAppService.class);
        return channelOrDefault(appService.getBookCityUrl());
    }
}
