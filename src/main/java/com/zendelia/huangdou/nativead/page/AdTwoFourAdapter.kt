/*
 * Renders carousel pages of app icons, one list of entries per page, laid out in rows of four.
 * Each cell shows a rounded 45dp icon over a one-line name. onCreateHolder makes an empty vertical
 * page. onBindView clears that page, rebuilds its rows and cells from the page's list, and then
 * measures it. The tallest height measured so far is kept in minHeight, which is shared by all
 * binds. Holders created later use it as their minimum height. Tapping a cell sends its entry to
 * clickListener.
 */
package com.zendelia.huangdou.nativead.page

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.nativead.R
import com.zendelia.huangdou.nativead.model.AppIconConfig
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.youth.banner.adapter.BannerAdapter

class AdTwoFourAdapter(
	list: List<List<AppIconConfig>>,
	val clickListener: (AppIconConfig) -> Unit,
) :
	BannerAdapter<List<AppIconConfig>, AdTwoFourAdapter.GridHolder>(list) {

	/**
	 * Largest measured page height in pixels. It stays 0 until a bind measures a taller page, and
	 * it never shrinks.
	 */
	private var minHeight = 0

	inner class GridHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
		val itemLayout = view
	}

	override fun onCreateHolder(parent: ViewGroup, viewType: Int): GridHolder {
		val context = parent.context
		val layout = LinearLayout(context).apply {
			orientation = LinearLayout.VERTICAL
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)

			val bottomPadding = DimensionUtils.dpToPx(8)
			setPadding(0, 0, 0, bottomPadding)

			// Holders created before any measurement get no minimum height. Holders created later
			// are at least as tall as the tallest page seen.
			if (minHeight > 0) {
				minimumHeight = minHeight
			}
		}
		return GridHolder(layout)
	}


	override fun onBindView(
		holder: GridHolder?,
		data: List<AppIconConfig>,
		position: Int,
		size: Int,
	) {
		// A null holder skips the rebuild.
		holder?.run {
			val layout = this.itemLayout
			val context = layout.context
			// Holders are reused, so the views from an earlier bind are removed first. Otherwise
			// rows would pile up.
			layout.removeAllViews()

			data.forEachIndexed { index, item ->
				val row = index / 4  // 计算当前索引所属的行号
				// Rows are appended in index order, so a row is missing only at the first index of
				// that row (0, 4, 8 and so on). For example, index 5 gives row 1, which was
				// already created at index 4.
				if (layout.getChildAt(row) == null) {  // 检查行容器是否存在
					val rowContainer = LinearLayout(context).apply {
						orientation = LinearLayout.HORIZONTAL
						gravity = Gravity.CENTER_VERTICAL
					}
					val rowParams = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						bottomMargin = DimensionUtils.dpToPx(15)  // 行间距15dp
					}
					layout.addView(rowContainer, rowParams)  // 添加行容器到主布局
				}

				// 创建每列的父容器（用于居中内部内容）
				val itemLayout = LinearLayout(context).apply {
					orientation = LinearLayout.VERTICAL  // 垂直布局
					gravity = Gravity.CENTER_HORIZONTAL  // 内容居中
				}

				val iconIv = ImageView(context).apply {
					scaleType = ImageView.ScaleType.CENTER_CROP
					loadRoundCorners(BannerApi.UrlConfig.staticBaseUrl + item.imgUrl, DimensionUtils.dpToPx(4), R.drawable.common_rect_white_radius_4, true)
				}
				val iconParams = LinearLayout.LayoutParams(
					DimensionUtils.dpToPx(45), DimensionUtils.dpToPx(45)
				).apply {
					gravity = Gravity.CENTER_HORIZONTAL
				}
				itemLayout.addView(iconIv, iconParams)

				val nameTv = TextView(context).apply {
					maxLines = 1
					ellipsize = TextUtils.TruncateAt.END
					setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
					text = item.name
					setTextColor(ResourcesUtil.getColor(R.color.common_black_33))
				}
				val nameParams = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
				).apply {
					topMargin = DimensionUtils.dpToPx(6)
				}
				itemLayout.addView(nameTv, nameParams)

				// Zero width with weight 1 splits each row equally among its four children,
				// including any spacers.
				val itemParams = LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT
				).apply {
					weight = 1f
					gravity = Gravity.CENTER_HORIZONTAL
				}
				(layout.getChildAt(row) as LinearLayout).addView(itemLayout, itemParams)  // 添加到当前行的容器
				itemLayout.onClick { clickListener.invoke(item) }

				// After the last entry, a partly filled row is padded with empty views so that its
				// cells keep a quarter width. For example, with 6 entries the last index is 5, 5 %
				// 4 = 1, so 3 - 1 = 2 spacers are added.
				if (index == data.size - 1) {
					val currentRowIndex = index % 4
					if (currentRowIndex < 3) {
						repeat(3 - currentRowIndex) {
							val emptyView = View(context)  // 空占位
							(layout.getChildAt(row) as LinearLayout).addView(emptyView, itemParams)
						}
					}
				}
			}
		}
		// 记录测得的最大高度，新建的 holder 以此作为最小高度
		val dialogParams: IntArray = ApkUtils.measureView(holder?.itemLayout)
		// Element 1 of the measured array is treated as the height. minHeight is raised only when
		// this page is taller.
		if (dialogParams[1] > minHeight) {
			minHeight = ApkUtils.measureView(holder?.itemLayout)[1]
		}
	}

}
