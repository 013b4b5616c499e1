/*
 * A centered dialog that offers two ways to progress a cash book: watch a video ad or go read.
 * Callers must pass the progress entity through setCashBookInfo before the view is built, because
 * initView dismisses the dialog when it is still null. initView hides the add-progress button once
 * enough reads are counted, styles both buttons and reports a visit event. initEvents wires the
 * buttons: the video path goes through WelfarePresenter to load an ad and claim the task award,
 * and the read path opens the book detail page taken from the presenter's live data.
 */
package com.zendelia.huangdou.welfare.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.CashReadProgressEntity
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.welfare_withdraw_tip_dialog_layout.*

/**
 * 看视频去提现弹窗
 */
class WithdrawTipDialog : BaseAdDialog() {

    override fun getTopIconRes(): Int {
        return R.drawable.welfare_withdraw_tip_icon
    }

    override fun getCountdown(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_withdraw_tip_dialog_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Precondition: without cash book info there is nothing to show, so the dialog closes
        // itself and skips the rest of the setup.
        if (cashBookInfo == null) {
            dismissSafely()
            return
        }
        //累读次数
        val progressStatusReadNum = cashBookInfo?.progressStatusReadNum ?: 0
        // Hides the video button at a read count of 3 or more. For example, 2 keeps it visible and
        // 3 hides it, and a null count falls back to 0.
        if (progressStatusReadNum >= 3) {
            addProgressText.visibility = View.GONE
        }
        // One drawable instance, built from the common yellow color and a 20dp value, is set as
        // the background of both buttons.
        val bgDrawable = DrawableUtils.createSolidDrawable(
            ResourcesUtil.getColor(R.color.common_yellow),
            DimensionUtils.dpToPx(20)
        )
        addProgressText.let {
            ViewCompat.setBackground(it, bgDrawable)
        }
        readText.let {
            ViewCompat.setBackground(it, bgDrawable)
        }

        // Records a visit event each time the view is initialized.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WELFARE_PROGRESS_RED_PACKET_DIALOG,
                ButtonBehavior.VISIT,
            )
        )
    }

    override fun initEvents() {
        super.initEvents()
        addProgressText.let {
            it.onClick {
                // The click only does work inside the runAfterAgreement callback. If the service
                // lookup yields null, the safe call skips everything, including the click event.
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_PROGRESS_RED_PACKET_GO_VIDEO_ADD_PROGRESS_CLICK,
                            ButtonBehavior.CLICK,
                        )
                    )
                    WelfarePresenter.instance.loadAdAndAction(
                        getSafeActivity(),
                        AdSense.CASH_BOOK_ADD_PROGRESS_VIDEO_AD,
                    ) {
                        // it is the value passed back by loadAdAndAction's callback and is
                        // forwarded unchanged to claim the award. The dialog closes only after
                        // this callback runs.
                        WelfarePresenter.instance.getCashBookTaskAward(getSafeActivity(), it)
                        dismissSafely()
                    }
                }
            }
        }
        readText.let {
            it.onClick {
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_PROGRESS_RED_PACKET_GO_READ_CLICK,
                        ButtonBehavior.CLICK,
                    )
                )
                // The book to open comes from the presenter's current live-data value, not from
                // cashBookInfo.
                val bookInfo = WelfarePresenter.instance.userInfoLiveData.value
                if (bookInfo != null) {
                    // Safe calls mean that a missing service or a null route skips both the
                    // navigation and the dismissal.
                    RouteInitializer.getService(IBookCityService::class.java)?.toBookCityDetail(
                        bookId = bookInfo.id,
                        chapterId = bookInfo.readChapterId,
                        chapterNo = bookInfo.readChapterNo
                    )?.navigate(getSafeActivity()) {
                        // Dismisses in the navigate callback, so the dialog closes after
                        // navigation rather than on the click itself.
                        dismissSafely()
                    }
                } else {
                    // Shown when the live data holds no value yet; the dialog stays open.
                    ToastUtil.show("暂无现金书信息")
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    //现金书信息
    private var cashBookInfo: CashReadProgressEntity? = null
    // Must be called before the dialog's view is initialized; otherwise initView sees null and
    // dismisses.
    fun setCashBookInfo(cashBookInfo: CashReadProgressEntity) {
        this.cashBookInfo = cashBookInfo
    }

    override fun getWindowAnimations() = R.style.CenterDialogAnimation
    override fun getGravity() = Gravity.CENTER
}
