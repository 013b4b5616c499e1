/*
 * Renders each chapter row of the reading catalog, setting the title, registering clicks on the
 * title view and styling the text and trailing icon for the current reading look. convert picks a
 * palette from ContentsView's day/night mode and, in day mode, its color theme, then chooses one
 * of three states: selected row, requestChapter true, or requestChapter false. When
 * CommonSettings.getAppVerify() returns "1", a lock or unlock icon is chosen from the
 * unlock-record lookup. setSelectedPosition stores the highlighted row and rebinds the whole list.
 * Mode and theme are read on every bind, so changes show only after the list is rebound.
 */
package com.zendelia.huangdou.bookcity.catagory

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.TxtChapter
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.read.contents.ContentsView
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.ColorTheme
import com.zendelia.huangdou.common.entity.DayNightMode
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * Each TxtChapter is bound into the bookcity_recycle_item_catalog layout, whose tvCatalog view
 * carries the title, colors and trailing icon.
 */
class CateLogAdapter : MyBaseAdapter<TxtChapter>(R.layout.bookcity_recycle_item_catalog) {

    // 记录选中位置
    private var selectedPosition = 0

    /**
     * Created once per adapter from the application context and queried in every bind while the
     * verify flag is "1", keyed by the user uuid, chapterId and bookId; a null result counts as
     * locked.
     */
    private val unlockChapterDao = MyDatabase.getInstance(AppUtil.appContext).unlockChapterEntityDao()


