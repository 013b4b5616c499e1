/*
 * Builds request objects for the welfare, task, sign-in, activity and reward endpoints, and full
 * H5 page URLs for the turntable, fragment and invitation pages. Each method returns the request
 * without sending it. Query-style requests come from createRequest and take parameters through
 * addParam. Body requests come from requestJson and take typed fields through put calls. Endpoint
 * paths are relative strings held in the private fields, which nothing in this object reassigns,
 * so every call with the same arguments builds the same path. Some calls pass an extra true
 * argument and the rest use the default.
 */
package com.zendelia.huangdou.welfare.api

import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.tool.NetworkManager.createRequest
import com.zendelia.huangdou.common.tool.NetworkManager.requestJson
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest

object WelfareApi {

    /**
     * The three page paths are fragment routes starting with "#/". They are concatenated straight
     * onto BannerApi.h5BaseUrl() with no separator, so the base URL must end where the fragment
     * should begin.
     */
    private var turntablePagePath = "#/largeTurntablePage?pageCode=40028"
    private var fragmentPagePath = "#/fragmentPage?pageCode=40056"
    private var invitationPagePath = "#/invitationPage?pageCode=40029"
    private var taskWelfarePath = "taskWelfare"
    private var tasksPath = "tasks"
    private var doubleTimePath = "double/time"
    private var taskCheckPath = "tasks/check"
    private var signDetailPath = "sign/detail"
    private var inviteCodePath = "invite/code"
    private var signRewardPath = "sign/reward"
    private var wechatCreatePath = "wechat/create/"
    private var taskProgressPrefix = "tasks/"
    private var readTimeConfigPath = "tasks/readTime/config"
    /**
     * Like wechatCreatePath, this path ends in "/" because basicShare appends a bizType number
     * directly, giving "basic/share/10" with the defaults.
     */
    private var basicSharePath = "basic/share/"
    private var taskAwardPrefix = "tasks/"
    /**
     * This is a format template with a single %s, filled by String.format in syncAward,
     * syncAwardUrl, syncAwardById and eventCommand. The eventCode is passed as an argument rather
     * than as the pattern, so a "%" inside it is copied literally.
     */
    private var syncAwardPath = "tasks/sync/%s/award"
    private var taskGrowPath = "taskGrow"

    /**
     * 福利任务
     */
    fun taskWelfare(): GetRequest {
        return createRequest(taskWelfarePath)
    }

    /**
     * 任务列表
     */
    fun taskList(): GetRequest {
        return createRequest(tasksPath)
    }

    /**
     * 成长任务
     */
    fun taskGrow(): GetRequest {
        return createRequest(taskGrowPath)
    }

    /**
     * 任务校验
     */
    fun taskCheck(): GetRequest {
        return createRequest(taskCheckPath, true)
    }

    /**
     * 领取奖励
     */
    fun award(id: Long, eventCode: String?): GetRequest {
        // taskAwardPrefix and taskProgressPrefix both hold "tasks/", so this builds "tasks/<id>/award", for
        // example "tasks/42/award".
        val request = createRequest("${taskAwardPrefix}$id/award")
        // When eventCode is null, no eventCode parameter is added and the request carries only the
        // id in its path.
        eventCode?.let {
            request.addParam("eventCode", eventCode)
        }
        return request
    }

