/*
 * Renders one book card with a shelf button, built from an inflated layout that every later lookup
 * depends on. setData fills the cover, title, description and button label from a BookEntity2 and
 * attaches the click handlers, while applyThemeColors recolors the same views from the
 * reading-mode settings. Either can be called after construction, in any order. When the add
 * button is clicked, the code reports an event, checks the user type and, for user type 2, sends a
 * request to the shelf service, whose callback updates both the entity and the label.
 */
package com.zendelia.huangdou.bookcity.widegt.chapterend

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BookEntity2
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.adcore.model.ButtonParamValue
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class BookView(context: Context) : FrameLayout(context) {

    init{
        // Passing true attaches the inflated children to this FrameLayout, so the findViewById
        // calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.bookcity_chapter_end_view_book, this, true)
    }

    fun setData(bookInfo: BookEntity2) {
        findViewById<ImageView>(R.id.bookIcon).run {
            // The cover is drawn with a 3dp corner radius, and the trailing 0 is passed on
            // unchanged.
            loadRoundCorners(bookInfo.coverUrl,DimensionUtils.dpToPx(3), 0)
        }

        // A null name or description passes null to the TextView, which leaves the text empty.
        findViewById<TextView>(R.id.bookTitleText).text = bookInfo.name?.trim()
        findViewById<TextView>(R.id.bookDescText).text = bookInfo.description?.trim()
        // Only the value 1 counts as shelved, so 0 or any other value shows the add-to-shelf
        // label.
        if(bookInfo.hasJoinShelf ==1){
            findViewById<TextView>(R.id.addBookShelfText).text = "立即阅读"
        }else{
            findViewById<TextView>(R.id.addBookShelfText).text = "加入书架"
        }
        // Tapping the card body always opens the book detail page, whatever the shelf state.
        findViewById<RelativeLayout>(R.id.bookLayout).onClick {
            BookCityRoutes.openBookDetails(bookInfo.id)
                .navigate(context)
        }
        findViewById<TextView>(R.id.addBookShelfText).onClick {
            // The flag is read when the button is clicked, not when setData binds it, so after a
            // successful add sets it to 1, the same listener takes this branch on the next tap.
            if (bookInfo.hasJoinShelf == 1) {
                //1 已经加入书架
                EventReporter.getInstance().addEvent(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_CHAPTER_END_GOTO_READ,
                        ButtonBehavior.CLICK
                    )
                )

                BookCityRoutes.openBookDetails(bookInfo.id)
                    .navigate(context)
            } else {
                //0 未加入书架
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_CHAPTER_END_ADD_SHELF,
                        ButtonBehavior.CLICK
                    ).addParam(ButtonParamValue(bookInfo.id))

                )
                // Only user type 2 reaches the shelf request; any other type calls clearSession on
                // the user service, if one is registered, and the book is not added.
                if (UserPrefs.getUserType() != 2) {
                    RouteInitializer.getService<IUserService>(IUserService::class.java)
                        ?.clearSession(context)
                } else {
                    addBookToShelf(findViewById<TextView>(R.id.addBookShelfText),bookInfo)
                }

            }
        }

    }

    fun applyThemeColors(){
        val titleColor: Int
        val descColor: Int
        val btnColor: Int
        val bgColor: Int

        // Day/night mode 1 overrides the color theme, whose value is not consulted in that case.
        if(CommonSettings.getReadDayNightMode() == 1){
            titleColor = ResourcesUtil.getColor(R.color.common_gray_99)
            descColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            btnColor = ResourcesUtil.getColor(R.color.common_gray_99)
            bgColor = ResourcesUtil.getColor(R.color.common_black_2B)
        }
        else{
            // Themes 1, 2 and 3 have their own palettes, and any other value, the default
            // included, falls through to else.
            when (CommonSettings.getReadColorTheme()) {
                1 -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    descColor = ResourcesUtil.getColor(R.color.common_black_A1)
                    btnColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    bgColor = ResourcesUtil.getColor(R.color.common_gray_43494D)
                }
                2 -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_green_21)
                    descColor = ResourcesUtil.getColor(R.color.common_green_73)
                    btnColor = ResourcesUtil.getColor(R.color.common_green_21)
                    bgColor = ResourcesUtil.getColor(R.color.common_green_DAEDD9)
                }
                3 -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_gray_33)
                    descColor = ResourcesUtil.getColor(R.color.common_gray_99)
                    btnColor = ResourcesUtil.getColor(R.color.common_orange_ff5)
                    bgColor = Color.WHITE
                }
                else -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    descColor = Color.parseColor("#AE832F")
                    btnColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    bgColor = Color.parseColor("#E8CE9A")
                }
            }
        }
        
        findViewById<TextView>(R.id.bookTitleText).setTextColor(titleColor)
        findViewById<TextView>(R.id.bookDescText).setTextColor(descColor)
        findViewById<TextView>(R.id.addBookShelfText).setTextColor(btnColor)

        // The button is drawn as an outline, with a transparent fill and a 1dp stroke with 11dp
        // corners, so the stroke always matches the text color set above.
        DrawableUtils.setBorderedBackground(
            findViewById<TextView>(R.id.addBookShelfText),
            Color.TRANSPARENT, btnColor,
            DimensionUtils.dpToPx(1),
            DimensionUtils.dpToPx(11))

        // The card body gets a solid fill with 10dp rounded corners.
        DrawableUtils.setRadiusBackground(
            findViewById<RelativeLayout>(R.id.bookLayout),
            bgColor, DimensionUtils.dpToPx(10)
        )
    }

    /**
     * Both casts require the hosting context to be a BusinessView and a LifecycleOwner; otherwise
     * they throw. If no shelf service is registered, the safe-call chain stops and no request is
     * made.
     */
    private fun addBookToShelf(textView: TextView, bookInfo: BookEntity2) {
        (context as BusinessView).showLoading()
        // A null name is sent as an empty string.
        RouteInitializer.getService<IBookShelfService>(IBookShelfService::class.java)
            ?.addBookShelf(bookInfo.id, bookInfo.name ?: "")
            ?.setLifecycleOwner(context as LifecycleOwner)
            ?.execute(object : MessageCallback() {
                override fun onSuccessMessage(message: String) {
                    // Updating the shared entity lets the click listener switch branches, and the
                    // label is set directly because setData is not run again.
                    bookInfo.hasJoinShelf = 1
                    textView.text = "立即阅读"
                    ToastUtil.show("已加入书架")
                }

                // After the base handling, the error message is shown in a custom toast.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    ToastUtil.showCustom(message)
                }

                override fun onStart() {
                    super.onStart()
                    (context as BusinessView).dismissLoading()
                }

            })
    }


}
