/*
 * Builds request objects for the launch module's server endpoints, each by passing a relative path
 * to NetworkManager. Query values are written straight into the path string. getPreferenceByType
 * alone builds a multipart request and adds a form field to it. The rest return GET requests with
 * no further setup.
 */
package com.zendelia.huangdou.launch.api

import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest

object ApiRequests {
    fun getAdChannelSpace(): GetRequest =
        NetworkManager.createRequest("adv/channel/space.end", false)

    /**
     * keyName is put into the query string as is, with no encoding here.
     */
    fun getParamValue(keyName: String): GetRequest =
        NetworkManager.createRequest("sys/param/value.end?code=${keyName}", false)

    /**
     *
     *获取用户偏好
     *
     */
    fun getPreferenceByType(type: Int): MultipartRequest {
        // let sets the integer "type" field and returns the same request object.
        return NetworkManager.requestText("novel/user/preference", true).let {
            it.putInt("type", type)
            it
        }
    }

    /**
     *
     *获取应用验证参数
     *
     */
    fun getAppVerify(): GetRequest = NetworkManager.createRequest("sys/param/value.end?code=app_verify",false)

    /**
     * Calls createRequest without the second argument, as getAppDialog also does.
     */
    fun getHotVersion(): GetRequest =
        NetworkManager.createRequest("app/hot/version.end")

    fun getVideoOdds(): GetRequest =
        NetworkManager.createRequest("novel/cash/videoOdds.end", false)

    fun getReadPageConfig(): GetRequest =
        NetworkManager.createRequest("redPageConfig/findReadPageConfig.end", false)

    fun getAppDialog(): GetRequest =
        NetworkManager.createRequest("appDialog/findAppDialog.end")
}
