/*
 * Callback that RemindClickListener gives to requestPermission; it toggles the check icon on the
 * host activity and applies the new state.
 */
package com.zendelia.huangdou.welfare.home

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.welfare.R

class RemindConfirmListener(private val listener: RemindClickListener) : (FragmentActivity) -> Unit {

    override fun invoke(it: FragmentActivity) {
        // The icon's selected flag is the only remind state kept here, so it must be flipped
        // before it is read for the update.
        listener.activity.findViewById<ImageView>(R.id.checkIcon).isSelected = !listener.activity.findViewById<ImageView>(R.id.checkIcon).isSelected
        listener.activity.updateCalendarRemind(it, listener.activity.findViewById<ImageView>(R.id.checkIcon).isSelected)
    }
}
