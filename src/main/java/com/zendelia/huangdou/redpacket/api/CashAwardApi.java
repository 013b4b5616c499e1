/*
 * Exposes the request for the new-user cash award endpoint, built unsent by NetworkManager.
 */
package com.zendelia.huangdou.redpacket.api;

import com.zendelia.huangdou.common.tool.NetworkManager;
import com.zendelia.lib.net.retrofit.multipart.GetRequest;

import org.jetbrains.annotations.NotNull;

/**
 * 现金奖励
 */
public final class CashAwardApi {

    public static final CashAwardApi INSTANCE = new CashAwardApi();

    private CashAwardApi() {
    }

    @NotNull
    public static GetRequest getAward() {
        // getAward is static, so callers need not go through INSTANCE.
        return NetworkManager.INSTANCE.createRequest("tasks/newUser/cash/award", true, true);
    }
}
