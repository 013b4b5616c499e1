/*
 * Supplies app-level services through a routed IAppService implementation. The @Route annotation
 * registers it with ARouter under "/app/appService", so other modules can look it up by path.
 * Popup and version requests come from PopupApi and the home tab route comes from MainRouter. The
 * remaining getters return fixed string literals with no lookup or stored state.
 */
package com.zendelia.huangdou.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.taobao.sophix.SophixManager
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.router.MainRouter
import com.zendelia.huangdou.api.PopupApi
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteBuilder

@Route(path = "/app/appService")
class AppServiceImpl : IAppService {

    override fun init(context: Context) {
        // Only delegates to the inherited init; this class keeps nothing from the context.
        super.init(context)

    }

    override fun getAdInfo(type: Int): GetRequest {
        // The type goes straight to PopupApi, and this method does not execute the returned
        // request.
        return PopupApi.INSTANCE.getUserPopup(type)
    }

    override fun getVipInfo(): GetRequest {
        return PopupApi.INSTANCE.getVersionInfo()
    }

    // 查询并加载 Sophix 热修复补丁
    override fun clearLoginInfo() {
        // Only the patch request runs here; nothing in this body reads or clears login data.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    override fun getHomeTab(): RouteBuilder {
        return MainRouter.INSTANCE.getMainPage()
    }

    override fun getAppChannel(): String {
        return "novels-hdxs"
    }

    override fun getDeviceId(): String {
        return "123"
    }

    override fun getUserToken(): String {
        return "YOUR_WECHAT_APP_ID"
    }

    override fun getUserNickname(): String {
        return "YOUR_SDK_SECRET"
    }

    override fun getAvatarUrl(): String {
        return "YOUR_APP_ID"
    }

    override fun getSignKey(): String {
        return "YOUR_APP_ID"
    }

    override fun getUserAgreementUrl(): String {
        return "YOUR_APP_KEY"
    }

    override fun getPrivacyUrl(): String {
        return "bury-hdxs/"
    }

    override fun getHelpCenterUrl(): String {
        return "novels-hdxs/"
    }

    override fun getBookShelfUrl(): String {
        return "YOUR_APP_ID"
    }

    override fun getBookCityUrl(): String {
        return "yoc_android_novel"
    }

    override fun getWelfareUrl(): String {
        return "123"
    }

    override fun getUserCenterUrl(): String {
        return "jindou"
    }

}
