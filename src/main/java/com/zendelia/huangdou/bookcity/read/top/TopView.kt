/*
 * Builds the reading screen's top bar: a back button, an optional no-ad button, a corner slot for
 * a native ad, and a drop-down menu with book details, bookmark toggle, rating and error report.
 * The host activity passes in the current book and chapter through setBookInfo or setChapterInfo.
 * The menu handlers read those fields to navigate, or to build and store a bookmark row. Rating
 * state comes from the server on every host resume and from a bus event after a rating is
 * submitted. The view must be created with a MyBaseActivity context and observes that activity's
 * lifecycle.
 */
package com.zendelia.huangdou.bookcity.read.top

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.dialog.EvaluateDialog
import com.zendelia.huangdou.bookcity.dialog.NoAdCompainDialog
import com.zendelia.huangdou.bookcity.entity.EvaluateStatus
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.BookLabelEntity
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.net.retrofit.ElapsedTimer
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteInitializer

/**
 * The fields below the popup mirror the book and chapter last passed in by the host. hasBookmark
 * tracks whether that exact chapter position is bookmarked for the current user.
 */
class TopView : FrameLayout, LifecycleObserver {
    private var popupWindow: PopupWindow? = null
    private var tvBookInfo: TextView? = null
    private var tvAddMark: TextView? = null
    private var tvAddLevel: TextView? = null
    private var tvSubmitError: TextView? = null
    /**
     * These keep their defaults of 0 or an empty string until a setter runs. While chapterContent
     * is empty, the bookmark handler refuses to save anything.
     */
    private var bookId: Long = 0
    private var bookName: String = ""
    private var bookAuthor: String? = null
    private var bookIconUrl: String? = null
    private var chapterId: Long = 0
    private var chapterNo: Int = 0
    private var chapterPos: Int = 0
    private var chapterName: String = ""
    private var chapterContent: String = ""
    private var bookmarkChangeListener: OnBookmarkChangeListener? = null
    /**
     * Loaded from the database in setBookInfo, flipped on each bookmark tap, and reported to
     * bookmarkChangeListener after the flip.
     */
    private var hasBookmark: Boolean = false


