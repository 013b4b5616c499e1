/*
 * Shows an end-of-chapter card in the reading page that offers the author's red packet for one
 * chapter of one book and lets the reader claim it. The constructor inflates the layout, applies
 * the reading colours and reports a visit event. The caller then passes the chapter entry, book id
 * and cover to setData, which binds the text and click handler and decides the claimed state from
 * a local database record or, failing that, from a server check. A claim calls the server, shows
 * the result dialog, switches the card to its disabled look and stores a local record, so later
 * checks for the same chapter, book and user skip the network.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.dialog.ReadGetAuthorRedPacketDialog
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.BooleanResponseCallback
import com.zendelia.huangdou.common.callback.IntDataCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.AuthorRedPacketRecord
import com.zendelia.huangdou.common.entity.ChapterEndInsertPageEntity
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.loadRound
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible

/**
 * The context is cast to MyBaseActivity when claiming and to LifecycleOwner when checking, so the
 * view must be built with such an activity, not an application context.
 */
class AuthorRedPacketView(context: Context) : FrameLayout(context) {

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // every later findViewById in this class finds them here.
        LayoutInflater.from(context)
            .inflate(R.layout.bookcity_author_red_packet_view, this, true)

        // Must come after inflation, because it looks up titleText and descText.
        refreshTextColor()

