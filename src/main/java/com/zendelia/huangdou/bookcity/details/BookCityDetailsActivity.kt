/*
 * Shows one book's details from a "book_id" route argument: initView starts loadBook and
 * loadSimilarBooks, and each onResume refreshes the shelf-button state and the rating entry.
 * loadBook's result goes through bindBook, which stores bookBean and replaces bookId with the
 * loaded id, so later clicks and refreshes use the server's values. The click handlers log a
 * ButtonClickEvent and then navigate, expand the summary, add to the shelf or open EvaluateDialog.
 * Read and shelf actions do nothing until bookBean is set. The shelf and evaluation results are
 * shared with other screens through BusEvents.
 */
package com.zendelia.huangdou.bookcity.details

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.dialog.EvaluateDialog
import com.zendelia.huangdou.bookcity.entity.ActionResult
import com.zendelia.huangdou.bookcity.entity.EvaluateStatus
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.util.TextLines
import com.zendelia.huangdou.common.adchannel.DisplayUtils2
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.adcore.model.ButtonParamValue
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.entity.BookUpdateTime
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.bookcity_details_activity.*

@Route(path = "/bookCity/bookDetails")
class BookCityDetailsActivity : MyBaseActivity() {

	// Holds the route argument at first, then the loaded book's id once bindBook runs; every
	// request and tracking call reads this field.
	private var bookId: Long = 0
	// Stays null until loadBook succeeds, so the read, chapter-list and shelf clicks are ignored
	// before then.
	private var bookBean: BookEntity.DataBean? = null