    /**
     * Called once per bookmark tap with the new state, after the database insert or delete and the
     * label change.
     */
    interface OnBookmarkChangeListener {
        fun onBookmarkChanged(hasBookmark: Boolean)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here. The cast to MyBaseActivity throws if the view is inflated with
     * any other context. Registering as a lifecycle observer is what makes onResume run with the
     * host activity.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.bookcity_read_top_view, this, true)
        (context as MyBaseActivity).lifecycle.addObserver(this)
        // The no-ad button is shown only when getAppVerify returns "1"; otherwise it keeps the
        // visibility set in the layout.
        if (CommonSettings.getAppVerify() == "1") {
            visible(this,  findViewById<ImageView>(R.id.noAd))
        }
        // initMenu must run before initListeners, so that popupWindow and tvAddLevel exist before
        // the menu click and the rating observer use them.
        initMenu()
        initListeners()
        getAdView()


    }

    /**
     * If no native ad service is registered, nothing happens and adLayout keeps its layout
     * visibility. On success the container is shown and cleared before the ad is added, so a
     * repeated success callback leaves a single ad view.
     */
    private fun getAdView() {
        RouteInitializer.getService(INativeadService::class.java)?.apply {
            showNativeAd(context,  NativeAdSense.BOOKCITY_READ_MENU_TOP_RIGHT_ICON,object : NativeAdCallback() {
                override fun success(view: View) {
                  visible(this@TopView,findViewById<FrameLayout>(R.id.adLayout))
                    findViewById<FrameLayout>(R.id.adLayout).removeAllViews()
                    findViewById<FrameLayout>(R.id.adLayout).addView(view)
                }
            } )
        }
    }

    /**
     * Re-queries the rating state on every host resume, so the rating item is refreshed after the
     * user returns from another screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume(){
        loadEvaluateState()
    }


    private fun initListeners() {
        // Forwards KEYCODE_BACK with a null event to the activity's onKeyDown, so this button
        // takes the same path as the hardware back key.
        findViewById<ImageView>(R.id.tvBack).onClick {
            (context as Activity).onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }
        findViewById<ImageView>(R.id.noAd).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READER_MENU_FORBID_AD_CLICK,
                    ButtonBehavior.CLICK
                )
            )
            // With no record for the user, the dialog opens. Otherwise deadLine is compared with
            // the elapsed timer: deadLine 5000 against elapsed 4000 shows the toast and stops,
            // while elapsed 6000 opens the dialog.
            MyDatabase.getInstance(context).noReadAdEntityDao().getEntityByUserId(UserPrefs.userUuid)
                ?.let {
                    if (it.deadLine >= ElapsedTimer.getInstance().elapsedMillis) {
                        //免广时间内
                        ToastUtil.showCustom("您当前处于免广告时间段内")
                        return@onClick
                    }
                }

            val dialog = NoAdCompainDialog()
            dialog.showDialog((context as MyBaseActivity).supportFragmentManager)
        }
        findViewById<ImageView>(R.id.ivMenu).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READER_MENU_MORE_CLICK,
                    ButtonBehavior.CLICK
                )
            )
            // The popup is anchored below the menu icon. popupWindow is assigned in initMenu, so
            // it is non-null once construction has finished.
            popupWindow?.showAsDropDown(findViewById<ImageView>(R.id.ivMenu))
        }
        // Any submit event from the bus disables the rating item, whatever its Int value. The
        // observer is bound to the host lifecycle, so it stops when the activity is destroyed.
        BusEvents.submitEvaluateEvent()
            .observe(context as LifecycleOwner, object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    tvAddLevel?.isEnabled = false
                    tvAddLevel?.text = "已评分"
                }
            })
    }

    /**
     * Does nothing while ReadActivity.bookData is null. The query uses that object's id, not this
     * view's bookId field, and passes isEvaluate to setHasEvaluate. The request is tied to the
     * host lifecycle.
     */
    private fun loadEvaluateState(){
        ReadActivity.bookData?.apply {
            val request =
                BookChapterApi.evaluateFind(
                    id
                )
            request.setLifecycleOwner(context as LifecycleOwner)
            (request as GetRequest).execute(object :
                ObjectCallback<EvaluateStatus>(EvaluateStatus::class.java) {
                override fun onSuccess(data: EvaluateStatus) {
                    setHasEvaluate(data.isEvaluate)
                }
            })
        }
    }

    private fun initMenu() {
        val view = View.inflate(context, R.layout.bookcity_read_top_menu, null)
        // The background drawable and isOutsideTouchable are set together so that a touch outside
        // the popup dismisses it.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        popupWindow?.isOutsideTouchable = true
        tvBookInfo = view.findViewById(R.id.tvBookInfo)
        tvAddMark = view.findViewById(R.id.tvAddMark)
        tvAddLevel = view.findViewById(R.id.tvAddLevel)
        tvSubmitError = view.findViewById(R.id.tvSubmitError)
        tvBookInfo?.setOnClickListener {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READER_MENU_MORE_BOOK_DETAIL_CLICK,
                    ButtonBehavior.CLICK
                )
            )
            popupWindow?.dismiss()
            // 跳转书籍详情
            BookCityRoutes.openBookDetails(bookId).navigate(context)
        }
        tvAddMark?.setOnClickListener {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READER_MENU_MORE_BOOK_ADD_BOOKMARK_CLICK, ButtonBehavior.CLICK)
            )
            popupWindow?.dismiss()
            // For any userType other than 2, the tap only calls clearSession on the user service,
            // if one is registered, and stores nothing.
            if (UserPrefs.userType != 2) {
                RouteInitializer.getService(IUserService::class.java)?.apply { clearSession(context) }
                return@setOnClickListener
            }
            // 判断当前页是否有小说内容
            if (TextUtils.isEmpty(chapterContent)) {
                ToastUtil.showCustom("当前页无小说内容")
                return@setOnClickListener
            }
            // A fresh entity is built from the current fields on every tap. The same object goes
            // to insertEntityByReplace when adding and to deleteEntity when removing.
            val book = BookLabelEntity()
            book.bookId = bookId
            book.name = bookName
            book.authorName = bookAuthor ?: ""
            book.coverUrl = bookIconUrl ?: ""
            book.userId = UserPrefs.userUuid
            book.chapterId = chapterId
            book.chapterNo = chapterNo
            book.chapterPos = chapterPos
            book.chapterName = chapterName
            book.pageContent = chapterContent
            book.createDate = System.currentTimeMillis()
            // The flag is flipped before any write: false becomes true and inserts with replace,
            // true becomes false and deletes. This relies on setBookInfo having loaded the flag
            // for the page now shown.
            hasBookmark = !hasBookmark
            if (hasBookmark) {
                // 添加到书签
                MyDatabase.getInstance(context).bookLabelEntityDao()?.insertEntityByReplace(book)
                tvAddMark?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_read_top_has_add_mark, 0,0,0)
                tvAddMark?.text = "已加书签"
                ToastUtil.showCustom("已添加到书签")
                //加入书签
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_ADD_BOOK_LABEL,
                        ButtonBehavior.CLICK
                    )
                )
            } else {
                tvAddMark?.text = "加入书签"
                tvAddMark?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_read_top_add_mark, 0,0,0)
                // 从数据库中删除
                MyDatabase.getInstance(context).bookLabelEntityDao()?.deleteEntity(book)
                ToastUtil.showCustom("已从书签删除")
            }
            // Notified only after the database call, label, icon and toast for this tap have been
            // done.
            bookmarkChangeListener?.onBookmarkChanged(hasBookmark)
        }
        tvAddLevel?.setOnClickListener {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READER_MENU_MORE_BOOK_APPRAISE_CLICK,
                    ButtonBehavior.CLICK
                )
            )

            // For userType other than 2, the dialog appears only inside runAfterAgreement's block,
            // and the popup stays open if no user service is registered. The dialog takes
            // ReadActivity's static bookId, bookData name and pageIndex + 1, so pageIndex 0 is
            // sent as 1.
            if (UserPrefs.userType != 2) {
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    val dialog =
                        EvaluateDialog(
                            ReadActivity.bookId,
                            ReadActivity.bookData?.name,
                            ReadActivity.pageIndex + 1
                        )
                    dialog.showDialog((context as MyBaseActivity).supportFragmentManager)
                    popupWindow?.dismiss()
                }

                return@setOnClickListener

            }


            val dialog =
                EvaluateDialog(
                    ReadActivity.bookId,
                    ReadActivity.bookData?.name,
                    ReadActivity.pageIndex + 1
                )
            dialog.showDialog((context as MyBaseActivity).supportFragmentManager)
            // The popup is dismissed after the dialog is shown, in both the gated and the direct
            // path.
            popupWindow?.dismiss()
        }
        tvSubmitError?.setOnClickListener {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READER_MENU_MORE_BOOK_SUBMIT_ERROR_CLICK,
                    ButtonBehavior.CLICK
                )
            )

            // Same gating as the rating item: for userType other than 2, navigation and dismissal
            // happen only inside runAfterAgreement.
            if (UserPrefs.userType != 2) {
                RouteInitializer.getService(IUserService::class.java)?.apply {
                    runAfterAgreement {
                        BookCityRoutes.submitErrorRoute().navigate(context)
                        popupWindow?.dismiss()
                    }
                }
                return@setOnClickListener
            }


            BookCityRoutes.submitErrorRoute().navigate(context)
            popupWindow?.dismiss()
        }
    }

    /**
     * 是否已评价
     */
    fun setHasEvaluate(hasEvaluate: Boolean) {
        //点击“评分”，将文字置灰，并显示“已评分”
        if (hasEvaluate) {
            // Called from loadEvaluateState and by the host. A false value re-enables the item and
            // restores its label, so a server answer can undo an earlier disabled state.
            tvAddLevel?.isEnabled = false
            tvAddLevel?.text = "已评分"
        } else {
            tvAddLevel?.isEnabled = true
            tvAddLevel?.text = "评分"
        }

    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnBookmarkChangeListener(listener: OnBookmarkChangeListener) {
        this.bookmarkChangeListener = listener
    }

    /**
     * The back button's layout params are cast to ConstraintLayout.LayoutParams, so its parent
     * must be a ConstraintLayout. Assigning the params back requests a new layout with the new top
     * margin.
     */
    fun setTopMargin(marginTop: Int) {
        findViewById<ImageView>(R.id.tvBack).layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).topMargin = marginTop
            findViewById<ImageView>(R.id.tvBack).layoutParams = this
        }

    }

    /**
     * Stores all nine values, then refreshes the bookmark label from the database for the current
     * user, book, chapter id and chapter position.
     */
    fun setBookInfo(
        bookId: Long,
        bookName: String,
        bookAuthor: String?,
        bookIconUrl: String?,
        currentChapterId: Long,
        currentChapterNo: Int,
        currentChapterPos: Int,
        currentChapterName: String,
        currentChapterContent: String
    ) {
        this.bookId = bookId
        this.bookName = bookName
        this.bookAuthor = bookAuthor
        this.bookIconUrl = bookIconUrl
        this.chapterId = currentChapterId
        this.chapterNo = currentChapterNo
        this.chapterPos = currentChapterPos
        this.chapterName = currentChapterName
        this.chapterContent = currentChapterContent
        Logger.debug("chapterId==$currentChapterId chapterPos=$currentChapterPos")
        // 判断书签是否已加入
        try {
            // A non-null row for this user, book, chapter and position means bookmarked. An
            // exception in the lookup or the label update is caught, leaving hasBookmark and the
            // label as they were.
            hasBookmark = MyDatabase.getInstance(context).bookLabelEntityDao()
                ?.getBookLabelByChapterPos(UserPrefs.userUuid, bookId, currentChapterId, currentChapterPos) != null
            if (hasBookmark) {
                tvAddMark?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_read_top_has_add_mark, 0,0,0)
                tvAddMark?.text =  "已加书签"
            } else {
                tvAddMark?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_read_top_add_mark, 0,0,0)
                tvAddMark?.text =  "加入书签"
            }
        } catch (e: Exception){

        }


    }

    /**
     * Updates only the book and chapter ids, names and chapter number. Author, cover, position,
     * content, hasBookmark and the bookmark label keep their earlier values.
     */
    fun setChapterInfo(
        bookId: Long,
        bookName: String,
        chapterId: Long,
        chapterNo: Int,
        chapterName: String
    ) {
        this.bookId = bookId
        this.bookName = bookName
        this.chapterId = chapterId
        this.chapterNo = chapterNo
        this.chapterName = chapterName
    }
}
