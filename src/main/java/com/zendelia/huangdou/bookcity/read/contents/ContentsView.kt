/*
 * Builds the reading screen's contents panel, a two-page pager whose first page lists the book's
 * chapters and whose second lists saved bookmarks grouped under chapter-title rows. The
 * constructor inflates the layout, copies the stored theme settings into the shared companion
 * fields, prepares the catalog page, wires the pager and tabs, and then applies colours and
 * listeners. The host supplies data through setChapters, loadBook and scrollToReadPosition, and
 * gets jump and close requests back through the controller given to setController. The catalog
 * shows chapters in natural or reversed order, and toDataPosition turns an on-screen row into a
 * chapter index so that currentPosition is kept in natural order.
 */
package com.zendelia.huangdou.bookcity.read.contents

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar
import com.hieupt.android.standalonescrollbar.attachTo
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.catagory.CateLogAdapter
import com.zendelia.huangdou.bookcity.entity.TxtChapter
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.read.BookmarkItem
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.entity.BookLabelEntity
import com.zendelia.huangdou.common.entity.ColorTheme
import com.zendelia.huangdou.common.entity.DayNightMode
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import kotlinx.android.synthetic.main.bookcity_read_new_contents_view.view.*

/**
 * page:目录页
 */
class ContentsView : FrameLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Catalog list and scroll bar, both found inside contentsView by getContentsView; either stays
    // null if the layout lacks that id.
    private var contentsRecyclerView: RecyclerView? = null
    private var scrollBar: StandaloneScrollBar? = null
    // Receives jumpToChapter, jumpToPage and closeContents requests; every call on it is
    // null-safe, so those requests are dropped until setController runs.
    private var controller: BookmarkItem.ReadView? = null
    private var contentsView: View? = null
    // Chapter index of the reading position in natural order, whatever order the list is shown in,
    // so a later order toggle can find the right row again.
    private var currentPosition: Int = 0
    private var bookmarkEmptyView: View? = null
    private var catalogAdapter: CateLogAdapter = CateLogAdapter()
    // True when the catalog shows chapters first to last; the tvReverseOrder click flips it.
    private var positiveOrder: Boolean = true
    // chapters is the natural-order list; reversedChapters is a separate reversed copy that
    // setChapters rebuilds, and the adapter is given one or the other depending on positiveOrder.
    private var chapters: ArrayList<TxtChapter> = ArrayList()
    private var reversedChapters: ArrayList<TxtChapter> = ArrayList()
    // Flat bookmark list mixing chapter-title rows and bookmark rows, told apart by itemType; it
    // is the data list handed to the bookmark adapter, and loadBookmarks and removeBookmark edit
    // it and then call notifyDataSetChanged.
    private var bookmarks: ArrayList<BookLabelEntity> = ArrayList()
    // Created up front rather than when the pager asks for page 1, so applyTheme and loadBookmarks
    // can refresh its adapter before the bookmark page is shown.
    private var bookmarkView: RecyclerView = RecyclerView(context)
    // Text of the catalog footer, kept so applyTheme can recolour it.
    private var endText: TextView? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Must come first, because every synthetic view used below, such as viewPager,
        // slidingTabLayout and tvNovelName, belongs to this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.bookcity_read_new_contents_view, this, true)

        // Fills the companion fields from stored settings before applyTheme reads them.
        loadThemeSettings()

        // Must run before the pager adapter is set, because instantiateItem for page 0 unwraps
        // contentsView with !!.
        getContentsView()

        viewPager.adapter = ContentsPagerAdapter()
        // The two tab titles line up with pager pages 0 (catalog) and 1 (bookmarks).
        slidingTabLayout.setViewPager(viewPager, arrayOf("目录", "书签"))

        // Runs after getContentsView so that endText and scrollBar exist to be coloured.
        applyTheme()
        bindListeners()
    }

    // Builds page 1 of the pager. It is called from instantiateItem, so each call installs a fresh
    // adapter and listeners on the same bookmarkView, while the empty view is inflated only on the
    // first call.
    private fun getBookmarkView(): RecyclerView {
        bookmarkView.setPadding(0, DimensionUtils.dpToPx(10), 0, 0)
        bookmarkView.clipToPadding = false
        bookmarkView.layoutManager = LinearLayoutManager(context)
        bookmarkView.adapter = object : MyBaseAdapter<BookLabelEntity>(
                R.layout.bookcity_item_bookmark_layout, bookmarks
        ) {
            // itemType 0 rows are bookmarks with an icon and a 13sp page excerpt; every other
            // itemType is a chapter-title row in 16sp and disabled, so it looks and acts unlike a
            // bookmark.
            override fun convert(helper: BaseViewHolder, item: BookLabelEntity) {
                super.convert(helper, item)
                val contentText = helper.getView<TextView>(R.id.contentText)
                if (item.itemType == 0) {

                    helper.setVisible(R.id.bookmarkIcon, true)
                    helper.setImageResource(R.id.bookmarkIcon, getBookmarkIcon())
                    contentText.textSize = 13f
                    // The excerpt is shown on one line of flowing text, with line breaks and runs
                    // of two full-width spaces removed before trimming.
                    contentText.text = item.pageContent.replace("\n", "").replace("　　", "").trim()
                    contentText.setTextColor(getBookmarkTextColor())
                    contentText.isEnabled = true
                } else {
                    helper.setGone(R.id.bookmarkIcon, false)
                    contentText.textSize = 16f
                    contentText.text = item.chapterName
                    contentText.setTextColor(getChapterTitleTextColor())
                    contentText.isEnabled = false
                }
            }
        }
        // Inflated only once across repeated calls; updateEmptyView is called straight after so
        // the new view picks up the current theme.
        if (bookmarkEmptyView == null) {
            bookmarkEmptyView = View.inflate(context, R.layout.bookcity_bookmark_empty_layout, null)
            updateEmptyView()
            (bookmarkView.adapter as MyBaseAdapter<*>).setEmptyView(bookmarkEmptyView)
        }

        (bookmarkView.adapter as MyBaseAdapter<*>).setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Only bookmark rows react. chapterPos is reduced by one before jumpToPage, so a
            // stored value of 3 asks for page index 2. The panel is closed after the jump.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = bookmarks[position]
                if (item.itemType == 0) {
                    controller?.jumpToPage(item.chapterNo, item.chapterPos - 1)
                    controller?.closeContents()
                }
            }
        })

        (bookmarkView.adapter as MyBaseAdapter<*>).setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            // Returning false for title rows leaves the long press unconsumed; for a bookmark row
            // the delete dialog is opened and the press is consumed.
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
                val bookmarkInfo = bookmarks[position]
                if (bookmarkInfo.itemType == 0) {
                    confirmDeleteBookmark(bookmarkInfo)
                } else {
                    return false
                }
                return true
            }

        })
        return bookmarkView
    }


    // Night mode value 1 picks one icon whatever the colour theme. Otherwise theme indexes 1, 2
    // and 3 each have their own icon, and any other index, 0 included, gets the default. The
    // colour helpers below use the same pattern.
    private fun getBookmarkIcon(): Int {
        return if (CommonSettings.getReadDayNightMode() == 1)
            R.drawable.bookcity_bookmark_icon_three
        else {
            when (CommonSettings.getReadColorTheme()) {
                1 -> R.drawable.bookcity_bookmark_icon_five
                2 -> R.drawable.bookcity_bookmark_icon_four
                3 -> R.drawable.bookcity_bookmark_icon_two
                else -> R.drawable.bookcity_bookmark_icon_one
            }
        }
    }

    // Colour for bookmark excerpts. applyTheme also uses it for the total-chapter text, the
    // divider, the unselected tab text and the empty-view text.
    private fun getBookmarkTextColor(): Int {
        return if (CommonSettings.getReadDayNightMode() == 1)
            Color.parseColor("#5D5D5D")
        else {
            when (CommonSettings.getReadColorTheme()) {
                1 -> Color.parseColor("#888A8B")
                2 -> Color.parseColor("#738A74")
                3 -> ResourcesUtil.getColor(R.color.common_gray_99)
                else -> Color.parseColor("#937743")
            }
        }
    }

    // Colour for chapter-title rows, also used for the novel name and the selected tab text.
    private fun getChapterTitleTextColor(): Int {
        return if (CommonSettings.getReadDayNightMode() == 1) {
            ResourcesUtil.getColor(R.color.common_gray_99)
        } else {
            when (CommonSettings.getReadColorTheme()) {
                1 -> Color.parseColor("#C8D3DB")
                2 -> Color.parseColor("#274524")
                3 -> ResourcesUtil.getColor(R.color.common_gray_33)
                else -> Color.parseColor("#675431")
            }
        }
    }

    // Prepares page 0 of the pager. The view is inflated without a parent because
    // ContentsPagerAdapter adds it to the pager later.
    private fun getContentsView() {
        contentsView = LayoutInflater.from(context).inflate(R.layout.bookcity_content_categary_view, null, false)
        contentsRecyclerView = contentsView?.findViewById(R.id.verticalRecyclerView)
        scrollBar = contentsView?.findViewById(R.id.verticalScrollbar)
        contentsRecyclerView?.layoutManager = LinearLayoutManager(context)
        // Though named header, this view is added as the adapter's footer, so it sits after the
        // last chapter in either order.
        val header = LayoutInflater.from(context).inflate(R.layout.common_include_no_more, contentsRecyclerView, false)
        catalogAdapter.addFooterView(header)
        endText = header.findViewById(R.id.tvEnd)
        contentsRecyclerView?.adapter = catalogAdapter
        // The scroll bar is attached only when both views were found; its track drawable is then
        // cleared and only the thumb is themed, by applyTheme.
        if (scrollBar != null && contentsRecyclerView != null) {
            scrollBar?.attachTo(contentsRecyclerView!!)
        }

        scrollBar?.setCustomTrackDrawable(null)
    }

    // Image for the empty bookmark page, picked by the same night-mode and theme-index rules as
    // getBookmarkIcon.
    private fun getEmptyImage(): Int {
        return if (CommonSettings.getReadDayNightMode() == 1) {
            R.drawable.bookcity_bookmark_empty_image_four
        } else {
            when (CommonSettings.getReadColorTheme()) {
                1 -> R.drawable.bookcity_bookmark_empty_image_one
                2 -> R.drawable.bookcity_bookmark_empty_image_two
                3 -> R.drawable.bookcity_bookmark_empty_image_three
                else -> R.drawable.bookcity_bookmark_empty_image
            }
        }
    }

    // Serves exactly two pages: the prebuilt contentsView at position 0 and the bookmark list for
    // any other position. Each page object is the view itself, which is why isViewFromObject
    // compares them directly.
    inner class ContentsPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view: View? = null
            if (position == 0) {
                view = contentsView!!
            } else {
                view = getBookmarkView()
            }
            container.addView(view)
            return view!!
        }
    }

    // Moves the isCash view down by the given pixel margin; the cast needs that view to sit
    // directly in a ConstraintLayout.
    fun setTopMargin(topMargin: Int) {
        val baseView = isCash.layoutParams as ConstraintLayout.LayoutParams
        baseView.topMargin = topMargin
        isCash.layoutParams = baseView
    }


    // Takes a natural-order chapter index and converts it to a row for selection and scrolling.
    // With 50 chapters shown reversed, chapter 3 becomes row 50 - 1 - 3 = 46.
    fun scrollToReadPosition(readAtChapterPosition: Int) {
        currentPosition = readAtChapterPosition
        val rowPosition = toDataPosition(readAtChapterPosition)
        catalogAdapter.setSelectedPosition(rowPosition)
        contentsRecyclerView?.scrollToPosition(rowPosition)
    }


    // The argument is passed on as an adapter position, despite its name.
    fun notifyItemChanged(itemCount: Int) {
        catalogAdapter.notifyItemChanged(itemCount)
    }


    fun setController(controller: BookmarkItem.ReadView) {
        this.controller = controller
    }


    // Stored day/night value 0 means DAY and any other value NIGHT. Theme indexes 0 to 3 map to
    // the four ColorTheme values, and unknown indexes fall back to BASIC.
    private fun loadThemeSettings() {
        dayNightMode = if (CommonSettings.getReadDayNightMode() == 0)
            DayNightMode.DAY
        else
            DayNightMode.NIGHT

        val colorThemeIndex = CommonSettings.getReadColorTheme()
        colorTheme = when (colorThemeIndex) {
            0 -> ColorTheme.BASIC
            1 -> ColorTheme.BLACK
            2 -> ColorTheme.GREEN
            3 -> ColorTheme.WHITE
            else -> ColorTheme.BASIC
        }
    }

    // The companion fields are shared by all instances, so calling either setter also changes what
    // getDayNightMode and getColorTheme return everywhere.
    fun setDayNightMode(mode: DayNightMode) {
        dayNightMode = mode
        applyTheme()
    }

    fun setColorTheme(theme: ColorTheme) {
        colorTheme = theme
        applyTheme()
    }

    // Night mode uses one palette whatever the colour theme; in day mode each theme has its own
    // header colours, background, footer colour and scroll-bar thumb.
    private fun applyTheme() {
        when (dayNightMode) {
            DayNightMode.DAY -> {
                when (colorTheme) {
                    ColorTheme.BASIC -> {
                        tvNovelName.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_67))
                        tvTotalChapter.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_93))
                        tvReverseOrder.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_67))
                        tvReverseOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_positive, 0, 0, 0)
                        root.setBackgroundColor(Color.parseColor("#FAECCD"))
                        endText?.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_D6))
                        scrollBar?.setCustomThumbDrawable(ResourcesUtil.getDrawable(R.drawable.bookcity_scroll_bar_basic))
                    }
                    ColorTheme.BLACK -> {
                        tvNovelName.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                        tvTotalChapter.setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
                        tvReverseOrder.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                        tvReverseOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_positive_black, 0, 0, 0)
                        root.setBackgroundColor(Color.parseColor("#43494D"))
                        endText?.setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
                        scrollBar?.setCustomThumbDrawable(ResourcesUtil.getDrawable(R.drawable.bookcity_scroll_bar_black))
                    }
                    ColorTheme.GREEN -> {
                        tvNovelName.setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                        tvTotalChapter.setTextColor(ResourcesUtil.getColor(R.color.common_green_73))
                        tvReverseOrder.setTextColor(ResourcesUtil.getColor(R.color.common_green_27))
                        tvReverseOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_positive_green, 0, 0, 0)
                        root!!.setBackgroundColor(Color.parseColor("#DAEDD9"))
                        endText?.setTextColor(ResourcesUtil.getColor(R.color.common_green_73))
                        scrollBar?.setCustomThumbDrawable(ResourcesUtil.getDrawable(R.drawable.bookcity_scroll_bar_green))
                    }
                    ColorTheme.WHITE -> {
                        tvNovelName.setTextColor(ResourcesUtil.getColor(R.color.common_black_33))
                        tvTotalChapter.setTextColor(ResourcesUtil.getColor(R.color.common_gray_9A))
                        tvReverseOrder.setTextColor(ResourcesUtil.getColor(R.color.common_black_33))
                        tvReverseOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_positive_white, 0, 0, 0)
                        root!!.setBackgroundColor(Color.WHITE)
                        endText?.setTextColor(ResourcesUtil.getColor(R.color.common_gray_9A))
                        scrollBar?.setCustomThumbDrawable(ResourcesUtil.getDrawable(R.drawable.bookcity_scroll_bar_white))
                    }
                    else -> {
                    }
                }
            }
            DayNightMode.NIGHT -> {
                tvNovelName.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                tvTotalChapter.setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
                tvReverseOrder.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                tvReverseOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookcity_positive_black, 0, 0, 0)
                root!!.setBackgroundColor(ResourcesUtil.getColor(R.color.common_black_2B))
                endText?.setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
                scrollBar?.setCustomThumbDrawable(ResourcesUtil.getDrawable(R.drawable.bookcity_scroll_bar_night))
            }
            else -> {
            }
        }
        // These two calls replace the novel-name and total-chapter colours set above with ones
        // derived from CommonSettings rather than from the companion fields.
        tvNovelName.setTextColor(getChapterTitleTextColor())
        tvTotalChapter.setTextColor(getBookmarkTextColor())
        // Both lists are redrawn so that their rows pick up the new colours, since convert reads
        // the colour helpers each time it binds a row.
        catalogAdapter.notifyDataSetChanged()
        bookmarkView.adapter?.notifyDataSetChanged()
        bottomLine.setBackgroundColor(getBookmarkTextColor())
        bindTabLayout()
        updateEmptyView()
    }


    /**
     * 根据排序方式刷新目录数据并选中指定位置
     */
    private fun scrollCatalog(position: Int) {
        // Reloads the adapter with the list for the current order and selects the row for the
        // given natural index. Reversed with 10 chapters, index 2 becomes row 10 - 1 - 2 = 7.
        if (positiveOrder) {
            catalogAdapter.setNewData(chapters)
            catalogAdapter.setSelectedPosition(position)
        } else {
            catalogAdapter.setNewData(reversedChapters)
            catalogAdapter.setSelectedPosition(reversedChapters.size - 1 - position)
        }
    }

    private fun bindListeners() {

        // The label is set to the string resource for the order a further tap would switch to,
        // then the catalog is reloaded around currentPosition.
        tvReverseOrder.onClick {
            if (positiveOrder) {
                positiveOrder = false
                tvReverseOrder.text = ResourcesUtil.getString2(R.string.book_city_positive_order)
            } else {
                positiveOrder = true
                tvReverseOrder.text = ResourcesUtil.getString2(R.string.book_city_reverse_order)
            }
            scrollCatalog(currentPosition)
        }

        catalogAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // position here is a row in the displayed order. It is turned into a chapter index
                // for the jump and for currentPosition, while the selection keeps the row value
                // the adapter expects.
                when (view!!.id) {
                    R.id.tvCatalog -> {
                        controller?.closeContents()
                        val dataPosition = toDataPosition(position)
                        controller?.jumpToChapter(dataPosition)
                        currentPosition = dataPosition
                        catalogAdapter.setSelectedPosition(position)
                    }
                }
            }
        })

        root.onClick { }//空实现,拦截点击事件


        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The order toggle applies only to the catalog, so it is hidden on the bookmark page;
            // each page change also records a visit event.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tvReverseOrder.visibility = View.VISIBLE
                    EventReporter.getInstance().addEvents(
                            ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CONTENT_CONTENT, ButtonBehavior.VISIT))
                } else {
                    tvReverseOrder.visibility = View.GONE
                    EventReporter.getInstance().addEvents(
                            ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CONTENT_BOOK_LABEL, ButtonBehavior.VISIT))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        ivCover.onClick {
            //点击书本封面
            EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_READER_CONTENTS_HOME_CLICK, ButtonBehavior.CLICK))
            // Opens the details screen for the book id held on ReadActivity rather than for the id
            // last passed to loadBook, then closes the panel.
            val router = BookCityRoutes.openBookDetails(ReadActivity.bookId)
            router.navigate(context)
            controller?.closeContents()
        }

    }

    /**
     * 更新标题｜封面，并加载书签
     */
    fun loadBook(bookId: Long) {
        // The request is bound to the activity's lifecycle, so the context must be an
        // AppCompatActivity for this cast to succeed.
        val request = BookChapterApi.bookInfo(bookId)
        request.setLifecycleOwner(context as AppCompatActivity)
        (request as GetRequest).execute(object : ObjectCallback<BookEntity.DataBean>(BookEntity.DataBean::class.java) {
            override fun onSuccess(data: BookEntity.DataBean) {
                tvNovelName.text = data.name
                ivCover.loadRoundCorners(data.coverUrl, DimensionUtils.dpToPx(3), R.drawable.book_city_cover_default)
                // isCash is shown only when moneyBook equals 1; otherwise it is made invisible
                // rather than removed, so it keeps its space in the layout.
                if (data.moneyBook == 1) {
                    this@ContentsView.visible(isCash)
                } else {
                    this@ContentsView.invisible(isCash)
                }
            }
        })

        // Bookmarks load straight away from the local database, without waiting for the network
        // request above.
        loadBookmarks(bookId)
    }

    // Each step does nothing until getBookmarkView has inflated the empty view, so the call made
    // from the constructor's applyTheme only takes effect once the bookmark page exists.
    private fun updateEmptyView() {
        if (bookmarkEmptyView != null) {
            val emptyView = bookmarkEmptyView?.findViewById<ImageView>(R.id.emptyView)
            emptyView?.setImageResource(getEmptyImage())
        }
        val color = getBookmarkTextColor()
        if (bookmarkEmptyView != null) {
            val noDataText = bookmarkEmptyView?.findViewById<TextView>(R.id.noDataText)
            noDataText?.setTextColor(color)
        }
        if (bookmarkEmptyView != null) {
            val tipText = bookmarkEmptyView?.findViewById<TextView>(R.id.tipText)
            tipText?.setTextColor(color)
        }
    }

    // Indexes the natural-order list, so callers must pass a chapter index rather than a displayed
    // row; an index outside the list throws.
    fun getChapter(position: Int): TxtChapter {
        return chapters[position]
    }

    // Nothing is loaded when the DAO is missing. Bookmarks are filtered by the current user's id
    // as well as the book id.
    fun loadBookmarks(bookId: Long) {
        val bookLabelDao = MyDatabase.getInstance(context).bookLabelEntityDao()
        if (bookLabelDao != null) {
            val userId = UserPrefs.getUserUuid()
            val chapterLabels = bookLabelDao.getBookLabelChapterByBookId(userId, bookId)
            // The list is rebuilt as chapter-title rows (itemType 1), each followed by that
            // chapter's bookmarks (itemType 0). Other code depends on this layout: click handling,
            // long-click handling and removeBookmark all treat itemType 0 as a deletable bookmark
            // and anything else as a title. Note that the chapter-title query runs on the calling
            // thread, the per-chapter queries run on this worker, and the list is replaced on the
            // UI thread.
            Thread(Runnable {
                val loaded = ArrayList<BookLabelEntity>()
                if (chapterLabels != null) {
                    for (chapterLabel in chapterLabels) {
                        chapterLabel.itemType = 1
                        loaded.add(chapterLabel)
                        val bookmarkInChapter = bookLabelDao.getBookLabelByChapterId(userId, bookId, chapterLabel.chapterId)
                        if (bookmarkInChapter != null) {
                            loaded.addAll(bookmarkInChapter)
                        }
                    }
                }
                // The UI update needs the context to be a MyBaseActivity. When the title query
                // returned null, the current list is kept and only redrawn.
                if (context != null) {
                    (context as MyBaseActivity).runOnUiThread {
                        if (chapterLabels != null) {
                            bookmarks.clear()
                            bookmarks.addAll(loaded)
                        }
                        bookmarkView.adapter?.notifyDataSetChanged()
                    }
                }
            }).start()
        }
    }

    // The database row is deleted first, and then the in-memory list is fixed up. chapterIndex is
    // the row just before the removed bookmark.
    private fun removeBookmark(bookmarkInfo: BookLabelEntity) {
        val bookLabelDao = MyDatabase.getInstance(context).bookLabelEntityDao()
        if (bookLabelDao != null) {
            bookLabelDao.deleteEntity(bookmarkInfo)
        }
        val chapterIndex = bookmarks.indexOf(bookmarkInfo) - 1
        bookmarks.remove(bookmarkInfo)
        // After the removal, if the row before is a title and the next row is not a bookmark, that
        // title is removed too. For [T1, B1, T2, B2], removing B1 leaves T1 followed by T2, so T1
        // goes; removing B2 leaves T2 last, so T2 goes.
        if (chapterIndex >= 0) {
            // 章节下已无书签时才移除章节标题
            if (bookmarks[chapterIndex].itemType != 0
                    && (chapterIndex + 1 >= bookmarks.size || bookmarks[chapterIndex + 1].itemType != 0)) {
                bookmarks.removeAt(chapterIndex)
            }
        }
        bookmarkView.adapter?.notifyDataSetChanged()
    }

    /**
     * 弹出确认删除弹框
     */
    private fun confirmDeleteBookmark(bookmarkInfo: BookLabelEntity) {
        // The context must implement BusinessView, or this cast throws.
        val builder = ConfirmDialog.Builder(context as BusinessView)
        builder.setTitle("删除书签")
        builder.setNegativeText("取消")
        builder.setPositiveText("确认")
        builder.setPositiveTextColor(R.color.common_orange_ff5)
        // Only the confirm action changes anything; cancelling leaves the bookmark in the database
        // and in the list.
        builder.setCancelAction {

        }
        builder.setConfirmAction {
            removeBookmark(bookmarkInfo) //移除书签
        }
        builder.build()
    }

    // The total-chapter label is filled with the list size.
    fun setChapters(chapters: List<TxtChapter>) {
        tvTotalChapter.text = String.format(ResourcesUtil.getString2(R.string.book_city_total_chapter), chapters.size)
        // The cast requires callers to pass an ArrayList; any other List implementation makes it
        // throw.
        this.chapters = chapters as ArrayList<TxtChapter>
        // The adapter is loaded with the list matching the current order. reversedChapters is
        // rebuilt as a separate copy so that reversing it leaves chapters untouched.
        reversedChapters.clear()
        reversedChapters.addAll(this.chapters)
        reversedChapters.reverse()
        catalogAdapter.setNewData(if (positiveOrder) this.chapters else reversedChapters)

    }

    /**
     * 绑定TabLayout
     */
    private fun bindTabLayout() {
        // Runs from every applyTheme, so tab colours follow theme changes and the listener is set
        // again each time. Only selecting tab 1, the bookmark tab, reports a click event.
        slidingTabLayout.setTextSelectColor(getChapterTitleTextColor())
        slidingTabLayout.setTextUnselectColor(getBookmarkTextColor())
        slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 1) {
                    EventReporter.getInstance().addEvents(
                            ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CONTENT_BOOK_LABEL_CLICK, ButtonBehavior.CLICK))
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    // These fields belong to the class rather than to one view. loadThemeSettings and the two
    // setters write them, applyTheme reads them, and the getters expose them to other code.
    companion object {
        private var dayNightMode: DayNightMode = DayNightMode.DAY

        private var colorTheme: ColorTheme = ColorTheme.BASIC

        fun getColorTheme(): ColorTheme {
            return colorTheme
        }

        fun getDayNightMode(): DayNightMode {
            return dayNightMode
        }
    }

    // Lets callers learn the current order, for instance to convert positions themselves.
    fun isPositiveOrder(): Boolean {
        return positiveOrder
    }

    // Redraws every catalog row without changing its data or selection.
    fun refreshCatalog() {
        catalogAdapter.notifyDataSetChanged()
    }

    // Maps a displayed row to a natural-order chapter index, and works the other way too because
    // the mapping is its own inverse. Reversed with 20 rows, row 0 becomes 19 and row 19 becomes
    // 0. In natural order the position is returned unchanged.
    fun toDataPosition(position: Int): Int {
        return if (!positiveOrder) {
            catalogAdapter.data.size - 1 - position
        } else {
            position
        }
    }

}
