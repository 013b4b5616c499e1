package com.zendelia.lib.social.pay

/**
 * WeChat pay; its results arrive through WeChatHandlerActivity to SocialUtil.pay.current.
 */
class WeChatPay
