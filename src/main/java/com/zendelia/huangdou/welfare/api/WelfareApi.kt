package com.zendelia.huangdou.welfare.api

import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.tool.NetworkManager.createRequest
import com.zendelia.huangdou.common.tool.NetworkManager.requestJson
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest

object WelfareApi {

    private var mimeApk = "#/largeTurntablePage?pageCode=40028"
    private var silent = "#/fragmentPage?pageCode=40056"
    private var title = "#/invitationPage?pageCode=40029"
    private var paths = "taskWelfare"
    private var tag = "tasks"
    private var headers = "double/time"
    private var errorCallback = "tasks/check"
    private var appContext = "sign/detail"
    private var notifyCallback = "invite/code"
    private var activity = "sign/reward"
    private var enabled = "wechat/create/"
    private var autoResume = "tasks/"
    private var ignoreSize = "tasks/readTime/config"
    private var overwrite = "basic/share/"
    private var userAgent = "tasks/"
    private var fileName = "tasks/sync/%s/award"
    private var mimeType = "taskGrow"

    /**
     * 福利任务
     */
    fun taskWelfare(): GetRequest {
        return createRequest(paths)
    }

    /**
     * 任务列表
     */
    fun taskList(): GetRequest {
        return createRequest(tag)
    }

    /**
     * 成长任务
     */
    fun taskGrow(): GetRequest {
        return createRequest(mimeType)
    }

    /**
     * 任务校验
     */
    fun taskCheck(): GetRequest {
        return createRequest(errorCallback, true)
    }

    /**
     * 领取奖励
     */
    fun award(id: Long, eventCode: String?): GetRequest {
        // userAgent and autoResume both hold "tasks/", so this builds "tasks/<id>/award", for
        // example "tasks/42/award".
        val request = createRequest("${userAgent}$id/award")
        // The eventCode parameter is added only when a code is given. A null code leaves the
        // request with no eventCode at all, not with an empty value.
        eventCode?.let {
            request.addParam("eventCode", eventCode)
        }
        return request
    }

    /**
     * 同步任务奖励
     */
    fun syncAward(eventCode: String, uuid: String): GetRequest {
        // The eventCode is substituted into the "%s" slot of fileName, so "SIGN" yields the path
        // "tasks/sync/SIGN/award". A code that contains "/" adds extra path segments.
        val request = createRequest(
            String.format(
                fileName,
                eventCode
            )
        )
        request.addParam("transId", uuid)
        return request
    }

    /**
     * 同步任务奖励
     */
    fun syncAwardUrl(eventCode: String): GetRequest {
        // This uses the same path as syncAward but adds no transId, so the caller must add any
        // parameters it needs.
        return createRequest(
            String.format(
                fileName,
                eventCode
            )
        )
    }

    /**
     * 同步任务奖励
     */
    fun syncAwardById(eventCode: String, transId: String): GetRequest {
        val request = createRequest(
            String.format(
                fileName,
                eventCode
            )
        )
        request.addParam("transId", transId)
        return request
    }

    /**
     * 阅读时长配置
     */
    fun readTimeConfig(): GetRequest {
        return createRequest(ignoreSize)
    }

    /**
     * 阅读时长任务进度
     */
    fun bookReadProgress(): GetRequest {
        // Because autoResume ends in "/", this path is "tasks/BOOK_READ_TIME/progress". The event
        // code here is fixed, not passed in by the caller.
        return createRequest("${autoResume}BOOK_READ_TIME/progress", true)
    }

    /**
     * 同步任务奖励（含补签参数）
     */
    fun eventCommand(eventCode: String, uuid: String, taskId: String, awardSize: Int, isOnce: Boolean): GetRequest {
        val request = createRequest(
            String.format(
                fileName,
                eventCode
            )
        )
        request.addParam("transId", uuid)
        request.addParam("taskId", taskId)
        request.addParam("retroactiveSignNumber", awardSize.toString())
        // The server receives the retroactive flag as the string "1" or "0", not as a boolean.
        request.addParam("isRetroactive", if (isOnce) "1" else "0")
        return request
    }

    /**
     * 微信创建
     */
    fun wechatCreate(bizType: Int = 10): GetRequest {
        // enabled ends in "/", so the default bizType gives "wechat/create/10".
        return createRequest("$enabled$bizType")
    }

    /**
     * 获取双倍时长
     */
    fun doubleTime(): GetRequest {
        return createRequest(headers, true)
    }

    /**
     * 上报阅读时长
     */
    fun bookReadTime(readTime: Long, bookId: Long, chapterId: Long): MultipartRequest {
        // This posts to the same "tasks" path that taskList reads with GET. The event code is
        // fixed to BOOK_READ_TIME, unlike reportEvent, which takes any code.
        val requestJson = requestJson(tag, true)
        requestJson.putString("eventCode", "BOOK_READ_TIME")
        requestJson.putLong("bookId", bookId)
        requestJson.putLong("chapterId", chapterId)
        // readTime arrives in milliseconds and is sent in whole seconds with integer division, so
        // 2500 becomes 2 and anything under 1000 becomes 0.
        requestJson.putLong("readTime", readTime / 1000)
        return requestJson
    }