    /**
     * 同步任务奖励
     */
    fun syncAward(eventCode: String, uuid: String): GetRequest {
        // The eventCode is substituted into the "%s" slot of syncAwardPath, so "SIGN" yields the path
        // "tasks/sync/SIGN/award". A code that contains "/" adds extra path segments.
        val request = createRequest(
            String.format(
                syncAwardPath,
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
        // This builds the same path as syncAward but adds no transId, so the caller must add any
        // parameters itself.
        return createRequest(
            String.format(
                syncAwardPath,
                eventCode
            )
        )
    }

    /**
     * 同步任务奖励
     */
    fun syncAwardById(eventCode: String, transId: String): GetRequest {
        // This builds the same request as syncAward; only the name of the second argument differs.
        val request = createRequest(
            String.format(
                syncAwardPath,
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
        return createRequest(readTimeConfigPath)
    }

    /**
     * 阅读时长任务进度
     */
    fun bookReadProgress(): GetRequest {
        // Because taskProgressPrefix ends in "/", this path is "tasks/BOOK_READ_TIME/progress". The event
        // code here is fixed, not passed in by the caller.
        return createRequest("${taskProgressPrefix}BOOK_READ_TIME/progress", true)
    }

    /**
     * 同步任务奖励（含补签参数）
     */
    fun eventCommand(eventCode: String, uuid: String, taskId: String, awardSize: Int, isOnce: Boolean): GetRequest {
        val request = createRequest(
            String.format(
                syncAwardPath,
                eventCode
            )
        )
        // The retroactive fields go into the query as strings. For example, awardSize 3 with
        // isOnce true adds retroactiveSignNumber=3 and isRetroactive=1 alongside transId and
        // taskId.
        request.addParam("transId", uuid)
        request.addParam("taskId", taskId)
        request.addParam("retroactiveSignNumber", awardSize.toString())
        request.addParam("isRetroactive", if (isOnce) "1" else "0")
        return request
    }

    /**
     * 微信创建
     */
    fun wechatCreate(bizType: Int = 10): GetRequest {
        // wechatCreatePath ends in "/", so the default bizType gives "wechat/create/10".
        return createRequest("$wechatCreatePath$bizType")
    }

    /**
     * 获取双倍时长
     */
    fun doubleTime(): GetRequest {
        return createRequest(doubleTimePath, true)
    }

    /**
     * 上报阅读时长
     */
    fun bookReadTime(readTime: Long, bookId: Long, chapterId: Long): MultipartRequest {
        // This posts a JSON body to the same "tasks" path that taskList reads with a GET. Integer
        // division by 1000 drops the remainder, so a readTime of 65999 is sent as 65.
        val requestJson = requestJson(tasksPath, true)
        requestJson.putString("eventCode", "BOOK_READ_TIME")
        requestJson.putLong("bookId", bookId)
        requestJson.putLong("chapterId", chapterId)
        requestJson.putLong("readTime", readTime / 1000)
        return requestJson
    }

    /**
     * 上报事件
     */
    fun reportEvent(eventCode: String): MultipartRequest {
        // This uses the same "tasks" path as bookReadTime but without the extra true argument, and
        // the body carries only the event code.
        val requestJson = requestJson(tasksPath)
        requestJson.putString("eventCode", eventCode)
        return requestJson
    }

    /**
     * 签到奖励上报
     */
    fun signReward(number: Int, isOnce: Boolean): MultipartRequest {
        val requestJson = requestJson(signRewardPath)
        // Unlike eventCommand, which sends both values as query strings, this puts the count in
        // the JSON body as an int while isRetroactive stays a "1" or "0" string.
        requestJson.putInt("retroactiveSignNumber", number)
        requestJson.putString("isRetroactive", if (isOnce) "1" else "0")
        return requestJson
    }

    /**
     * 好友邀请页面地址
     */
    fun invitationPage(): String {
        // This returns a plain URL string rather than a request, so the caller opens it as a page
        // instead of executing it.
        return BannerApi.h5BaseUrl() + invitationPagePath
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
        // The body pairs the numeric id with the caller's uuid under the key transId.
        val requestJson = requestJson("integralPointRed/receiveAward", true)
        requestJson.putLong("id", id)
        requestJson.putString("transId", uuid)
        return requestJson
    }

    /**
     * 签到数据
     */
    fun signDetail(): GetRequest {
        return createRequest(signDetailPath)
    }

    /**
     * 大转盘页面地址
     */
    fun largeTurntablePage(): String {
        return BannerApi.h5BaseUrl() + turntablePagePath
    }

    /**
     * 碎片页面地址
     */
    fun fragmentPage(): String {
        return BannerApi.h5BaseUrl() + fragmentPagePath
    }

    /**
     * 输入邀请码
     */
    fun inviteCode(inviteCode: String): MultipartRequest {
        val requestJson = requestJson(inviteCodePath, true)
        requestJson.putString("code", inviteCode)
        return requestJson
    }

    /**
     * 基础分享
     */
    fun basicShare(bizType: Int = 10, minutes: Int = 1): GetRequest {
        val request = createRequest("$basicSharePath$bizType")
        // The minutes argument is sent under the parameter name "type" as a decimal string; with
        // the defaults, the request goes to "basic/share/10" with type=1.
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
        // Here transId is a Long put into the JSON body, while most other methods in this object
        // send transId as a String.
        requestJson.putInt("type", type)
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
        // The awardId argument is sent under the key transId, not awardId.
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
        // Unlike receiveAward and receiveDrinkAward, which put transId in a JSON body, this reward
        // claim is a query-style request and carries transId as a query parameter.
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
