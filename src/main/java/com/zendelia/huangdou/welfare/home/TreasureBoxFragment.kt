/*
 * Runs a treasure-box widget as a small state machine and grants coins after an ad. The current
 * state lives in boxView, and each state class redraws the shared views in show(). LiveData
 * observers in initData move the states along: taskLoaded leaves IdleState, countdownFinished
 * leaves ResetState, and closing the reward dialog leaves ReadyState. A click on a selected box
 * loads the task, taskResult opens a dialog, and that dialog's button plays a video or full-screen
 * ad before the view model's reward call. Clicks, reward grants and dialog displays are logged
 * through EventReporter.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.adcore.model.ContentParam
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.base.BaseViewFragment2
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.dialog.OpenTreasureBoxDialog
import com.zendelia.huangdou.welfare.viewmodel.WelfareViewModel
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import kotlinx.android.synthetic.main.welfare_treasure_box.*

/**
 * 宝箱碎片
 */
@Route(path = "/welfare/treasureBox")
class TreasureBoxFragment : BaseViewFragment2() {

    //region ************************************* 变量 *************************************

    /**
     * 宝箱初始化、开启、再次初始化状态流转
     */
    var boxView: TreasureBoxView = IdleState()

    /**
     * 宝箱的数据模型
     */
    val mViewModel: WelfareViewModel by lazy { ViewModelProvider(this).get(WelfareViewModel::class.java) }

    //endregion

    //region ************************************* 生命周期方法 *************************************