        // 上报事件
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READ_AUTHOR_REDPACKET,
                    ButtonBehavior.VISIT
                )
            )
    }

    /**
     * 设置红包不同的状态
     */
    private fun setRedpacketViewState(hasOpenRedpacket: Boolean) {
        // Disabling the layout once the packet is claimed stops its click listener from firing on
        // taps, so a second claim request for the same chapter is not sent from this card.
        findViewById<RelativeLayout>(R.id.redPacketLayout).isEnabled = !hasOpenRedpacket
        // 根据是否领取了红包状态，切换显示
        if (!hasOpenRedpacket) {
            findViewById<TextView>(R.id.redPacketTitleText).visibility = VISIBLE //可点击
            findViewById<TextView>(R.id.hiddenRedPacketTitleText).visibility = GONE
            findViewById<TextView>(R.id.statusText).visibility = GONE
            findViewById<ImageView>(R.id.redPacketIcon)
                .setImageResource(R.drawable.bookcity_new_book_redpacket_icon) // 可用图标
            findViewById<RelativeLayout>(R.id.redPacketLayout)
                .setBackgroundResource(R.drawable.bookcity_new_book_redpacket_bg) // 可用背景
        } else {
            findViewById<TextView>(R.id.redPacketTitleText).visibility = GONE
            findViewById<TextView>(R.id.hiddenRedPacketTitleText).visibility = VISIBLE //不可点击
            findViewById<TextView>(R.id.statusText).visibility = VISIBLE //显示状态文字
            findViewById<ImageView>(R.id.redPacketIcon)
                .setImageResource(R.drawable.bookcity_new_book_redpacket_disable_icon) // 禁用图标
            findViewById<RelativeLayout>(R.id.redPacketLayout)
                .setBackgroundResource(R.drawable.bookcity_new_book_redpacket_disable_bg) // 禁用背景
        }
    }

    /**
     * 绑定数据
     */
    private fun initLayout(redpacketInfo: ChapterEndInsertPageEntity, bookId: Long, cover: String) {
        findViewById<TextView>(R.id.titleText).text = redpacketInfo.renewalTitle
        findViewById<TextView>(R.id.descText).text = redpacketInfo.renewalContent
        findViewById<ImageView>(R.id.bookIcon).loadRound(cover, 0)

        findViewById<TextView>(R.id.redPacketTitleText).text = redpacketInfo.renewalRedPacketTitle
        findViewById<TextView>(R.id.hiddenRedPacketTitleText).text = redpacketInfo.renewalRedPacketTitle
        findViewById<TextView>(R.id.redPacketTypeText).text = "福利红包"

        // The listener captures this call's entry and bookId. Calling setData again replaces it
        // with a listener for the new chapter.
        findViewById<RelativeLayout>(R.id.redPacketLayout).onClick {
            openRedPacket(redpacketInfo, bookId)
            // 上报事件
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_AUTHOR_REDPACKET_CLICK_REDPACKET,
                        ButtonBehavior.CLICK
                    )
                )
        }
    }

    /**
     * 打开红包
     */
    private fun openRedPacket(redpacketInfo: ChapterEndInsertPageEntity, bookId: Long) {
        // The loading indicator is shown before the request starts. The request is tied to the
        // activity's lifecycle through setLifecycleOwner.
        val context1 = context as MyBaseActivity
        BusinessView.LoadingHelper.show(context1)
        // chapterShow serves as the chapter key in both server requests and in the local record.
        val request = BookChapterApi.receiveAuthorRedPacket(bookId, redpacketInfo.chapterShow)
        request.setLifecycleOwner(context1)
        request.execute(object : IntDataCallback() {
            // The integer from the server is passed unchanged to the dialog, together with the
            // entry's image.
            override fun onIntData(code: Int) {
                // 展示红包弹框
                ReadGetAuthorRedPacketDialog(code, redpacketInfo.showImg) {}
                    .showDialog(context1.supportFragmentManager)

                // Switching to the claimed look right away keeps the card from being tapped again
                // while the record is stored.
                setRedpacketViewState(true)

                // 保存领取记录
                val record = AuthorRedPacketRecord().apply {
                    this.chapterNo = redpacketInfo.chapterShow
                    this.bookId = bookId
                    this.userId = UserPrefs.getUserUuid()
                }
                MyDatabase.getInstance(context).authorRedPacketRecordEntityDao().insertEntity(record)
            }

            // On failure the card keeps its enabled state, so the reader can tap again after
            // seeing the toast.
            override fun showError(code: Int, message: String) {
                super.showError(code, message)
                ToastUtil.show(message)
            }

            // BaseRequest calls onStart once the answer is in, so the spinner shown above goes here.
            override fun onStart() {
                super.onStart()
                context1.hideLoading()
            }
        })
    }

    /**
     * 检查是否领取过红包
     */
    private fun checkRedPacketStatus(redpacketInfo: ChapterEndInsertPageEntity, bookId: Long) {
        // 先查询本地，如果本地没有再查询接口
        val localRecord = MyDatabase.getInstance(context).authorRedPacketRecordEntityDao()
            .checkHasGet(redpacketInfo.chapterShow, bookId, UserPrefs.getUserUuid())
        // A local hit marks the card as claimed without any network call. Only a miss reaches the
        // server check below.
        if (localRecord != null) {
            setRedpacketViewState(true)
        } else {
            // 检查接口
            val request = BookChapterApi.authorRedPacketCheck(bookId, redpacketInfo.chapterShow)
            request.setLifecycleOwner(context as LifecycleOwner)
            request.execute(object : BooleanResponseCallback() {
                override fun onResult(result: Boolean) {
                    // Both states are applied here, so a card reused for another chapter is reset
                    // to enabled when the server answers false.
                    setRedpacketViewState(result)
                    // Only a true answer is cached. A false one is asked again on every setData,
                    // because the reader may claim later.
                    if(result){
                        // 保存领取记录
                        val record = AuthorRedPacketRecord().apply {
                            this.chapterNo = redpacketInfo.chapterShow
                            this.bookId = bookId
                            this.userId = UserPrefs.getUserUuid()
                        }
                        MyDatabase.getInstance(context).authorRedPacketRecordEntityDao().insertEntity(record)
                    }
                }
            })
        }
    }

    /**
     * 更新文字颜色
     */
    fun refreshTextColor() {
        // Night mode value 1 overrides the colour theme. Otherwise theme values 0 to 3 each pick
        // one colour for both texts; for example, theme 2 gives both common_green_21. Any other
        // value leaves the current colours unchanged.
        if (CommonSettings.getReadDayNightMode() == 1) {
            findViewById<TextView>(R.id.titleText).setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
            findViewById<TextView>(R.id.descText).setTextColor(ResourcesUtil.getColor(R.color.common_gray_5D))
        } else {
            when (CommonSettings.getReadColorTheme()) {
                0 -> {
                    findViewById<TextView>(R.id.titleText).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                    findViewById<TextView>(R.id.descText).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_43))
                }
                1 -> {
                    findViewById<TextView>(R.id.titleText).setTextColor(ResourcesUtil.getColor(R.color.common_black_A1))
                    findViewById<TextView>(R.id.descText).setTextColor(ResourcesUtil.getColor(R.color.common_black_A1))
                }
                2 -> {
                    findViewById<TextView>(R.id.titleText).setTextColor(ResourcesUtil.getColor(R.color.common_green_21))
                    findViewById<TextView>(R.id.descText).setTextColor(ResourcesUtil.getColor(R.color.common_green_21))
                }
                3 -> {
                    findViewById<TextView>(R.id.titleText).setTextColor(ResourcesUtil.getColor(R.color.common_black_33))
                    findViewById<TextView>(R.id.descText).setTextColor(ResourcesUtil.getColor(R.color.common_black_33))
                }
            }
        }
    }

    /**
     * 设置数据
     */
    fun setData(redpacketInfo: ChapterEndInsertPageEntity, bookId: Long, cover: String) {
        // Binding comes first so the card has its text and listener before the check sets its
        // state. With a local record that state is set at once; otherwise it changes when the
        // server answers.
        initLayout(redpacketInfo, bookId, cover)
        // 检查是否领取过红包
        checkRedPacketStatus(redpacketInfo, bookId)
    }

    /**
     * 显示或隐藏书封和红包区域
     */
    fun setViewsVisible(shown: Boolean) {
        // Toggles the cover and the red packet area together and leaves the title and description
        // untouched.
        if(shown){
            visible(findViewById<ImageView>(R.id.bookIcon), findViewById<RelativeLayout>(R.id.redPacketLayout))
        }else{
            invisible(findViewById<ImageView>(R.id.bookIcon), findViewById<RelativeLayout>(R.id.redPacketLayout))
        }
    }

}