    /**
     * 上报事件
     */
    fun reportEvent(eventCode: String): MultipartRequest {
        val requestJson = requestJson(tag)
        requestJson.putString("eventCode", eventCode)
        return requestJson
    }

    /**
     * 签到奖励上报
     */
    fun signReward(number: Int, isOnce: Boolean): MultipartRequest {
        val requestJson = requestJson(activity)
        requestJson.putInt("retroactiveSignNumber", number)
        // This flag is also sent as a "1"/"0" string, while the sign number beside it is sent as
        // an int. The query-string version in eventCommand sends both as strings.
        requestJson.putString("isRetroactive", if (isOnce) "1" else "0")
        return requestJson
    }

    /**
     * 好友邀请页面地址
     */
    fun invitationPage(): String {
        // The page constants are hash routes, so these URLs depend on h5BaseUrl() ending where a
        // "#/..." fragment can follow directly.
        return BannerApi.h5BaseUrl() + title
    }

    /**
     * 积分红包数据
     */
    fun findByIntegralPoint(): GetRequest {
        return createRequest("integralPointRed/findByIntegralPoint", true)
    }

    /**
     * 领取积分红包奖励
     */
    fun receiveAward(id: Long, uuid: String): MultipartRequest {
        val requestJson = requestJson("integralPointRed/receiveAward", true)
        requestJson.putLong("id", id)
        requestJson.putString("transId", uuid)
        return requestJson
    }

    /**
     * 签到数据
     */
    fun signDetail(): GetRequest {
        return createRequest(appContext)
    }

    /**
     * 大转盘页面地址
     */
    fun largeTurntablePage(): String {
        return BannerApi.h5BaseUrl() + mimeApk
    }

    /**
     * 碎片页面地址
     */
    fun fragmentPage(): String {
        return BannerApi.h5BaseUrl() + silent
    }

    /**
     * 输入邀请码
     */
    fun inviteCode(inviteCode: String): MultipartRequest {
        val requestJson = requestJson(notifyCallback, true)
        requestJson.putString("code", inviteCode)
        return requestJson
    }

    /**
     * 基础分享
     */
    fun basicShare(bizType: Int = 10, minutes: Int = 1): GetRequest {
        // With the defaults this builds "basic/share/10?type=1". The minutes value is sent under
        // the name "type".
        val request = createRequest("$overwrite$bizType")
        request.addParam("type", minutes.toString())
        return request
    }

    /**
     * 开始种豆
     */
    fun plantBeanStart(): GetRequest {
        return createRequest("activityPlantBean/startPlantBean")
    }

    /**
     * 种豆完成
     */
    fun plantBeanFinish(): GetRequest {
        return createRequest("activityPlantBean/finish")
    }

    /**
     * 用户种豆详情
     */
    fun plantBeanByUser(): GetRequest {
        return createRequest("activityPlantBean/findByUser")
    }

    /**
     * 开箱活动详情
     */
    fun openBoxLoad(): GetRequest {
        return createRequest("activityOpenBox/load")
    }

    /**
     * 开宝箱视频参与
     */
    fun advJoin(transId: Long, type: Int): MultipartRequest {
        val requestJson = requestJson("activityOpenBox/adv/join")
        requestJson.putInt("type", type)
        // transId is sent as a long here, while the other award calls send it as a string.
        requestJson.putLong("transId", transId)
        return requestJson
    }

    /**
     * 开宝箱
     */
    fun openBox(): MultipartRequest {
        return requestJson("activityOpenBox/open/box")
    }

    /**
     * 喝水配置
     */
    fun drinkConfig(): GetRequest {
        return createRequest("drink/findConfigByUserId")
    }

    /**
     * 用户阅读时长
     */
    fun novelReadTime(): GetRequest {
        return createRequest("novel/user/readTime", true)
    }

    /**
     * 领取喝水奖励
     */
    fun receiveDrinkAward(id: Long, awardId: String): MultipartRequest {
        val requestJson = requestJson("drink/receiveAward")
        requestJson.putLong("id", id)
        // The awardId is sent under the key "transId", the same key the other award calls use for
        // their transaction id.
        requestJson.putString("transId", awardId)
        return requestJson
    }

    /**
     * 用户产出数据
     */
    fun userOutputLoad(): GetRequest {
        return createRequest("user/output/load", true)
    }

    /**
     * 领取用户产出奖励
     */
    fun userOutputReward(uuid: String): GetRequest {
        val request = createRequest("user/output/reward", true)
        request.addParam("transId", uuid)
        return request
    }

    /**
     * 视频奖励次数
     */
    fun videoAwardCount(): GetRequest {
        return createRequest("welfare/findVideoAwardCount", true)
    }
}
