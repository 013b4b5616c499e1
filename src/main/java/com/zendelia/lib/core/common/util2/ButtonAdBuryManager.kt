/*
 * Sets the close button to VISIBLE at once, whether it was INVISIBLE or GONE; nothing is scheduled
 * or delayed here.
 */
package com.zendelia.lib.core.common.util2

import android.view.View

/**
 * Ends an ad dialog's close-button countdown: the owner hands its close button over once its
 * countdown has run, and from then on the button shows and can be tapped.
 */
object ButtonAdBuryManager {
    fun addCountDown(owner: Any, closeButton: View) {
        closeButton.visibility = View.VISIBLE
    }
}
