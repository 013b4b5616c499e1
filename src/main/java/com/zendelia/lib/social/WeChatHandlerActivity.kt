/*
 * Turns WeChat's answer into a call on whichever callback is waiting in SocialUtil. The login, pay
 * or share flow that stored the callback gets exactly one result. The activity then closes,
 * whatever the result.
 */
package com.zendelia.lib.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * The activity WeChat returns to (as wxapi.WXEntryActivity / WXPayEntryActivity): it hands a login
 * result to SocialUtil.login.current, a share or pay result to share.current or pay.current, then
 * closes.
 */
open class WeChatHandlerActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses WeChat's extras and calls onReq or onResp on this activity.
        SocialUtil.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new answer rather than the one that first
        // started the activity.
        setIntent(intent)
        SocialUtil.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // A null resp makes ok false, and the else branch below then takes it as a failed share.
        val ok = resp?.errCode == BaseResp.ErrCode.ERR_OK
        when {
            // The login check comes first, by class; pay is told by its command type; every other
            // answer counts as a share.
            resp is SendAuth.Resp -> SocialUtil.login.current?.let {
                // errStr may be null, so an empty message is passed instead.
                if (ok) it.onSuccess(resp.code) else it.onError(resp.errCode, resp.errStr ?: "")
            }
            resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX -> SocialUtil.pay.current?.let { if (ok) it.onSuccess() else it.onError() }
            else -> SocialUtil.share.current?.let { if (ok) it.onSuccess() else it.onError() }
        }
        // The activity closes on every answer, even when no callback is waiting.
        finish()
    }
}
