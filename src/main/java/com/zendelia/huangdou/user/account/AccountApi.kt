/*
 * Builds, without sending, the account requests: SMS codes, phone, WeChat and one-tap login,
 * binding, device registration, logout, feedback and preference upload. Each function gets a
 * request for a fixed path from NetworkManager.requestJson, puts its arguments under the server's
 * field names and returns it, so the caller decides when to execute it. The object keeps no state,
 * so the functions can be called in any order. The only outside value read is UserPrefs.jpushId,
 * which the login builders read when the request is built.
 */
package com.zendelia.huangdou.user.account

import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest

/**
 * 账户-账号相关接口
 */
@Suppress("unused")
internal object AccountApi {

    /**获取验证码*/
    fun requestSmsCode(phone: String, bussinessCode: String): MultipartRequest {
        val path = "novel/user/get/sms/validCode"
        val request = NetworkManager.requestJson(path, true)
        request.putString("phone", phone)
        request.putString("bussinessCode", bussinessCode)
        return request
    }

    /**
     * 设备初始化接口
     */
    fun completeDeviceInit(userId: Long, installParam: String?): MultipartRequest {
        val path = "novel/user/init/deviceInfo.end"
        // Passes false as requestJson's second argument, unlike every other builder here, which
        // passes true.
        val request = NetworkManager.requestJson(path, false)
        request.putLong("userId", userId)
        request.putString("jpushRegisterId", "")
        // A null installParam leaves the key out of the request entirely rather than sending it
        // empty.
        if (installParam != null) {
            request.putString("installParam", installParam)
        }
        return request
    }

    fun bindWechat(deviceId: Long, wechatCode: String): MultipartRequest {
        val path = "novel/user/bind/wechat"
        val request = NetworkManager.requestJson(path, true)
        request.putLong("deviceId", deviceId)
        // The WeChat code goes under wechatAuthorizedCode, the same key loginByWechat uses for its
        // token.
        request.putString("wechatAuthorizedCode", wechatCode)
        return request
    }

    fun bindDeviceInfo(
        jpushRegisterId: String,
        oaid: String,
        imei: String,
        androidId: String,
        riskDeviceNo: String
    ): MultipartRequest {
        val path = "novel/user/bind/deviceInfo"
        val request = NetworkManager.requestJson(path, true)
        request.putString("jpushRegisterId", jpushRegisterId)
        // The server key is spelled oaId, which differs in case from the parameter name.
        request.putString("oaId", oaid)
        request.putString("imei", imei)
        request.putString("androidId", androidId)
        request.putString("riskDeviceNo", riskDeviceNo)
        return request
    }

    /**
     * 退出登录接口
     */
    fun logout(): MultipartRequest {
        val path = "novel/user/loginOut"
        val request = NetworkManager.requestJson(path, true)
        // Adds no fields, so the path alone identifies the call.
        return request
    }

    /**提交反馈*/
    fun submitFeedback(content: String, phone: String, wechat: String, qq: String, images: String): MultipartRequest {
        val path = "novel/user/feedback"
        val request = NetworkManager.requestJson(path, true)
        request.putString("content", content)
        request.putString("phone", phone)
        request.putString("wechat", wechat)
        request.putString("qq", qq)
        // images is sent as one string, so the caller must join several images into it beforehand.
        request.putString("images", images)
        return request
    }

    /**
     * 上传偏好设置接口
     */
    fun uploadPreference(type: Int): MultipartRequest {
        val path = "novel/user/preference"
        val request = NetworkManager.requestJson(path, true)
        request.putInt("type", type)
        return request
    }

    /**
     * 微信登录
     */
    fun loginByWechat(wxToken: String, userId: Long): MultipartRequest {
        val path = "novel/user/wechat/login"
        val request = NetworkManager.requestJson(path, true)
        request.putString("wechatAuthorizedCode", wxToken)
        // jpushId is read when the request is built, so a request built earlier keeps the old
        // value even if UserPrefs.jpushId changes later.
        request.putString("jpushRegisterId", UserPrefs.jpushId)
        request.putLong("userId", userId)
        return request
    }

    /**手机登录*/
    fun loginByPhone(phone: String, valid: String, id: Long, deviceNo: String, bussinessCode: String): MultipartRequest {
        val path = "novel/user/login"
        val request = NetworkManager.requestJson(path, true)
        request.putString("phone", phone)
        request.putString("jpushRegisterId", UserPrefs.jpushId)
        request.putLong("id", id)
        // The code passed as valid is sent under smsCode.
        request.putString("smsCode", valid)
        // deviceNo is sent as a string under deviceId, whereas bindWechat sends deviceId as a
        // Long.
        request.putString("deviceId", deviceNo)
        request.putString("bussinessCode", bussinessCode)
        return request
    }

    /**绑定手机*/
    fun bindPhone(deviceId: String, userId: Long, phone: String, valid: String, bussinessCode: String): MultipartRequest {
        val path = "novel/user/bind/phone"
        val request = NetworkManager.requestJson(path, true)
        request.putString("phone", phone)
        request.putString("deviceId", deviceId)
        request.putLong("userId", userId)
        request.putString("smsCode", valid)
        request.putString("bussinessCode", bussinessCode)
        return request
    }

    /**
     * 一键登录
     */
    fun loginByPhoneAuth(token: String): MultipartRequest {
        // Unlike the other paths in this object, this one has no novel/user prefix.
        val path = "phoneAuth/oneKeyLogin"
        val request = NetworkManager.requestJson(path, true)
        request.putString("phoneAuthAccessToken", token)
        request.putString("jpushRegisterId", UserPrefs.jpushId)
        return request
    }
}