    /**
     * Every row is rebound, not just the new one, because the previously selected row must also
     * lose its bold highlight. There is no range check: after setSelectedPosition(3) only the row
     * whose adapterPosition is 3 is drawn bold, and a position outside the list leaves every row
     * unhighlighted.
     */
    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }

    /**
     * Steps run in a fixed order: title text, click registration, then color, typeface and icon,
     * all decided from selectedPosition, requestChapter and the stored unlock records.
     */
    override fun convert(helper: BaseViewHolder, item: TxtChapter) {
        super.convert(helper, item)
        helper.setText(R.id.tvCatalog, item.title)
        // Taps on the title are delivered through the base adapter's child-click listener rather
        // than a whole-row click.
        helper.addOnClickListener(R.id.tvCatalog)
        val mTvCatalog = helper.getView<TextView>(R.id.tvCatalog)
        // mContext must be a ReadActivity
        mContext as ReadActivity
        // Day mode branches again on the color theme, while night mode ignores the theme and uses
        // a single palette.
        when (ContentsView.getDayNightMode()) {
            DayNightMode.DAY -> {
                when (ContentsView.getColorTheme()) {
                    ColorTheme.BASIC -> {
                        // adapterPosition is compared rather than a list index, so the highlight
                        // follows the holder's current position; if it matches, no requestChapter
                        // call is made for this row.
                        if (helper.adapterPosition == selectedPosition) {
                            mTvCatalog.setTextColor(ResourcesUtil.getColor(R.color.common_red_F7))
                            // Every branch sets the typeface as well as the color, because
                            // recycled views would otherwise keep a bold style left over from the
                            // previously selected row.
                            mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        } else {
                            // The boolean from requestChapter only selects between two text colors
                            // here; both cases use the normal weight.
                            if ((mContext as ReadActivity).requestChapter(item)) {
                                mTvCatalog.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_93))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            } else {
                                mTvCatalog.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_BBA67F))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            }
                        }
                        // The icon depends only on this string flag: "1" shows a lock or unlock
                        // icon, and any other value, including an empty string, shows none.
                        if (CommonSettings.getAppVerify() == "1") {
                            val drawableRes =
                                if (unlockChapterDao.getEntityByUserId(UserPrefs.userUuid, item.chapterId, item.bookId) == null) {
                                    R.drawable.bookcity_read_basic_lock
                                } else {
                                    R.drawable.bookcity_read_basic_unlock
                                }
                            // Arguments are left, top, right, bottom, so the icon sits at the
                            // right end of the title; passing 0 leaves a side without a drawable.
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
                        } else {
                            // Clearing explicitly matters for recycled views, which may still hold
                            // an icon from an earlier bind.
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                    // Same three-state and icon logic as BASIC, with parsed color literals and the
                    // black-theme lock drawables.
                    ColorTheme.BLACK -> {
                        if (helper.adapterPosition == selectedPosition) {
                            mTvCatalog.setTextColor(Color.parseColor("#C8D3DB"))
                            mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        } else {
                            if ((mContext as ReadActivity).requestChapter(item)) {
                                mTvCatalog.setTextColor(Color.parseColor("#AEBEC7"))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            } else {
                                mTvCatalog.setTextColor(Color.parseColor("#888A8B"))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            }
                        }

                        if (CommonSettings.getAppVerify() == "1") {
                            val drawableRes =
                                if (unlockChapterDao.getEntityByUserId(UserPrefs.userUuid, item.chapterId, item.bookId) == null) {
                                    R.drawable.bookcity_read_black_lock
                                } else {
                                    R.drawable.bookcity_read_black_unlock
                                }
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
                        } else {
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                    // Same structure again; only the colors and the green-theme drawable pair
                    // differ.
                    ColorTheme.GREEN -> {
                        if (helper.adapterPosition == selectedPosition) {
                            mTvCatalog.setTextColor(Color.parseColor("#274524"))
                            mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        } else {
                            if ((mContext as ReadActivity).requestChapter(item)) {
                                mTvCatalog.setTextColor(Color.parseColor("#43783E"))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            } else {
                                mTvCatalog.setTextColor(Color.parseColor("#738A74"))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            }
                        }
                        if (CommonSettings.getAppVerify() == "1") {
                            val drawableRes =
                                if (unlockChapterDao.getEntityByUserId(UserPrefs.userUuid, item.chapterId, item.bookId) == null) {
                                    R.drawable.bookcity_read_green_nlock
                                } else {
                                    R.drawable.bookcity_read_green_unlock
                                }
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
                        } else {
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                    // The selected color comes from a resource here, while the other two states
                    // use parsed literals.
                    ColorTheme.WHITE -> {
                        if (helper.adapterPosition == selectedPosition) {
                            mTvCatalog.setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                            mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        } else {
                            if ((mContext as ReadActivity).requestChapter(item)) {
                                mTvCatalog.setTextColor(Color.parseColor("#5D5D5D"))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                            } else {
                                mTvCatalog.setTextColor(Color.parseColor("#9A9A9A"))
                                mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            }
                        }

                        // Because this lookup runs once per bound row, scrolling a long catalog
                        // repeats it for every row that comes into view.
                        if (CommonSettings.getAppVerify() == "1") {
                            val drawableRes =
                                if (unlockChapterDao.getEntityByUserId(UserPrefs.userUuid, item.chapterId, item.bookId) == null) {
                                    R.drawable.bookcity_read_white_lock
                                } else {
                                    R.drawable.bookcity_read_white__unlock
                                }
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
                        } else {
                            mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                }
            }
            // Night mode reads no color theme, so every theme shares these colors and the night
            // lock drawables.
            DayNightMode.NIGHT -> {
                if (helper.adapterPosition == selectedPosition) {
                    mTvCatalog.setTextColor(Color.parseColor("#AEA9A9"))
                    mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                } else {
                    if ((mContext as ReadActivity).requestChapter(item)) {
                        mTvCatalog.setTextColor(Color.parseColor("#9B9B9B"))
                        mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    } else {
                        mTvCatalog.setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
                        mTvCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    }
                }

                // The same rule as in day mode: a missing unlock record for this user, chapter and
                // book means the lock icon is shown.
                if (CommonSettings.getAppVerify() == "1") {
                    val drawableRes =
                        if (unlockChapterDao.getEntityByUserId(UserPrefs.userUuid, item.chapterId, item.bookId) == null) {
                            R.drawable.bookcity_read_night_lock
                        } else {
                            R.drawable.bookcity_read_night_unlock
                        }
                    mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
                } else {
                    // Cleared here too, so that a recycled row drawn when the flag was "1" does
                    // not keep its old icon.
                    mTvCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

    }

}
