/*
 * Gives app-wide access to WeChat and Alipay through their app IDs, one SDK client per platform,
 * and holders for share, pay and login providers. Everything is built lazily on first access and
 * then reused. Each app ID must therefore be set before its client is first read, and changing an
 * ID later does not reach a client that is already built.
 */
package com.zendelia.lib.social

import com.alipay.share.sdk.openapi.APAPIFactory
import com.alipay.share.sdk.openapi.IAPApi
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.social.login.AliAuthLogin
import com.zendelia.lib.social.login.WeChatLogin
import com.zendelia.lib.social.pay.AlipayPay
import com.zendelia.lib.social.pay.WeChatPay
import com.zendelia.lib.social.share.AlipayShare
import com.zendelia.lib.social.share.WeChatShare
import com.zendelia.lib.social.base.AliLoginProvider
import com.zendelia.lib.social.callback.LoginCallback
import com.zendelia.lib.social.callback.ShareCallback
import com.zendelia.lib.social.api.ShareProvider
import com.zendelia.lib.social.base.WeChatLoginProvider

object SocialUtil {
    var alipayAppId = ""
        private set
    var wechatAppId = ""

    val pay: SocialPay by lazy {
        SocialPay()
    }

    val share: SocialShare by lazy {
        SocialShare()
    }

    val login: SocialLogin by lazy {
        SocialLogin()
    }

    val wxApi: IWXAPI by lazy {
        // An empty ID throws here. Because a lazy initializer that throws stores no value, a later
        // access after the ID is set tries again.
        if (wechatAppId == "") throw IllegalArgumentException("you must set WeChat AppId before use")
        val api = WXAPIFactory.createWXAPI(AppUtil.appContext, wechatAppId, true)
        // Registers the same ID the client was created with, and this runs only once per process.
        api.registerApp(wechatAppId)
        api
    }

    val alipayApi: IAPApi by lazy {
        if (alipayAppId == "") throw IllegalArgumentException("you must set Alipay AppId before use")
        APAPIFactory.createZFBApi(AppUtil.appContext, alipayAppId, true)
    }

    class SocialShare {
        /**
         * Holds one callback at a time, so assigning a new callback replaces the previous one.
         */
        var current: ShareCallback? = null

        val weChat: ShareProvider by lazy {
            WeChatShare()
        }

        private val alipay: ShareProvider by lazy {
            AlipayShare()
        }
    }

    class SocialPay {
        var current: ShareCallback? = null

        private val weChat: WeChatPay by lazy {
            WeChatPay()
        }

        private val alipay: AlipayPay by lazy {
            AlipayPay()
        }
    }

    class SocialLogin {
        var current: LoginCallback? = null

        val weChatLogin: WeChatLoginProvider by lazy {
            WeChatLogin()
        }

        val aliLogin: AliLoginProvider by lazy {
            AliAuthLogin()
        }
    }
}
