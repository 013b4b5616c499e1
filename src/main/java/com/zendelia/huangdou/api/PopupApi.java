package com.zendelia.huangdou.api;

import com.zendelia.huangdou.common.tool.NetworkManager;
import com.zendelia.lib.net.retrofit.multipart.BaseRequest;
import com.zendelia.lib.net.retrofit.multipart.GetRequest;

import org.jetbrains.annotations.NotNull;

public final class PopupApi {

    public static final PopupApi INSTANCE = new PopupApi();

    private PopupApi() {
    }

    //获取弹框
    @NotNull
    public final GetRequest getUserPopup(int type) {
        BaseRequest request = NetworkManager.get(NetworkManager.INSTANCE,
                "appPopup/findUserPopup",
                false, false, 6, null);
        request.addParam("type", String.valueOf(type));
        return (GetRequest) request;
    }

    @NotNull
    public final GetRequest getVersionInfo(){
        return (GetRequest) NetworkManager.get(NetworkManager.INSTANCE,
                "app/version.end",
                false, false, 4, null);
    }
}
