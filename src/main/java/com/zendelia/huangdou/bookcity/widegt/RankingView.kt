/*
 * A FrameLayout card that fetches a ranking list for one ranking type and book id and shows up to
 * its first three books, each with cover, popularity and an action button. Construction inflates
 * the layout, sets the themed background, and starts loadRankingData, which hides the content
 * until the callback passes a non-empty list to setRankingData. setRankingData fills the slots,
 * wires each button through setReadTextAndEvent, and then calls applyThemeColors to recolor
 * everything from the day/night and color-theme settings. The hosting context must be both a
 * BusinessView and a LifecycleOwner, because the loading and request code casts it to each. A
 * button tap either opens the reader or adds the book to the shelf, and a successful add sets that
 * book's hasJoinShelf to 1.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BookEntity2
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.BookIndexParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer

/**
 * 排行榜
 */
class RankingView(
    context: Context,
    type: String,
    bookId: Long
) : FrameLayout(context) {
    /**
     * The default is always overwritten in init; the value is sent to bookRank and builds the
     * title, so "男频" gives "男频排行榜".
     */
    private var rankingType: String = "男频"
    /**
     * Passed with rankingType to BookChapterApi.bookRank; nothing else reads it.
     */
    private var bookId: Long = 0

    /**
     * Inflation must come first because setThemeBackground and loadRankingData look up
     * contentLayout, and findViewById would return null before the layout is attached.
     */
    init {
        rankingType = type
        this.bookId = bookId
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated tree becomes this view's child and the
        // findViewById calls below search it.
        layoutInflater.inflate(R.layout.bookcity_ranking_view, this, true)
        setThemeBackground()
        this.loadRankingData()
        // A VISIT event is queued once per constructed view, whether or not the ranking loads.
        EventReporter.getInstance()
            .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_RANKING, ButtonBehavior.VISIT))
    }

    /**
     * Each slot is made visible only when the list reaches that index, so a list of two shows the
     * first and second slots and leaves the third as the layout declares it; entries past the
     * third are ignored.
     */
    private fun setRankingData(bookList:ArrayList<BookEntity2>){
        val contentLayout=findViewById<ConstraintLayout>(R.id.contentLayout)
        contentLayout.visible()
        findViewById<TextView>(R.id.titleText).text=rankingType.plus("排行榜")
        if(bookList.size>0){
            findViewById<ViewGroup>(R.id.firstLayout).visibility=VISIBLE
            val descText=findViewById<TextView>(R.id.descText)
            // The count is the full list size, not the number of slots shown, so five books give
            // "TOP 5".
            descText.text="TOP ".plus(bookList.size)
            val firstBookIcon=findViewById<ImageView>(R.id.firstBookIcon)
            // The first cover uses 6dp corners and the others 4dp, with book_city_cover_default as
            // the fallback image.
            firstBookIcon.loadRoundCorners(bookList[0].coverUrl, DimensionUtils.dpToPx(6),R.drawable.book_city_cover_default)
            val firstBookValueText=findViewById<TextView>(R.id.firstBookValueText)
            // "万" is appended to hots, and the size span covers only indices 0 to hots.length, so
            // for hots "12.5" the text "12.5万" has its first four characters at 22dp and the
            // suffix unchanged.
            SpannableStringUtil.setSizeSpan(firstBookValueText,bookList[0].hots.plus("万"),1,DimensionUtils.dpToPx(22),0,bookList[0].hots.length)
            val firstBookValueDescText=findViewById<TextView>(R.id.firstBookValueDescText)
            firstBookValueDescText.text="人气值"
            val firstBookReadText=findViewById<TextView>(R.id.firstBookReadText)
            // The 1-based rank is passed so click events can report which slot was tapped.
            setReadTextAndEvent(firstBookReadText,bookList[0],1)
        }
        if(bookList.size>1){
            findViewById<ViewGroup>(R.id.secondLayout).visibility=VISIBLE
            val secondBookIcon=findViewById<ImageView>(R.id.secondBookIcon)
            secondBookIcon.loadRoundCorners(bookList[1].coverUrl, DimensionUtils.dpToPx(4),R.drawable.book_city_cover_default)
            val secondBookValueText=findViewById<TextView>(R.id.secondBookValueText)
            SpannableStringUtil.setSizeSpan(secondBookValueText,bookList[1].hots.plus("万"),1,DimensionUtils.dpToPx(18),0,bookList[1].hots.length)
            val secondBookValueDescText=findViewById<TextView>(R.id.secondBookValueDescText)
            secondBookValueDescText.text="人气值"
            val secondBookReadText=findViewById<TextView>(R.id.secondBookReadText)
            setReadTextAndEvent(secondBookReadText,bookList[1],2)
        }
        if(bookList.size>2){
            findViewById<ViewGroup>(R.id.thirdLayout).visibility=VISIBLE
            val thirdBookIcon=findViewById<ImageView>(R.id.thirdBookIcon)
            thirdBookIcon.loadRoundCorners(bookList[2].coverUrl, DimensionUtils.dpToPx(4),R.drawable.book_city_cover_default)
            val thirdBookValueText=findViewById<TextView>(R.id.thirdBookValueText)
            SpannableStringUtil.setSizeSpan(thirdBookValueText,bookList[2].hots.plus("万"),1,DimensionUtils.dpToPx(18),0,bookList[2].hots.length)
            val thirdBookValueDescText=findViewById<TextView>(R.id.thirdBookValueDescText)
            thirdBookValueDescText.text="人气值"
            val thirdBookReadText=findViewById<TextView>(R.id.thirdBookReadText)
            setReadTextAndEvent(thirdBookReadText,bookList[2],3)
        }
        // This runs last so the theme gradient replaces the fixed gradient that
        // setReadTextAndEvent just applied to each button.
        applyThemeColors()
    }

    /**
     * Night mode (value 1) takes priority over the color theme; in day mode themes 2, 3 and 1 pick
     * their own drawables and any other value falls back to the default. For example, day mode
     * with theme 3 gives the white background, and night mode with any theme gives the night
     * background.
     */
    private fun setThemeBackground(){
        // 1 为夜间模式
        val backgroundResource = if (CommonSettings.getReadDayNightMode() != 1) {
            // 日间模式根据不同的配色主题进行切换
            when (CommonSettings.getReadColorTheme()) {
                2 -> {
                    R.drawable.bookcity_ranking_green_theme_bg
                }
                3 -> {
                    R.drawable.bookcity_ranking_white_theme_bg
                }
                1 -> {
                    R.drawable.bookcity_ranking_black_theme_bg
                }
                else -> {
                    R.drawable.bookcity_ranking_default_theme_bg
                }
            }
        } else {
            R.drawable.bookcity_ranking_night_mode_bg
        }
        // Called from init and again from applyThemeColors, so one call to applyThemeColors also
        // refreshes the background.
        findViewById<ConstraintLayout>(R.id.contentLayout).setBackgroundResource(backgroundResource)
    }

    private fun setReadTextAndEvent(readTextView:TextView, bookInfo:BookEntity2, bookIndex:Int){
        DrawableUtils.setGradientBackground(readTextView,
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor("#F74945"),
                Color.parseColor("#FB816E")
            ), DimensionUtils.dpToPx(14))
        // Only exactly 1 counts as already shelved; any other value shows "加入书架".
        readTextView.text = if (bookInfo.hasJoinShelf==1) "立即阅读" else "加入书架"
        readTextView.onClick {
            // The flag is read when the tap happens, not when the listener is set, so after
            // addBookToShelf sets it to 1 the next tap on the same button opens the reader.
            if(bookInfo.hasJoinShelf==1){
                EventReporter.getInstance()
                    .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_RANKING_GOTO_READ, ButtonBehavior.CLICK)
                        .apply { addParam(BookIndexParam(bookIndex)) })
                // Reader navigation uses the book id and the view's context.
                BookCityRoutes.readBookRoute(bookInfo.id).navigate(context)
            }else{
                // The add-shelf event carries both the rank and the book id, while the read event
                // carries only the rank.
                EventReporter.getInstance()
                    .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_RANKING_ADD_SHELF, ButtonBehavior.CLICK)
                        .apply { addParam(BookIndexParam(bookIndex).setBookId(bookInfo.id)) })
                // Only user type 2 sends the shelf request; every other type clears the session
                // instead.
                if(UserPrefs.getUserType() == 2) {
                    addBookToShelf(readTextView,bookInfo)
                }else{
                    // With the safe call, if no IUserService is registered the tap does nothing
                    // beyond the event already queued.
                    RouteInitializer.getService(IUserService::class.java)?.clearSession(context)
                }
            }
        }
    }

    /**
     * Shows loading through the hosting context, then hides the content until data arrives. The
     * casts assume the context is both an BusinessView and a LifecycleOwner, and fail with
     * ClassCastException otherwise.
     */
    private fun loadRankingData(){
        (context as BusinessView).showLoading()
        // The content stays gone unless setRankingData runs, so an error or empty result leaves
        // the card blank.
        findViewById<ConstraintLayout>(R.id.contentLayout).gone()
        // The request is keyed by rankingType and bookId, and the same context is cast to
        // LifecycleOwner, so a context that is not one fails here.
        BookChapterApi.bookRank(rankingType,bookId)
            .setLifecycleOwner(context as LifecycleOwner)
            .execute(object : ArrayResponseCallback<BookEntity2>(BookEntity2::class.java) {
                override fun onStart() {
                    super.onStart()
                    (context as BusinessView).hideLoading()
                }
                // The superclass handling runs first, then the server message is shown as a toast.
                override fun showError(errCode: Int, message: String) {
                    super.showError(errCode, message)
                    ToastUtil.show(message)
                }
                override fun onDataLoaded(data: ArrayList<BookEntity2>) {
                    // An empty list only shows a toast; setRankingData is never called, so
                    // contentLayout stays gone.
                    if (data.isEmpty()) {
                        ToastUtil.show("排行榜暂无数据")
                    } else {
                        setRankingData(data)
                    }
                }
            })
    }

    /**
     * A null book name is sent as an empty string. The whole call chain is null-safe, so without a
     * registered IBookShelfService no request is made.
     */
    private fun addBookToShelf(readTextView: TextView,bookInfo: BookEntity2){
        (context as BusinessView).showLoading()
        RouteInitializer.getService(IBookShelfService::class.java)
            ?.addBookShelf(bookInfo.id,bookInfo.name ?: "")
            ?.setLifecycleOwner(context as LifecycleOwner)
            ?.execute(object : MessageCallback() {
                override fun onStart() {
                    super.onStart()
                    (context as BusinessView).hideLoading()
                }
                override fun showError(errCode: Int, message: String) {
                    super.showError(errCode, message)
                    ToastUtil.show(message)
                }

                override fun onSuccessMessage(msg: String) {
                    // Setting the flag on the same BookEntity2 instance the click listener holds
                    // is what switches the next tap to the reader branch.
                    bookInfo.hasJoinShelf=1
                    // The label is updated directly because setReadTextAndEvent is not called
                    // again.
                    readTextView.text = "立即阅读"
                    ToastUtil.show("已加入书架")
                }
            })
    }

    /**
     * 应用阅读页内主题色与日夜间模式配置
     */
    fun applyThemeColors() {
        // Every branch below must assign all six vals, since Kotlin allows each val to be read
        // only once it is definitely assigned; a new theme branch has to set all of them.
        val textColorRes: Int //标题
        val rankingTextColor: Int //排名文字色值
        val readTextStatusBgResList:IntArray
        val readTextColor: Int
        val leftIconRes:Int
        val rightIconRes:Int

        // 1 为夜间模式
        if (CommonSettings.getReadDayNightMode() != 1) {
            // 日间模式根据不同的配色主题进行切换
            when (CommonSettings.getReadColorTheme()) {
                2 -> {
                    textColorRes = ResourcesUtil.getColor(R.color.common_green_27)
                    rankingTextColor = Color.parseColor("#FDE4AC")
                    readTextStatusBgResList= intArrayOf(
                        Color.parseColor("#FFB20B"),
                        Color.parseColor("#FBCE6E")
                    )
                    readTextColor=ResourcesUtil.getColor(R.color.common_white)
                    leftIconRes=R.drawable.bookcity_ranking_green_theme_left_icon
                    rightIconRes=R.drawable.bookcity_ranking_green_theme_right_icon
                }
                3 -> {
                    textColorRes = ResourcesUtil.getColor(R.color.common_gray_33)
                    // Themes 3 and 1 and night mode reuse the title color for the ranking values,
                    // while themes 2 and default use a separate color.
                    rankingTextColor = textColorRes
                    readTextStatusBgResList= intArrayOf(
                        ResourcesUtil.getColor(R.color.common_yellow),
                        ResourcesUtil.getColor(R.color.common_yellow)
                    )
                    readTextColor=ResourcesUtil.getColor(R.color.common_red_7A3D13)
                    leftIconRes=R.drawable.bookcity_ranking_white_theme_left_icon
                    rightIconRes=R.drawable.bookcity_ranking_white_theme_right_icon
                }
                1 -> {
                    textColorRes = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    rankingTextColor = textColorRes
                    readTextStatusBgResList = intArrayOf(
                        Color.parseColor("#FF3E52"),
                        Color.parseColor("#FF6F7E")
                    )
                    readTextColor=ResourcesUtil.getColor(R.color.common_white)
                    leftIconRes=R.drawable.bookcity_ranking_black_theme_left_icon
                    rightIconRes=R.drawable.bookcity_ranking_black_theme_right_icon
                }

                else -> {
                    textColorRes = ResourcesUtil.getColor(R.color.common_yellow_634519)
                    rankingTextColor = ResourcesUtil.getColor(R.color.common_red_FF3229)
                    readTextStatusBgResList=  intArrayOf(
                        Color.parseColor("#F74945"),
                        Color.parseColor("#FB816E")
                    )
                    readTextColor=ResourcesUtil.getColor(R.color.common_white)
                    leftIconRes=R.drawable.bookcity_ranking_default_theme_left_icon
                    rightIconRes=R.drawable.bookcity_ranking_default_theme_right_icon
                }

            }
        } else {
            textColorRes = ResourcesUtil.getColor(R.color.common_gray_99)
            rankingTextColor = textColorRes
            readTextStatusBgResList = intArrayOf(
                Color.parseColor("#FF3F52"),
                Color.parseColor("#FF6C38")
            )
            readTextColor=ResourcesUtil.getColor(R.color.common_white)
            leftIconRes=R.drawable.bookcity_ranking_night_mode_left_icon
            rightIconRes=R.drawable.bookcity_ranking_night_mode_right_icon
        }

        // Re-applying the background here lets a caller refresh the whole card after the settings
        // change with this one public method.
        setThemeBackground()
        findViewById<ImageView>(R.id.leftIcon).setImageResource(leftIconRes)
        findViewById<ImageView>(R.id.rightIcon).setImageResource(rightIconRes)
        //标题状态配置
        findViewById<TextView>(R.id.titleText).setTextColor(textColorRes)
        //排行描述状态配置
        findViewById<TextView>(R.id.descText).setTextColor(textColorRes)
        //第一名
        findViewById<TextView>(R.id.firstBookValueText).setTextColor(rankingTextColor)
        findViewById<TextView>(R.id.firstBookValueDescText).setTextColor(rankingTextColor)
        //第二名
        findViewById<TextView>(R.id.secondBookValueText).setTextColor(rankingTextColor)
        findViewById<TextView>(R.id.secondBookValueDescText).setTextColor(rankingTextColor)
        //第三名
        findViewById<TextView>(R.id.thirdBookValueText).setTextColor(rankingTextColor)
        findViewById<TextView>(R.id.thirdBookValueDescText).setTextColor(rankingTextColor)
        //立即阅读
        DrawableUtils.setGradientBackground(findViewById<TextView>(R.id.firstBookReadText),
            GradientDrawable.Orientation.LEFT_RIGHT,readTextStatusBgResList,
            DimensionUtils.dpToPx(14))
        DrawableUtils.setGradientBackground(findViewById<TextView>(R.id.secondBookReadText),
            GradientDrawable.Orientation.LEFT_RIGHT,readTextStatusBgResList,
            DimensionUtils.dpToPx(14))
        DrawableUtils.setGradientBackground(findViewById<TextView>(R.id.thirdBookReadText),
            GradientDrawable.Orientation.LEFT_RIGHT,readTextStatusBgResList,
            DimensionUtils.dpToPx(14))
        // The text color is set separately from the gradient, so each branch's readTextColor must
        // contrast with its own background pair.
        findViewById<TextView>(R.id.firstBookReadText).setTextColor(readTextColor)
        findViewById<TextView>(R.id.secondBookReadText).setTextColor(readTextColor)
        findViewById<TextView>(R.id.thirdBookReadText).setTextColor(readTextColor)
    }
}
