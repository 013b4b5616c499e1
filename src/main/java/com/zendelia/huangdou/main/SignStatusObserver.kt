/*
 * On each emission, hands a sign-status check on the activity to runOnActivity.
 */
package com.zendelia.huangdou.main

import androidx.lifecycle.Observer

class SignStatusObserver(private val activity: MainActivity) : Observer<Unit> {

    override fun onChanged(t: Unit?) {
        activity.runOnActivity {
            activity.triggerCheckSignStatus()
        }
    }
}
