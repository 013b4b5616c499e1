/*
 * Declares an activity that takes all its behavior from WeChatHandlerActivity.
 */
package com.zendelia.huangdou.wxapi

import com.zendelia.lib.social.WeChatHandlerActivity

class WXEntryActivity : WeChatHandlerActivity()
