package com.zendelia.huangdou.message.push

import cn.jpush.android.service.JCommonService

/**
 * 极光推送服务
 */
class PushService : JCommonService()