    override fun getLayoutId(): Int {
        return R.layout.welfare_treasure_box
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The first state, IdleState, hides the box and asks the view model for task info; the box
        // becomes visible again only when taskLoaded moves the state on.
        boxView.show()
        // 宝箱点击事件
        box.onClick {
            // isSelected is true only in ReadyState, so a click in any other state starts no task
            // load but is still logged below.
            if (it.isSelected) {
                // 点击执行开箱子操作
                mViewModel.loadTaskData(requireActivity())
            }
            // The event's param holds the current task status as text, and it is recorded whether
            // or not the click opened the box.
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm
                        .BUTTON_WELFARE_OPEN_TREASURE_CLICK,
                    ButtonBehavior.CLICK
                ).apply {
                    setParam(
                        ContentParam(
                            mViewModel.getTaskStatus()
                        .toString())
                    )
                }
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 操作完成 刷新钱包信息
        mViewModel.rewardGranted.observe(this) {
            // Runs when the view model reports a granted reward, reloading wallet data so the new
            // coin balance appears.
            WelfarePresenter.loadWalletData(requireContext())
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WELFARE_OPEN_TREASURE_GET_COIN_DIALOG_GET_MORE_COIN_SUCCESS_VIEW,
                    ButtonBehavior.VISIT
                )
            )
        }

        // 数据请求成功
        mViewModel.taskLoaded.observe(this) {
            (boxView as IdleState?)?.advance()
        }

        // 倒计时显示
        mViewModel.countdownText.observe(this) {
            // Every state receives the countdown text, but only ResetState overrides setTime; the
            // other states keep the interface's empty default and ignore it.
            boxView.setTime(it)
        }

        // 倒计时结束
        mViewModel.countdownFinished.observe(this) {
            (boxView as ResetState?)?.advance()
        }

        //奖励弹窗
        mViewModel.taskResult.observe(this) {
            // A new dialog is built for each result and shown in the child fragment manager, so it
            // belongs to this fragment rather than the activity.
            val dialog = OpenTreasureBoxDialog()
            dialog.setData(it)
            dialog.setCallback {
                // The dismiss lambda is passed through showAd into the view model's reward call,
                // so the dialog closes only if that call invokes it.
                showAd { dialog.dismissSafely() }
            }
            // Closing the dialog by any means runs ReadyState.advance, which goes back to
            // IdleState and fetches task info again.
            dialog.setDismissListener {
                (boxView as ReadyState?)?.advance()
            }
            dialog.showDialog(childFragmentManager)
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm
                        .BUTTON_WELFARE_OPEN_TREASURE_GET_COIN_DIALOG_CLOSE_CLICK,
                    ButtonBehavior.VISIT
                )
            )
        }
    }
    //endregion


    //region ************************************* 宝箱状态流转 *************************************

    interface TreasureBoxView {
        /**
         * show() draws a state's look on the shared views; setTime defaults to doing nothing, so
         * only states that display a countdown override it.
         */
        fun show()
        fun setTime(time: String) {}
    }

    /**
     * 初始化状态
     */
    inner class IdleState : TreasureBoxView {
        /**
         * The timer and box stay hidden while task info is fetched, so a box drawn from old status
         * can't be clicked; lavAnimate is made visible again because DoneState hides it.
         */
        override fun show() {
            // 隐藏倒计时
            gone(tvTime)
            // 按钮隐藏
            gone(box)
            box.isSelected = false
            //请求任务
            mViewModel.fetchTaskInfo()
            lavAnimate.visibility = View.VISIBLE
            iv_done.visibility = View.GONE
        }

        /**
         * The order of checks decides the state. Not started gives ResetState, a running task
         * gives ReadyState, and anything else gives DoneState. For example, if isNotStarted() is
         * false and isTaskRunning() is true, the box becomes ReadyState.
         */
        fun advance() {
            boxView = when {
                mViewModel.isNotStarted() -> {
                    ResetState() // 宝箱初始化
                }
                mViewModel.isTaskRunning() -> {
                    // 宝箱准备开启
                    ReadyState()
                }
                else -> {
                    // 宝箱领取完成
                    DoneState()
                }
            }
            // 按钮显示
            visible(box)
            // The box is shown before the new state draws itself, so every target state starts
            // from a visible box.
            boxView.show()
        }
    }

    /**
     * 宝箱刚初始化，显示倒计时
     */
    inner class ResetState : TreasureBoxView {
        /**
         * Rewinds the animation to its first frame and starts the view model countdown;
         * countdownText then feeds setTime, and countdownFinished calls advance into ReadyState.
         */
        override fun show() {
            visible(tvTime)
            box.isSelected = false
            lavAnimate.cancelAnimation()
            lavAnimate.progress = 0f
            // 开始倒计时
            mViewModel.startCountdown()
        }

        override fun setTime(time: String) {
            tvTime.text = time
        }

        fun advance() {
            boxView = ReadyState()
            boxView.show()
        }
    }

    /**
     * 宝箱可以开启
     */
    inner class ReadyState : TreasureBoxView {
        /**
         * A selected box is the only clickable-to-open case; the Lottie animation loops without
         * end, restarting each cycle, until a later state cancels it.
         */
        override fun show() {
            visible(tvTime)
            box.isSelected = true
            tvTime.text = "赚金币"
            lavAnimate.repeatMode = LottieDrawable.RESTART
            lavAnimate.repeatCount = ValueAnimator.INFINITE
            lavAnimate.playAnimation()
        }

        /**
         * Returning to IdleState fetches the status again instead of assuming it, so the next
         * state follows the server's answer.
         */
        fun advance() {
            boxView = IdleState()
            boxView.show()
        }

    }

    /**
     * 宝箱领取完成
     */
    inner class DoneState : TreasureBoxView {
        /**
         * This state has no advance. The box stays unselected, so clicks are only logged, and the
         * stopped animation is hidden while iv_done is shown in its place.
         */
        override fun show() {
            visible(tvTime)
            box.isSelected = false
            tvTime.text = "明日再来"
            // 倒计时结束不在显示
            lavAnimate.cancelAnimation()
            lavAnimate.progress = 0f
            lavAnimate.visibility = View.INVISIBLE
            iv_done.visibility = View.VISIBLE

        }

    }
    //endregion

    //region ************************************* 加载广告 *************************************
    private fun showAd(callback: () -> Unit) {
        // The task type chooses which ad placement is loaded; both paths take the same dismiss
        // callback.
        if (mViewModel.isVideoTask()) {
            showVideoAd(callback)
        } else {
            showFullScreenAd(callback)
        }
    }

    private fun showFullScreenAd(callback: () -> Unit) {
        // The cast requires the host context to implement BusinessView, and it throws
        // ClassCastException otherwise; the loading indicator shown here is hidden in each failure
        // branch and in markFinished.
        val business = context as BusinessView
        business.showLoading()
        AdManager.getInstance().loadAd(
            context,
            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_FULL_SCREEN_AD,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    // A null slot means no ad was returned. The indicator is hidden and a toast is
                    // shown, but the callback is not called, so the reward dialog stays open.
                    if (adSlot == null) {
                        business.hideLoading()
                        ToastUtil.show("广告加载失败，请稍后再试")
                        return
                    }
                    adSlot.setCallbackStub(object : AdCallbackStub() {
                        override fun onError(
                            advert: Advert,
                            material: AdvertMaterial?,
                            onPrepare: Boolean,
                            uuid: String,
                            message: String?
                        ) {
                            super.onError(advert, material, onPrepare, uuid, message)
                            // The reward request is made from this onError override, passing the
                            // advert id and the dismiss callback on to the view model.
                            mViewModel.watchAdReward(advert.id, callback)
                        }

                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            // The loading indicator is hidden once the stub reports the ad as
                            // finished.
                            business.hideLoading()
                        }

                        // The stub's own failure gets the same cleanup as a missing slot, with no
                        // reward request.
                        override fun onFail(message: String?) {
                            super.onFail(message)
                            business.hideLoading()
                            ToastUtil.show("广告加载失败，请稍后再试")
                        }
                    })

                }

                // A failure of the load request itself gets the same cleanup as a null slot.
                override fun onError(code: Int, message: String) {
                    business.hideLoading()
                    ToastUtil.show("广告加载失败，请稍后再试")
                }
            }
        )
    }

    // Works like showFullScreenAd, but uses the video placement, calls watchVideoReward, and shows
    // a video-specific failure toast.
    private fun showVideoAd(callback: () -> Unit) {
        val business = context as BusinessView
        business.showLoading()
        AdManager.getInstance().loadAd(
            context,
            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_VIDEO_AD,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    if (adSlot == null) {
                        business.hideLoading()
                        ToastUtil.show("视频播放失败，请稍后再试")
                        return
                    }
                    adSlot.setCallbackStub(object : AdCallbackStub() {

                        override fun onError(
                            advert: Advert,
                            material: AdvertMaterial?,
                            onPrepare: Boolean,
                            uuid: String,
                            message: String?
                        ) {
                            super.onError(advert, material, onPrepare, uuid, message)
                            // The video reward is requested from onError with the advert id, just
                            // as in the full-screen path.
                            mViewModel.watchVideoReward(advert.id, callback)
                        }

                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            business.hideLoading()
                        }

                        override fun onFail(message: String?) {
                            super.onFail(message)
                            business.hideLoading()
                            ToastUtil.show("视频播放失败，请稍后再试")
                        }

                    })


                }

                override fun onError(code: Int, message: String) {
                    business.hideLoading()
                    ToastUtil.show("视频播放失败，请稍后再试")
                }
            }
        )
    }
    //endregion
}
