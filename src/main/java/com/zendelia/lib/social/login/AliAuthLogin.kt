/*
 * Answers every authorisation request with onFail and never with onSuccess. The only choice is the
 * message: one when the client is installed and another when it is not. The activity serves just
 * the install check.
 */
package com.zendelia.lib.social.login

import android.app.Activity
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.social.R
import com.zendelia.lib.social.base.AliLoginProvider
import com.zendelia.lib.social.callback.SocialCallback

/**
 * Alipay authorisation runs in the Alipay client. Without it the user is told so and auth fails with
 * status 6001 (cancelled); this build holds no Alipay auth SDK, so that is also the answer when the
 * client is there.
 */
class AliAuthLogin : AliLoginProvider {
    override fun auth(activity: Activity, authInfo: String, callback: SocialCallback) {
        // The check looks for the Alipay client by its package name.
        val message = if (ApkUtils.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            ResourcesUtil.getString2(R.string.social_not_support_alipay_share)
        } else {
            ResourcesUtil.getString2(R.string.social_not_install_alipay)
        }
        // The status is passed as a string, as SocialCallback.onFail takes it.
        callback.onFail("6001", message)
    }
}
