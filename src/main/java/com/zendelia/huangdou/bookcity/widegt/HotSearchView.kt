/*
 * Shows a "hot search" book card whose button either opens the book for reading or adds it to the
 * bookshelf. loadData fetches the book and hides the card until bindData shows it. bindData stores
 * the result in currentData, which the click handler reads to choose its branch. A successful
 * shelf add changes that same entity, so the next tap opens the book. The host context must
 * implement both BusinessView and LifecycleOwner, because every request path casts to them.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.HotSearchBookInfoEntity
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ButtonParamValue
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.bookcity_hot_search_view.view.*

class HotSearchView(context: Context) : FrameLayout(context) {

    // Holds the last bound entity and is null until a load succeeds. While it is null, taps on
    // tvRead do nothing, because the handler runs only inside currentData?.let.
    private var currentData: HotSearchBookInfoEntity? = null

    init {
        // Inflating with attachToRoot true puts the synthetic views (root, content, titleView,
        // tvRead and others) under this FrameLayout. That must happen before setupStyles and
        // initClickListener touch them.
        LayoutInflater.from(context).inflate(R.layout.bookcity_hot_search_view, this, true)
        setupStyles()
        initClickListener()
    }

    private fun initClickListener() {
        tvRead.onClick {
            currentData?.let {
                // Only the value 1 counts as already shelved; any other value, such as 0, takes
                // the add-to-shelf branch below.
                if (it.hasJoinShelf == 1) {
                    //立即跳转到阅读
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_READ_HOT_SEARCH_VIEW_TO_READ,
                            ButtonBehavior.CLICK
                        )
                    )
                    val readRoute =
                        BookCityRoutes.readBookRoute(it.bookId)
                    readRoute.navigate(context)
                } else {
                    //加入书架
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_READ_HOT_SEARCH_VIEW_ADD_BOOKSTORE,
                            ButtonBehavior.CLICK
                        ).apply {
                            // The book id is attached as an event parameter only on the
                            // add-to-shelf click, not on the read click.
                            addParam(ButtonParamValue(it.bookId))
                        }
                    )
                    // Only user type 2 goes on to the shelf request. Any other type instead calls
                    // clearSession on the user service, if one is registered, and nothing is
                    // added.
                    if (UserPrefs.getUserType() == 2) {
                        setupReadAction(tvRead, it)
                    } else {
                        RouteInitializer.getService(IUserService::class.java)
                            ?.clearSession(context)
                    }
                }
            }
        }
    }

    // The parameter it is the same object as currentData, so changes made in the success callback
    // are seen by later clicks. The casts to BusinessView and LifecycleOwner throw
    // ClassCastException if the host context lacks either type.
    private fun setupReadAction(tvRead: TextView, it: HotSearchBookInfoEntity) {
        (context as BusinessView).showLoading()
        RouteInitializer.getService(IBookShelfService::class.java)
            ?.addBookShelf(
                it.bookId,
                it.name
            )
            ?.apply {
                // Binds the request to the host's lifecycle before execute is called.
                setLifecycleOwner(context as LifecycleOwner)

                (this as MultipartRequest).execute(object : MessageCallback() {
                    override fun onStart() {
                        super.onStart()
                        (context as BusinessView).hideLoading()
                    }

                    override fun onSuccessMessage(data: String) {
                        // Marking the shared entity as shelved and relabelling the button makes
                        // the next tap take the read branch without reloading.
                        it.hasJoinShelf = 1
                        tvRead.text = "立即阅读"
                        ToastUtil.show("已加入书架")
                    }

                    // On failure the flag and label stay unchanged, so the user can tap again to
                    // retry the add.
                    override fun onError(errCode: Int, errMsg: String) {
                        super.onError(errCode, errMsg)
                        ToastUtil.show(errMsg)
                    }
                })
            }
    }


    // The card stays gone until onSuccess reaches bindData. On error it remains hidden and only
    // the message is shown.
    fun loadData(bookId: Long, category: String) {
        gone(root)
        (context as BusinessView).showLoading()
        BookChapterApi
            .dayHotBook(bookId, category)
            .apply {
                setLifecycleOwner(context as LifecycleOwner)
                (this as GetRequest).execute(object :
                    ObjectCallback<HotSearchBookInfoEntity>(HotSearchBookInfoEntity::class.java) {

                    override fun onStart() {
                        super.onStart()
                        (context as BusinessView).hideLoading()
                    }

                    override fun onSuccess(data: HotSearchBookInfoEntity) {
                        //请求成功
                        bindData(data)
                    }

                    override fun onError(errCode: Int, errMsg: String) {
                        super.onError(errCode, errMsg)
                        //请求失败
                        ToastUtil.showCustom(errMsg)
                    }
                })
            }
    }

    private fun bindData(data: HotSearchBookInfoEntity?) {
        // Stored before the null check, so a null result clears the previous entity and turns
        // later clicks into no-ops.
        currentData = data

        // A null result leaves root hidden, as loadData left it.
        if (data != null) {
            visible(root)
            tvCategory.text = data.genre.toString()
            // Rounds the cover by 4dp and uses the hot-search icon as the placeholder drawable.
            ivCover.loadRoundCorners(
                data.coverUrl,
                DimensionUtils.dpToPx(4),
                R.drawable.bookcity_hot_search_icon
            )
            tvName.text = data.name
            // The label matches the branch the click handler will choose for the same hasJoinShelf
            // value.
            tvRead.text = if (data.hasJoinShelf == 1) "立即阅读" else "加入书架"
        }
    }

    private fun setupStyles() {
        // The root and content both use the same fill colour with 10dp corners. Content also gets
        // a 1dp border in a second colour.
        DrawableUtils.setRadiusBackground(
            root,
            ResourcesUtil.getColor(R.color.common_red_F8EFE1),
            DimensionUtils.dpToPx(10)
        )
        DrawableUtils.setBorderedBackground(
            content,
            ResourcesUtil.getColor(R.color.common_red_F8EFE1),
            ResourcesUtil.getColor(R.color.common_red_EED9B6),
            DimensionUtils.dpToPx(1),
            DimensionUtils.dpToPx(10)
        )
        titleView.apply {
            // Radii are given as an eight-value array instead of one radius. Only the last four
            // entries are 10dp, so only the corners those positions stand for are rounded.
            DrawableUtils.setRoundedSolidBackground(
                this,
                ResourcesUtil.getColor(R.color.common_red_BC9E8B),
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    DimensionUtils.dpToPxFloat(10f),
                    DimensionUtils.dpToPxFloat(10f),
                    DimensionUtils.dpToPxFloat(10f),
                    DimensionUtils.dpToPxFloat(10f)
                )
            )
        }
    }
}
