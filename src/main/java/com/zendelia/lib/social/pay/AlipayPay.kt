package com.zendelia.lib.social.pay

/**
 * Alipay pay.
 */
class AlipayPay
