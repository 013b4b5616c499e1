/*
 * Builds unsent GET requests for the user popup and version info endpoints through the shared
 * NetworkManager; callers execute them.
 */
package com.zendelia.huangdou.api;

import com.zendelia.huangdou.common.tool.NetworkManager;
import com.zendelia.lib.net.retrofit.multipart.GetRequest;

import org.jetbrains.annotations.NotNull;

public final class PopupApi {

    public static final PopupApi INSTANCE = new PopupApi();

    private PopupApi() {
    }

    //获取弹框
    @NotNull
    public final GetRequest getUserPopup(int type) {
        GetRequest request = NetworkManager.INSTANCE.createRequest("appPopup/findUserPopup", true, true);
        // type is sent as its decimal string, e.g. 3 becomes "3".
        request.addParam("type", String.valueOf(type));
        return request;
    }

    @NotNull
    public final GetRequest getVersionInfo(){
        // Unlike getUserPopup, this passes false as the first flag.
        return NetworkManager.INSTANCE.createRequest("app/version.end", false, true);
    }
}
