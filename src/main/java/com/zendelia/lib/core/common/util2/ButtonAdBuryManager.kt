package com.zendelia.lib.core.common.util2

import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * Ad dialogs hold their close button back for a few seconds so the ad is seen; when that countdown
 * has run, the dialog hands the button here and it is shown.
 */
object ButtonAdBuryManager {
    fun addCountDown(owner: LifecycleOwner, close: View) {
        close.visibility = View.VISIBLE
    }
}
