/*
 * Builds the book introduction panel shown inside the reader: it inflates a layout, fills it from
 * one BookEntity.DataBean, and wires clicks for the cover, the description dialog and adding the
 * book to the shelf. Construction registers the view as a lifecycle observer of its hosting
 * MyBaseActivity, so every ON_RESUME re-queries the shelf service and shows or hides the add
 * button. Network requests are bound to that same activity as LifecycleOwner before they execute.
 * The host calls applyTheme to recolor the children for night mode or one of four day color
 * themes, and may call the two reward methods, which both stop early when the app verify flag is
 * "0".
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.dialog.BookStartAuthorRedPacketDialog
import com.zendelia.huangdou.bookcity.dialog.BottomDescriptionDialog
import com.zendelia.huangdou.bookcity.entity.RedPacketReward
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ButtonParamValue
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.bookcity.entity.ActionResult
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.ReadSettingsCache
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util.createSizedColorDrawable
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer

/**
 * The context passed in must be a MyBaseActivity that is also a LifecycleOwner, since init and the
 * request chains cast it; the add-to-shelf success path further casts it to ReadActivity. The book
 * is fixed for the view's lifetime, and every binding and request reads its fields.
 */
class BookStartView(context: Context, private val book: BookEntity.DataBean):
    FrameLayout(context), LifecycleObserver {

    private var addedToShelf = false
    /**
     * Holds one TextView per tag created in bindBookInfo, so updateTagColors can recolor them on a
     * theme change; these views are built in code and have no ids in the layout.
     */
    private val tagViews = ArrayList<TextView>()

    /**
     * Order matters: the layout must be inflated before bindBookInfo and initListeners look up
     * child views by id, and bindBookInfo fills tagViews, so applyTheme can only recolor tags once
     * construction has finished.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.bookcity_book_start_view, this, true)
        (context as MyBaseActivity).lifecycle.addObserver(this)
        bindBookInfo()
        initListeners()
    }

    /**
     * Runs on every ON_RESUME of the host, for example after coming back from the login screen or
     * the book details page, so the add button matches the current shelf state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        refreshShelfState()
    }

    private fun initListeners() {

        // Tapping the cover navigates to the book details route for this book id.
        findViewById<ImageView>(R.id.ivCover).onClick {
            BookCityRoutes.openBookDetails(book.id).navigate(context)
        }

        // The more button reports a click event first, then opens a bottom dialog with a fixed
        // title and the book description, using the activity's fragment manager.
        findViewById<TextView>(R.id.more).onClick {

            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_DETAIL_CLICK_MOR, ButtonBehavior.CLICK)
            )

            BottomDescriptionDialog("简介", book?.description).showDialog((context as MyBaseActivity).supportFragmentManager)
        }

        // Adding to the shelf is only attempted when UserPrefs.getUserType() returns 2; any other
        // value opens the login screen through the user service instead.
        findViewById<ImageView>(R.id.addStore).onClick {
            val type = UserPrefs.getUserType()
            if (type == 2) {
                book?.let {
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_HOME_ADD_SHELF_CLICK,ButtonBehavior.CLICK).apply {
                            addParam(ButtonParamValue(book.id))
                        }
                    )
                    (context as MyBaseActivity).showLoading()
                    // Sends the book id and name together with the reading position held in
                    // ReadActivity's static fields. pageIndex is passed one higher, so an index of
                    // 0 is sent as 1.
                    RouteInitializer.getService(IBookShelfService::class.java)?.addBookShelf(
                        it.id,
                        it.name,
                        ReadActivity.lastReadTime,
                        ReadActivity.pageIndex + 1,
                        ReadActivity.readUrl
                    )?.setLifecycleOwner(context as LifecycleOwner)
                        ?.execute(object :MessageCallback() {
                            override fun onSuccessMessage(message: String) {
                                // On success the add button is hidden, a success toast is shown,
                                // and a shelf-changed event is posted on the bus so other
                                // listeners can reload. The cast to ReadActivity means this path
                                // needs that host.
                                addedToShelf = true
                                this@BookStartView.gone(findViewById<ImageView>(R.id.addStore))
                                ToastUtil.showCustom(context.getString(R.string.bookcity_success_add_book_store))
                                BusEvents.changeBookShelfEvent().post(Unit)
                                (context as ReadActivity).highlightAddBook()
                            }

                            // On failure the add button stays visible; after the base handling,
                            // the server's message is shown as a toast.
                            override fun showError(errorCode: Int, errorMessage: String) {
                                super.showError(errorCode, errorMessage)
                                ToastUtil.showCustom(errorMessage)
                            }

                            override fun onStart() {
                                super.onStart()
                                (context as MyBaseActivity).dismissLoading()
                            }
                        })
                }
            } else {
                RouteInitializer.getService(IUserService::class.java)?.openLogin(context)
            }
        }
    }

    /**
     * Builds a custom toast from its own layout, which is inflated without a parent and not
     * attached to this view. The value is printed with Float.toString plus a currency suffix, so
     * 0.3f shows as 0.3 and 1f shows as 1.0, each followed by the suffix.
     */
    private fun showCashToast(cashValue: Float) {
        val toast = LayoutInflater.from(context).inflate(R.layout.bookcity_cash_book_award_toast, null)
        val root = toast.findViewById<ConstraintLayout>(R.id.root)
        val cashView = toast.findViewById<TextView>(R.id.cash)
        // #cc000000 is black at alpha 0xcc, about 80 percent opaque, drawn with 8dp rounded
        // corners.
        root.setRadiusBackground(Color.parseColor("#cc000000"), 8.dp)
        cashView.text = cashValue.toString() + "元"
        // blankj ToastUtils centers the custom view on screen with zero x and y offsets.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toast)
    }

    private fun bindBookInfo() {
        book?.let {

            // Loads the cover with 3dp rounded corners and falls back to the default cover
            // drawable.
            this@BookStartView.findViewById<ImageView>(R.id.ivCover).loadRoundCorners(
                it.coverUrl,
                3.dp,
                R.drawable.book_city_cover_default
            )

            // A moneyBook value of 1 shows the cash badge; any other value hides it through
            // invisible rather than gone.
            when(it.moneyBook) {
                1 -> visible(findViewById<ImageView>(R.id.isCash))
                else -> invisible(findViewById<ImageView>(R.id.isCash))
            }

            findViewById<TextView>(R.id.tvTitle).text = it.name
            findViewById<TextView>(R.id.tvAuthor).text= "作者  ${it.authorName}"
            findViewById<TextView>(R.id.tvScore).text = it.score.toString()
            // The rating bar gets half the score; for example, a score of 8.6 fills 4.3 stars,
            // while tvScore shows the raw score.
            findViewById<BaseRatingBar>(R.id.ratingBar).rating = (it.score / 2.0f)
            findViewById<TextView>(R.id.tvHot).text = it.popular.toString()
            findViewById<TextView>(R.id.tvDetail).text = it.description.toString()
            // Transparent dividers placed between flex lines and between items act only as
            // spacing: 6dp from the horizontal divider and 12dp from the vertical one.
            findViewById<FlexboxLayout>(R.id.flexboxLayout).apply {
                showDividerHorizontal = FlexboxLayout.SHOW_DIVIDER_MIDDLE
                showDividerVertical = FlexboxLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawableHorizontal = createSizedColorDrawable(Color.TRANSPARENT, 6.dp, 6.dp)
                dividerDrawableVertical = createSizedColorDrawable(Color.TRANSPARENT, 12.dp, 12.dp)
            }

            // Labels take priority over type: labels [A, B] give two tags, while an empty label
            // list gives a single tag made from type. If type is null, that tag shows empty text.
            val tagList = arrayListOf<String?>()
            if (it.lables.isEmpty()) {
                tagList.add(it.type)
            } else {
                tagList.addAll(it.lables)
            }
            tagList.forEach {
                // Tags are styled in code with 8dp by 3dp padding and 14dip text. Their colors are
                // set later by updateTagColors, so they keep TextView defaults until applyTheme
                // runs.
                val textView = TextView(context)
                textView.apply {
                    text = it
                    gravity = Gravity.CENTER
                    setPadding(8.dp, 3.dp, 8.dp, 3.dp)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                findViewById<FlexboxLayout>(R.id.flexboxLayout).addView(textView)
                tagViews.add(textView)
            }

            // Cash books also show the left finger animation, loaded from the asset
            // getCashBookAwardAnim.zip and started at once. For other books the view keeps its
            // layout visibility and no animation is set.
            when(it.moneyBook) {
                1 -> {
                    visible(findViewById<LottieAnimationView>(R.id.fingerLeft))
                    findViewById<LottieAnimationView>(R.id.fingerLeft).run {
                        this.setAnimation("getCashBookAwardAnim.zip")
                        this.playAnimation()
                    }
                }
            }
        }
    }

    /**
     * Both arguments are used as resolved color ints, as applyTheme passes them. The second
     * becomes a 13dp rounded background and the first the text color, for every tag built in
     * bindBookInfo.
     */
    private fun updateTagColors(textColorRes: Int, textBackgroundRes: Int) {
        tagViews.forEach {
            it.setRadiusBackground(
                textBackgroundRes,
                13.dp
            )
            it.setTextColor(textColorRes)
        }
    }

    /**
     * Requests the author red packet reward for this book and shows it in a dialog. toIntOrNull
     * turns a non-integer reward string into 0 first: "5" stays 5, but "1.5" or an empty string
     * becomes 0.
     */
    fun getBookStartAuthorAward() {
        // no reward while the app verify flag is "0"
        if (CommonSettings.getAppVerify() == "0") {
            return
        }
        book?.let {
            BookChapterApi.receiveRewardEvent("CHAPTER_DETAIL_AUTHOR_RED_PACKET", it.id)
                .setLifecycleOwner(context as LifecycleOwner)
                .execute(object : ObjectCallback<RedPacketReward>(RedPacketReward::class.java) {
                    override fun onSuccess(data: RedPacketReward) {
                        // The dialog's trailing callback is empty, so nothing else happens once it
                        // is closed. The request is tied to the host lifecycle through the
                        // LifecycleOwner cast.
                        BookStartAuthorRedPacketDialog(
                            data.reward.toIntOrNull() ?: 0,
                            ReadSettingsCache.INSTANCE.bookStartRedpacketImg
                        ) {
                        }.showDialog((context as MyBaseActivity).supportFragmentManager)
                    }
                })
        }
    }

    /**
     * The visit event is reported before the verify check, so it is recorded even when no reward
     * is requested. The cash reward itself is only requested for books whose moneyBook equals 1.
     */
    fun getCashBookAward() {
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_LEFT_FINGER_READ,ButtonBehavior.VISIT)
        )
        // no reward while the app verify flag is "0"
        if (CommonSettings.getAppVerify() == "0") {
            return
        }
        book?.let {
            if (it.moneyBook == 1) {
                BookChapterApi.receiveRewardEvent("CASH_BOOK_FIRST_READ", it.id)
                    .setLifecycleOwner(context as LifecycleOwner)
                    .execute(object : ObjectCallback<RedPacketReward>(RedPacketReward::class.java) {
                        override fun onSuccess(data: RedPacketReward) {
                            // The reward text is parsed as a float, so "0.5" gives 0.5 and an
                            // unparsable value gives 0, and the result is shown in the cash toast.
                            showCashToast(data.reward.toFloatOrNull() ?: 0f)
                        }
                    })
            }
        }
    }

    /**
     * Asks the shelf service about this book id and toggles the add button: a true result hides it
     * and false shows it again. Nothing runs when the service lookup or getBookInfo yields null.
     * onSuccess is the only handler overridden, so other outcomes leave the button as it was.
     */
    fun refreshShelfState() {
        book?.let {
            RouteInitializer.getService(IBookShelfService::class.java)?.apply {
                getBookInfo(it.id)?.setLifecycleOwner(context as LifecycleOwner)
                    ?.execute(object : ObjectCallback<ActionResult>(ActionResult::class.java) {
                        override fun onSuccess(data: ActionResult) {
                            addedToShelf = data.result
                            if (data.result) {
                                this@BookStartView.gone(findViewById<ImageView>(R.id.addStore))
                            } else {
                                this@BookStartView.visible(findViewById<ImageView>(R.id.addStore))
                            }
                        }
                    })
            }
        }
    }

    /**
     * Night mode, meaning getReadDayNightMode returns 1, takes precedence over the color theme.
     * Otherwise getReadColorTheme selects one of four palettes, 0 to 3, and any other value falls
     * through the when and leaves every color unchanged. Each branch touches the same views:
     * backgrounds, text colors, rating drawables, the slide hint icon, tag colors and the add
     * button background.
     */
    fun applyTheme() {
        val settings = CommonSettings
        if (settings.getReadDayNightMode() == 1) {
            findViewById<View>(R.id.vBg).setBackgroundResource(R.drawable.book_city_start_night_bg)
            findViewById<ConstraintLayout>(R.id.vTop).setBackgroundColor(ResourcesUtil.getColor(R.color.common_black_2B))
            findViewById<TextView>(R.id.tvTitle).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<TextView>(R.id.tvAuthor).setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
            findViewById<TextView>(R.id.tvScore).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<TextView>(R.id.tvScoreUnit).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<ScaleRatingBar>(R.id.ratingBar).setEmptyDrawableRes(R.drawable.book_city_book_store_night_empty)
            findViewById<ScaleRatingBar>(R.id.ratingBar).setFilledDrawableRes(R.drawable.book_city_book_store_night_full)
            findViewById<TextView>(R.id.tvHot).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<TextView>(R.id.tvHotUnit).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<TextView>(R.id.tvRenqi).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<TextView>(R.id.tvDetail).setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
            findViewById<TextView>(R.id.more).apply {
                setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                setBackgroundColor(ResourcesUtil.getColor(R.color.common_gray_18))
            }
            findViewById<TextView>(R.id.tvLeft).apply {
                setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_city_slide_left_night, 0, 0, 0)
            }
            findViewById<TextView>(R.id.tvShengming).setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
            // Recolors the tags built in bindBookInfo with the night text color and a dark
            // background.
            updateTagColors(ResourcesUtil.getColor(R.color.common_gray_99), ResourcesUtil.getColor(R.color.common_black_2B))
            findViewById<ImageView>(R.id.addStore).setBackgroundResource(R.drawable.bookcity_start_add_store_night)
        } else {
            // The day palettes mirror the night branch view by view, so a view added to the layout
            // needs a matching line in all five branches to follow the theme.
            when(settings.getReadColorTheme()) {
                0 -> {
                    findViewById<View>(R.id.vBg).setBackgroundResource(R.drawable.book_city_start_yellow_bg)
                    findViewById<ConstraintLayout>(R.id.vTop).setBackgroundColor(ResourcesUtil.getColor(R.color.common_yellow_DFBA72))
                    findViewById<TextView>(R.id.tvTitle).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<TextView>(R.id.tvAuthor).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_AE832F))
                    findViewById<TextView>(R.id.tvScore).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<TextView>(R.id.tvScoreUnit).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setEmptyDrawableRes(R.drawable.book_city_book_store_yellow_empty)
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setFilledDrawableRes(R.drawable.book_city_book_store_yellow_full)
                    findViewById<TextView>(R.id.tvHot).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<TextView>(R.id.tvHotUnit).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<TextView>(R.id.tvRenqi).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<TextView>(R.id.tvDetail).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<TextView>(R.id.more).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_yellow_AE832F))
                        setBackgroundColor(ResourcesUtil.getColor(R.color.common_yellow_E2))
                    }
                    findViewById<TextView>(R.id.tvLeft).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_yellow_AE832F))
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_city_slide_left_yellow, 0, 0, 0)
                    }
                    findViewById<TextView>(R.id.tvShengming).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_AE832F))
                    updateTagColors(ResourcesUtil.getColor(R.color.common_yellow_43), ResourcesUtil.getColor(R.color.common_yellow_DFBA72))
                    findViewById<ImageView>(R.id.addStore).setBackgroundResource(R.drawable.bookcity_start_add_store_basic)

                }
                1 -> {
                    findViewById<View>(R.id.vBg).setBackgroundResource(R.drawable.book_city_start_black_bg)
                    findViewById<ConstraintLayout>(R.id.vTop).setBackgroundColor(ResourcesUtil.getColor(R.color.common_gray_43494D))
                    findViewById<TextView>(R.id.tvTitle).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<TextView>(R.id.tvAuthor).setTextColor(ResourcesUtil.getColor(R.color.common_black_A1))
                    findViewById<TextView>(R.id.tvScore).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<TextView>(R.id.tvScoreUnit).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setEmptyDrawableRes(R.drawable.book_city_book_store_black_empty)
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setFilledDrawableRes(R.drawable.book_city_book_store_black_full)
                    findViewById<TextView>(R.id.tvHot).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<TextView>(R.id.tvHotUnit).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<TextView>(R.id.tvRenqi).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<TextView>(R.id.tvDetail).setTextColor(ResourcesUtil.getColor(R.color.common_black_A1))
                    findViewById<TextView>(R.id.more).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                        setBackgroundColor(ResourcesUtil.getColor(R.color.common_gray_3b))
                    }
                    findViewById<TextView>(R.id.tvLeft).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_city_slide_left_black, 0, 0, 0)
                    }
                    findViewById<TextView>(R.id.tvShengming).setTextColor(ResourcesUtil.getColor(R.color.common_black_A1))
                    updateTagColors(ResourcesUtil.getColor(R.color.common_white_C8D3DB), ResourcesUtil.getColor(R.color.common_gray_43494D))
                    findViewById<ImageView>(R.id.addStore).setBackgroundResource(R.drawable.bookcity_start_add_store_black)

                }
                2 -> {
                    findViewById<View>(R.id.vBg).setBackgroundResource(R.drawable.book_city_start_green_bg)
                    findViewById<ConstraintLayout>(R.id.vTop).setBackgroundColor(ResourcesUtil.getColor(R.color.common_green_C4DBC4))
                    findViewById<TextView>(R.id.tvTitle).setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                    findViewById<TextView>(R.id.tvAuthor).setTextColor(ResourcesUtil.getColor(R.color.common_green_73))
                    findViewById<TextView>(R.id.tvScore).setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                    findViewById<TextView>(R.id.tvScoreUnit).setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setEmptyDrawableRes(R.drawable.book_city_book_store_green_empty)
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setFilledDrawableRes(R.drawable.book_city_book_store_green_full)
                    findViewById<TextView>(R.id.tvHot).setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                    findViewById<TextView>(R.id.tvHotUnit).setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                    findViewById<TextView>(R.id.tvRenqi).setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                    findViewById<TextView>(R.id.tvDetail).setTextColor(ResourcesUtil.getColor(R.color.common_green_21))
                    findViewById<TextView>(R.id.more).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_green_738A74))
                        setBackgroundColor(ResourcesUtil.getColor(R.color.common_green_ce))
                    }
                    findViewById<TextView>(R.id.tvLeft).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_green_73))
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_city_slide_left_green, 0, 0, 0)
                    }
                    findViewById<TextView>(R.id.tvShengming).setTextColor(ResourcesUtil.getColor(R.color.common_green_738A74))
                    updateTagColors(ResourcesUtil.getColor(R.color.common_green_27), ResourcesUtil.getColor(R.color.common_green_C4DBC4))
                    findViewById<ImageView>(R.id.addStore).setBackgroundResource(R.drawable.bookcity_start_add_store_green)
                }
                3 -> {
                    findViewById<View>(R.id.vBg).setBackgroundResource(R.drawable.book_city_start_white_bg)
                    findViewById<ConstraintLayout>(R.id.vTop).setBackgroundColor(ResourcesUtil.getColor(R.color.common_white))
                    findViewById<TextView>(R.id.tvTitle).setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                    findViewById<TextView>(R.id.tvAuthor).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                    findViewById<TextView>(R.id.tvScore).setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                    findViewById<TextView>(R.id.tvScoreUnit).setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setEmptyDrawableRes(R.drawable.book_city_book_store_white_empty)
                    findViewById<ScaleRatingBar>(R.id.ratingBar).setFilledDrawableRes(R.drawable.book_city_book_store_white_full)
                    findViewById<TextView>(R.id.tvHot).setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                    findViewById<TextView>(R.id.tvHotUnit).setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                    findViewById<TextView>(R.id.tvRenqi).setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                    findViewById<TextView>(R.id.tvDetail).setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                    findViewById<TextView>(R.id.more).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                        setBackgroundColor(ResourcesUtil.getColor(R.color.common_gray_F7))
                    }
                    findViewById<TextView>(R.id.tvLeft).apply {
                        setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_city_slide_left_white, 0, 0, 0)
                    }
                    findViewById<TextView>(R.id.tvShengming).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                    // In this theme the tags use the same orange text as the more and tvLeft
                    // texts, with an orange-named background color.
                    updateTagColors(ResourcesUtil.getColor(R.color.common_orange_ff5), ResourcesUtil.getColor(R.color.common_orange_22FF5000))
                    findViewById<ImageView>(R.id.addStore).setBackgroundResource(R.drawable.bookcity_start_add_store_white)
                }
            }
        }
    }
}
