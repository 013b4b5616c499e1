/*
 * On each emission, triggers device-binding info on the activity, then hands a sign-status check
 * to runOnActivity.
 */
package com.zendelia.huangdou.main

import androidx.lifecycle.Observer

class BindDeviceObserver(private val activity: MainActivity) : Observer<Unit> {

    override fun onChanged(t: Unit?) {
        activity.triggerBindDeviceInfo()
        activity.runOnActivity {
            activity.triggerCheckSignStatus()
        }
    }
}
