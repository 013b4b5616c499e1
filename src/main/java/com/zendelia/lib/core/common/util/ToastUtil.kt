/*
 * Shows toasts by inflating a shared layout, passing it to utilcode's default toast maker, and
 * then setting the text.
 */
package com.zendelia.lib.core.common.util

import android.view.Gravity
import android.widget.TextView
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils
import com.zendelia.lib.core.common.R
import com.zendelia.lib.core.common.util2.DimensionUtils

object ToastUtil {

	/**
	 * Runs once when the object is first used, so toasts are centered until showCentered changes
	 * the shared maker.
	 */
	init {
		ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
	}

	fun show(msg: CharSequence) {
		// Short duration; showCustom with a message and showRes use the long one.
		val customView = showCustom(R.layout.lib_core_layout_toast, false)
		val tvToast = customView.findViewById<TextView>(R.id.tvToast)
		tvToast.text = msg
	}

	/**
	 * Inflates the layout and shows it through utilcode's default toast maker; the caller fills it in.
	 */
	private fun showCustom(@LayoutRes layoutId: Int, isLong: Boolean): View =
		View.inflate(AppUtil.appContext, layoutId, null).also {
			ToastUtils.getDefaultMaker().setDurationIsLong(isLong).show(it)
		}

	fun showRes(@StringRes id: Int) {
		showCustom(ResourcesUtil.getString2(id))
	}

	fun showCustom(msg: CharSequence) {
		val customView = showCustom(R.layout.lib_core_layout_toast, true)
		val tvToast = customView.findViewById<TextView>(R.id.tvToast)
		tvToast.text = msg
	}

	fun showCentered(msg: CharSequence) {
		// This changes the shared default maker and never restores it, so later calls to show and
		// showCustom also appear 140 dp above the bottom.
		ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0,
			DimensionUtils.dpToPx(140)
		)
		val customView = showCustom(R.layout.lib_core_layout_toast, false)
		val tvToast = customView.findViewById<TextView>(R.id.tvToast)
		tvToast.text = msg
	}
}
