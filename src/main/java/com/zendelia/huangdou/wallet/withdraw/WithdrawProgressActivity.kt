/*
 * Shows the progress of one withdrawal, fetched by the "id" intent extra, as a header (account,
 * type, status, amount) above a vertical list of step rows. loadProcess runs either on a
 * withdrawal-progress push event or from a one-second fallback timer that is skipped if a push has
 * already arrived. On success, bindInfo fills the header and calls buildProgressSteps to draw the
 * rows. A push also sets the "fromMessage" intent extra, which makes bindInfo pop a success or
 * failure dialog. The shared handler's pending posts are dropped in onDestroy.
 */
package com.zendelia.huangdou.wallet.withdraw

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.tool.ClipboardUtils
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.huangdou.wallet.dialog.WithdrawFailDialog
import com.zendelia.huangdou.wallet.dialog.WithdrawSuccessDialog
import com.zendelia.huangdou.wallet.withdraw2.WithdrawProcessEntity
import com.zendelia.huangdou.wallet.withdraw2.WithdrawProcessItem
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteInitializer

@Route(path = "/wallet/withdrawApplyProcess")
class WithdrawProgressActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.wallet_withdraw_apply_detail_activity

    /**
     * Runs both the delayed fallback load and the delayed result dialog, so a single
     * removeCallbacksAndMessages in onDestroy cancels each one.
     */
    private val handler = Handler()
    /**
     * Set only by the push observer; the one-second fallback checks it so it does not load a
     * second time after a push-driven load.
     */
    var refreshed = false

    override fun initListeners() {
        super.initListeners()

        findViewById<TextView>(R.id.readText).onClick {
            val bookService = RouteInitializer.getService(IBookCityService::class.java)
            bookService?.openBookCity(this)
        }

    }

    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.WITHDRAW_PROGRESS)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The error-state button retries through the same loadProcess path. The empty state is
        // disabled because a successful response always goes to showContent.
        findViewById<StatusLayout>(R.id.statusLayout)?.setErrorLayoutButtonText(getString(R.string.wallet_click_refresh))
        findViewById<StatusLayout>(R.id.statusLayout)?.disableEmpty()
        findViewById<StatusLayout>(R.id.statusLayout)?.setOnErrorLayoutButtonClick {
            loadProcess()
        }
        findViewById<StatusLayout>(R.id.statusLayout).showLoading()
        //1s后若尚未因推送刷新,主动加载一次
        handler.postDelayed({
            if(!refreshed) loadProcess()
        },1000)
        BusEvents.withdrawProgressPushEvent()
            .observe(this, Observer<PushExtrasEntity> {
                // Marks the intent so that bindInfo, on the load that follows, shows the result
                // dialog. Loads that are not driven by a push leave the extra unset, so they show
                // no dialog.
                intent?.putExtra("fromMessage", true)
                refreshed = true
                loadProcess()
            })

        // Reports a VISIT behaviour for the withdraw-progress button code each time the view is
        // initialised.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WITHDRAW_PROGRESS,
                ButtonBehavior.VISIT
            )
        )

    }


    /**
     * Gives one step row a single colour for its label and both connector lines, and sets its
     * status icon. This keeps the text and the lines of a row matching.
     */
    private fun applyStepStyle(itemLayout: View, textColor: Int, iconResId: Int) {
        itemLayout.findViewById<TextView>(R.id.processText)
            .setTextColor(textColor)
        itemLayout.findViewById<View>(R.id.topLine)
            .setBackgroundColor(textColor)
        itemLayout.findViewById<View>(R.id.bottomLine)
            .setBackgroundColor(textColor)
        itemLayout.findViewById<ImageView>(R.id.statusIcon)
            .setImageResource(iconResId)
    }

    /**
     * Pads short lists with placeholder rows so at least three steps are drawn. Example: one real
     * step plus two placeholders gives size 3 and statusTarget 2. Row 0 is blue with its top line
     * hidden, and rows 1 and 2 are gray "processing" rows, with row 2's bottom line hidden.
     */
    private fun buildProgressSteps(processInfo: WithdrawProcessEntity) {
        if (processInfo.progressList.isNullOrEmpty())
            return
        // Flags every server-provided step before padding, so only the padded placeholders keep
        // realData false and render gray.
        processInfo.progressList?.forEach {
            it.realData = true
        }
        if (processInfo.progressList.size == 1) {
            //默认3个
            processInfo.progressList.add(
                WithdrawProcessItem("", "处理中", 2, false, "")
            )
            processInfo.progressList.add(
                WithdrawProcessItem("", processInfo.type + "到账成功", 3, false, "")
            )
        } else if (processInfo.progressList.size == 2) {

            processInfo.progressList.add(
                WithdrawProcessItem("", processInfo.type + "到账成功", 3, false, "")
            )
        }
        // Index of the last row, which is the final status step. After padding it is at least 2
        // for any non-empty list, so it never equals index 0.
        val statusTarget = processInfo.progressList.size - 1

        val TextColorBlue = ResourcesUtil.getColor(R.color.common_blue_00)
        val TextColorRed = ResourcesUtil.getColor(R.color.common_red_FF5)
        val TextColorGray = ResourcesUtil.getColor(R.color.common_gray_CC)
        //避免刷新重复加布局
        findViewById<LinearLayout>(R.id.processLayout).removeAllViews()
        processInfo.progressList.forEach {
            // Row position, found by indexOf on the list being iterated.
            val index = processInfo.progressList.indexOf(it)
            val itemLayout =
                View.inflate(this, R.layout.wallet_item_withdraw_process_layout, null)
            if (index == 0) {
                itemLayout.findViewById<View>(R.id.topLine).visibility =
                    View.INVISIBLE
            } else if (index == statusTarget) {
                itemLayout.findViewById<View>(R.id.bottomLine).visibility =
                    View.INVISIBLE
            }
            Logger.verbose("realData==${it.realData}", false)
            if (it.realData) {
                // Only the last real step reflects the outcome: blue success when isSuccess is 1,
                // red failure for any other value. Earlier real steps are always blue.
                if (index == statusTarget) {
                    if (processInfo.isSuccess == 1) {
                        applyStepStyle(
                            itemLayout, TextColorBlue, R.drawable.wallet_withdraw_process_success
                        )
                    } else {
                        applyStepStyle(
                            itemLayout, TextColorRed, R.drawable.wallet_withdraw_process_fail
                        )
                    }
                } else {
                    applyStepStyle(
                        itemLayout, TextColorBlue, R.drawable.wallet_withdraw_process_success
                    )
                }
            } else {
                applyStepStyle(
                    itemLayout, TextColorGray, R.drawable.wallet_withdraw_process_processing
                )
            }


            itemLayout.findViewById<TextView>(R.id.processText)
                .text = it.desc
            itemLayout.findViewById<TextView>(R.id.timeText)
                .text = it.date
            findViewById<LinearLayout>(R.id.processLayout)
                .addView(itemLayout)
        }
    }

    private fun bindInfo(info: WithdrawProcessEntity) {

        findViewById<TextView>(R.id.accountText).text = info.name
        findViewById<TextView>(R.id.accountTypeText).text = info.type
        // isSuccess 1 means success and 0 means failure; any other value is shown as processing.
        when(info.isSuccess){
            1 -> findViewById<TextView>(R.id.statusText).text ="提现成功"
            0 -> {
                findViewById<TextView>(R.id.statusText).text ="提现失败"
                //展示原因
                if(info.progressList.size == 3) {
                    findViewById<TextView>(R.id.failReasonText).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.failReasonText).text =
                        "失败原因：${info.progressList[2].errorMsg}"
                    // Only when the shown reason contains the literal "123456789" does tapping it
                    // copy that literal and show a toast.
                    if (findViewById<TextView>(R.id.failReasonText)
                            .text.toString().indexOf("123456789") >= 0
                    ) {
                        findViewById<TextView>(R.id.failReasonText).onClick {
                            showToast("已复制“123456789”")
                            ClipboardUtils.copy("123456789")

                        }
                    }
                }
            }
            else -> findViewById<TextView>(R.id.statusText).text ="处理中"
        }
        // The title mirrors whichever status text the when branch above set.
        findViewById<TitleLayout>(R.id.titleLayout).setTitle(findViewById<TextView>(R.id.statusText).text.toString())

        // The bold, enlarged span covers indices 0 until amountStr.length, so the trailing " 元"
        // keeps the default style. For example, "12.50" styles only the first five characters.
        val amountStr = NumberFormatUtils.formatTwoDecimals(info.amount).toString()
        SpannableStringUtil.applySpan(
            findViewById<TextView>(R.id.valueText),
            "$amountStr 元",
            Typeface.BOLD,
            Dp2Px.convert(this, 30f),
            0,
            amountStr.length
        )
        // Runs before the dialog is posted, so the list has already been padded when the dialog
        // reads its size below.
        buildProgressSteps(info)

        // The dialog waits 500 ms and appears only for isSuccess 1 or 0. It is cancelled if the
        // activity is destroyed first.
        if (intent?.getBooleanExtra("fromMessage", false) == true) {
            handler.postDelayed({
                when {
                    info.isSuccess == 1 ->
                        WithdrawSuccessDialog(info.amount).showDialog(supportFragmentManager)
                    info.isSuccess == 0 -> {
                        // The failure dialog gets the third step's error message, or an empty
                        // string when the list does not have exactly three steps.
                        WithdrawFailDialog(if(info.progressList.size == 3) info.progressList[2].errorMsg else "").showDialog(supportFragmentManager)
                    }
                }
            }, 500)

        }
    }


    private fun loadProcess() {
        findViewById<StatusLayout>(R.id.statusLayout)?.showLoading()
        // A missing "id" extra falls back to 0.
        val request = WithdrawApi.progress(intent.getIntExtra("id", 0))
        request.setLifecycleOwner(this)
        (request as GetRequest)
            .execute(object : ObjectCallback<WithdrawProcessEntity>(
                WithdrawProcessEntity::class.java
            ) {
                // Puts the server message into the error layout, whose button calls loadProcess
                // again.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    findViewById<StatusLayout>(R.id.statusLayout)?.setErrorLayoutMessage(message)
                    findViewById<StatusLayout>(R.id.statusLayout).showError()
                }

                // Shows the content before binding, so the layout is visible while the header and
                // rows are filled.
                override fun onSuccess(data: WithdrawProcessEntity) {
                    findViewById<StatusLayout>(R.id.statusLayout).showContent()
                    bindInfo(data)
                }
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending fallback load and any pending dialog so neither runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

}
