/*
 * Shows an optional title and detail text in a bottom dialog that fills its parent's height and
 * closes from an icon tap.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.onClick

@SuppressLint("SetTextI18n")
class BottomDescriptionDialog(
	private val title :String? = null,
	private val detail:String? = null,
) : BottomDialog() {
	override fun getLayoutId(): Int {
		return R.layout.bookcity_book_detail_dialog
	}
	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		// Null title or detail values leave the corresponding TextView empty.
		requireView().findViewById<TextView>(R.id.tvTitle).text = title
		requireView().findViewById<TextView>(R.id.tvDetail).text = detail
	}
	override fun initEvents() {
		super.initEvents()
		requireView().findViewById<ImageView>(R.id.close).onClick {
			dismissSafely()
		}
	}

	/**
	 * MATCH_PARENT makes the dialog take the full parent height instead of wrapping its content.
	 */
	override fun getHeight(): Int {
		return ViewGroup.LayoutParams.MATCH_PARENT
	}
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