	override fun getLayoutId(): Int {
		return R.layout.bookcity_details_activity
	}

	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		// A missing argument gives 0, and all requests are still sent with that id.
		bookId = ActivityParams(this).getLong("book_id", 0)
		loadBook(bookId)
		loadSimilarBooks(bookId)
	}

	override fun initListener() {
		super.initListener()
		tvReadNow.onClick {
			bookBean?.let {
				BookCityRoutes.readBookRoute(it.id).navigate(this)
			}
			EventReporter.getInstance()
				.addEvent(ButtonClickEvent(ButtonCodeForm.BUTTON_NOW_READ, ButtonBehavior.CLICK))
		}
		tvSummary.onClick {
			EventReporter.getInstance()
				.addEvent(
					ButtonClickEvent(
						ButtonCodeForm.BUTTON_BOOK_DETAIL_CLICK_INTRO,
						ButtonBehavior.CLICK
					)
				)
			// The width passed is the screen width minus 30 dp, converted to pixels, so the line
			// count matches the space the summary is laid out in.
			val content = tvSummary.text.toString()
			val countLine = TextLines.countLines(
				content,
				tvSummary,
				DisplayUtils2.dp2px(this, DisplayUtils2.getScreenWidthDp(this) - 30)
			)
			// A summary of three lines or fewer has nothing hidden, so the click does nothing.
			if (countLine <= 3) {
				return@onClick
			}
			// The view toggles between collapsed (3 lines) and effectively unlimited (10000), and
			// the arrow icon is swapped to match.
			if (tvSummary.maxLines == 3) {
				tvSummary.maxLines = 10000
				ivShowMoreSummary.setImageResource(com.zendelia.huangdou.bookcity.R.drawable.bookcity_top)
			} else {
				tvSummary.maxLines = 3
				ivShowMoreSummary.setImageResource(com.zendelia.huangdou.bookcity.R.drawable.bookcity_show_more_text)
			}
		}
		tvBookChapters.onClick {
			EventReporter.getInstance().addEvent(
				ButtonClickEvent(
					ButtonCodeForm.BUTTON_BOOK_DETAIL_CLICK_CATEGARY,
					ButtonBehavior.CLICK
				)
			)
			bookBean?.let {
				BookCityRoutes.chapterListRoute(it).navigate(this)
			}
		}
		tvAddBookStore.onClick {
			EventReporter.getInstance().addEvents(
				ButtonClickEvent(
					ButtonCodeForm.BUTTON_BOOK_CITY_BOOK_DETAIL_ADD_BOOK_SHELF,
					ButtonBehavior.CLICK
				).apply {
					addParam(ButtonParamValue(bookId))
				})
			// Any user type other than 2 gets a toast and a cleared session through IUserService,
			// and the shelf request is not sent.
			if (UserPrefs.getUserType() != 2) {
				showToast("请先登录")
				RouteInitializer.getService(IUserService::class.java)?.clearSession(this)
				return@onClick
			}
			bookBean?.let {
				showLoading()
				RouteInitializer.getService(IBookShelfService::class.java)
					?.addBookShelf(
						it.id,
						it.name
					)
					?.setLifecycleOwner(this)
					?.execute(object : MessageCallback() {
						// Disabling the button stops a second add. The posted event lets other
						// observers of the shelf reload.
						override fun onSuccessMessage(message: String) {
							tvAddBookStore.isEnabled = false
							tvAddBookStore.text =
								ResourcesUtil.getString2(R.string.bookcity_has_add_book_store)
							showToast(ResourcesUtil.getString2(R.string.bookcity_success_add_book_store))
							BusEvents.changeBookShelfEvent().post(Unit)
						}

						override fun showError(code: Int, message: String) {
							super.showError(code, message)
							showToast(message)
						}

						// The loading indicator shown above is hidden as soon as the request
						// starts, not when it finishes.
						override fun onStart() {
							super.onStart()
							hideLoading()
						}
					})
			}
		}
		toLevel.onClick {
			EventReporter.getInstance().addEvent(
				ButtonClickEvent(
					ButtonCodeForm.BUTTON_BOOK_DETAIL_APPRAISE_CLICK,
					ButtonBehavior.CLICK
				)
			)
			// A user type other than 2 only sees the dialog through runAfterAgreement's callback.
			// If the service is not available, nothing opens.
			if (UserPrefs.getUserType() != 2) {
				val iUserService = RouteInitializer.getService(IUserService::class.java)
				iUserService?.runAfterAgreement {
					EvaluateDialog(bookId, bookBean?.name).showDialog(supportFragmentManager)
				}
				return@onClick
			}
			EvaluateDialog(bookId, bookBean?.name).showDialog(supportFragmentManager)
		}
		tvChange.onClick {
			showLoading()
			loadSimilarBooks(bookId)
		}
		// Once an evaluation is submitted anywhere, the rating entry is removed here. The observer
		// is tied to this activity's lifecycle.
		BusEvents.submitEvaluateEvent().observe(this, Observer {
			gone(toLevel)
		})
	}

	// On success nothing here hides the loading indicator. It is cleared by a later hideLoading,
	// such as the one in loadSimilarBooks' onStart.
	private fun loadBook(mBookId: Long) {
		showLoading()
		BookChapterApi.bookInfo(mBookId)
			.setLifecycleOwner(this)
			.execute(object : ObjectCallback<BookEntity.DataBean>(BookEntity.DataBean::class.java) {
				override fun showError(code: Int, message: String) {
					super.showError(code, message)
					hideLoading()
					showToast(message)
				}

				override fun onSuccess(data: BookEntity.DataBean) {
					bindBook(data)
				}
			})
	}

	// A null bean leaves every view and field unchanged.
	private fun bindBook(bean: BookEntity.DataBean?) {
		if (bean == null) {
			return
		}
		bookBean = bean
		bookId = bean.id
		ivCover.loadRoundCorners(bean.coverUrl, 5.dpToPx(), R.drawable.book_city_cover_default)
		tvDes.text = bean.name
		tvAuthor.text = bean.authorName
		tvTYpe.text = bean.type
		// A finished value of 0 takes the serialized branch, which puts the stored update-time
		// text on tvBookChapters. Any other value shows the finished-book text there instead.
		if (bean.finished == 0) {
			tvStatus.text = "连载"
			tvTotalChapter.text =
				String.format(ResourcesUtil.getString2(R.string.bookcity_serial_total_chapter), bean.chapterCount)
			showUpdateTime()

		} else {
			tvStatus.text = "完结"
			tvTotalChapter.text =
				String.format(ResourcesUtil.getString2(R.string.bookcity_total_chapter), bean.chapterCount)
			tvBookChapters.text = ResourcesUtil.getString2(R.string.bookcity_have_finish)
		}
		tvSize.text = bean.wordCount
		tvSummary.text = bean.description
		if (bean.isEvaluate) { //用户已评级
			invisible(toLevel)
		} else {
			visible(toLevel)
		}
		if (bean.moneyBook == 1) { //收费内容
			visible(isCash)
		}
		tvEvaluates.text = "已有${bean.number}人评论"
		tvScore.text = "${bean.score}"
		// score must be a Float to assign to rating, so the halving keeps fractions: a score of
		// 7.0 shows 3.5 stars.
		ratingBar.rating = bean.score / 2
		tvHot.text = "${bean.popular}"
		// The same width rule as the summary click decides whether the expand arrow is shown at
		// all.
		val countLine = TextLines.countLines(
			bean.description,
			tvSummary,
			DisplayUtils2.dp2px(this, DisplayUtils2.getScreenWidthDp(this) - 30)
		)
		if (countLine > 3) {
			visible(ivShowMoreSummary)
		} else {
			gone(ivShowMoreSummary)
		}
	}

	// Runs on every resume. It enables the add button or shows the already-added text depending on
	// ActionResult.result. Errors leave the button as it was.
	private fun loadBookInfo(bookId: Long?) {

		if (bookId != null) {
			RouteInitializer.getService(IBookShelfService::class.java)
				?.getBookInfo(bookId)
				?.setLifecycleOwner(this)
				?.execute(object : ObjectCallback<ActionResult>(ActionResult::class.java) {
					override fun onSuccess(data: ActionResult) {
						if (data.result) {
							tvAddBookStore.isEnabled = false
							tvAddBookStore.text =
								ResourcesUtil.getString2(R.string.bookcity_has_add_book_store)
						} else {
							tvAddBookStore.isEnabled = true
							tvAddBookStore.text =
								ResourcesUtil.getString2(R.string.bookcity_add_book_store)
						}
					}
				})
		}
	}

	// Runs on every resume, so an evaluation made elsewhere hides the entry here. Note that
	// bindBook uses invisible where this uses gone.
	private fun loadEvaluateStatus(bookId: Long?) {
		if (bookId != null) {
			BookChapterApi.evaluateFind(bookId)
				.setLifecycleOwner(this)
				.execute(object : ObjectCallback<EvaluateStatus>(EvaluateStatus::class.java) {
					override fun onSuccess(data: EvaluateStatus) {
						if (data.isEvaluate) {
							this@BookCityDetailsActivity.gone(toLevel)
						} else {
							this@BookCityDetailsActivity.visible(toLevel)
						}
					}
				})
		}
	}

	// Reads and writes the local database on the calling thread. It uses bookId, which bindBook
	// has just set to the loaded id.
	private fun showUpdateTime() {
		val bookUpdateTimeEntityDao = MyDatabase.getInstance(this).bookUpdateTimeEntityDao()
		var updateTimeDB = bookUpdateTimeEntityDao.getEntityById(bookId)
		if (updateTimeDB == null) {
			updateTimeDB = BookUpdateTime()
			updateTimeDB.bookId = bookId
			// A value from 1 to 5 inclusive is picked only the first time a book is seen and then
			// stored, so later visits show the same number.
			updateTimeDB.updateTime = (1..5).random()
			// Insert-by-ignore keeps an existing row for this book rather than replacing it.
			bookUpdateTimeEntityDao.insertEntityByIgnore(updateTimeDB)
		}

		tvBookChapters.text =
			String.format(ResourcesUtil.getString2(R.string.bookcity_update_time), updateTimeDB.updateTime)
	}

	// Called from initView and again by tvChange, which shows loading before the call. onStart
	// hides that indicator when the request begins.
	private fun loadSimilarBooks(bookId: Long?) {
		if (bookId != null) {
			BookChapterApi
				.similarBooks(bookId)
				.setLifecycleOwner(this)
				.execute(object : ArrayResponseCallback<BookEntity.DataBean>(BookEntity.DataBean::class.java) {
					override fun onStart() {
						super.onStart()
						hideLoading()
					}

					override fun onDataLoaded(data: ArrayList<BookEntity.DataBean>) {
						// Clearing first makes a reload from tvChange replace the list instead of
						// appending to it.
						similarLayout.removeAllViews()
						data.forEach { item ->
							val inflate = LayoutInflater.from(this@BookCityDetailsActivity)
								.inflate(com.zendelia.huangdou.bookcity.R.layout.bookcity_similar_book_view, null, false)
							val ivCover = inflate.findViewById(com.zendelia.huangdou.bookcity.R.id.ivCover) as ImageView
							val isCash = inflate.findViewById(R.id.isCash) as ImageView
							val tvTitle = inflate.findViewById(com.zendelia.huangdou.bookcity.R.id.tvTitle) as TextView
							val tvDesc = inflate.findViewById(com.zendelia.huangdou.bookcity.R.id.tvDesc) as TextView
							// The row covers use a 1 dp corner radius, while the main cover uses 5
							// dp.
							ivCover.loadRoundCorners(item.coverUrl, 1.dpToPx(), R.drawable.book_city_cover_default)
							tvTitle.text = item.name
							tvDesc.text = item.description
							// Each row sets the paid badge both ways, so the badge is visible only
							// for books whose moneyBook is 1.
							if (item.moneyBook == 1) { //收费内容
								this@BookCityDetailsActivity.visible(isCash)
							} else {
								this@BookCityDetailsActivity.invisible(isCash)
							}
							// Each row opens the reader for its own book, captured from item.
							inflate.onClick {
								BookCityRoutes.readBookRoute(item.id).navigate(this@BookCityDetailsActivity)
							}
							similarLayout.addView(inflate)
						}
					}
				})
		}
	}

	// Both refreshes pass the current bookId. That is the route argument until bindBook has
	// replaced it.
	override fun onResume() {
		super.onResume()
		loadBookInfo(bookId)
		loadEvaluateStatus(bookId)

	}

	// The page-visit record carries the current bookId, so it reflects the loaded id once bindBook
	// has run.
	override fun getPageVisit(): PageVisit? {
		val pageTrack = PageVisit(PageForm.BOOK_INFO)
		pageTrack.setBookId(bookId)
		return pageTrack
	}
}
