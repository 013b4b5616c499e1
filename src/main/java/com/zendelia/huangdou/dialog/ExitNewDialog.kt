/*
 * Shows a centered exit prompt that can be dismissed by tapping outside it. When shown, it picks a
 * random layout variant, loads that variant's images and margins, and reports a visit event tagged
 * with the variant. Tapping either image reports a click event with the same variant and then
 * requests a rewarded video ad. The ad's callbacks control the host activity's loading indicator,
 * and one path leads to a server call that syncs the award. The page-enter call in initView and
 * the page-leave call in dismiss bracket the dialog's time on screen for PageTracker.
 */
package com.zendelia.huangdou.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.IndexHolder
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageTracker
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class ExitNewDialog : BottomDialog() {

    /**
     * Holds the variant index chosen in showDialog. All three reported events read it with !!,
     * which never throws because only the initial 0 and showDialog ever assign it.
     */
    private var variant: Int? = 0

    override fun getLayoutId() = R.layout.app_new_exit_dialog

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    override fun isCanceledOnTouchOutside() = true

    override fun shouldCancel(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        PageTracker.getInstance().onPageEnter(PageForm.EXIT_APP_DIALOG)
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)
        // The index is also used to build drawable names. For example, variant 1 selects
        // exit_dialog_bg_1, exit_dialog_exit_1 and exit_dialog_video_1.
        variant = NumberFormatUtils.randomInt(0, 2)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_EXIT_DIALOG, ButtonBehavior.VISIT).apply { setParam(IndexHolder(variant!!)) }
        )
        // The image is resolved by name at runtime through ApkUtils.getResId, so each possible
        // variant needs all three matching drawables.
        requireView().findViewById<ImageView>(R.id.ivBag).setImageResource(
            ApkUtils.getResId(context, "exit_dialog_bg_$variant")
        )
        requireView().findViewById<ImageView>(R.id.ivExit).setImageResource(
            ApkUtils.getResId(context, "exit_dialog_exit_$variant")
        )
        requireView().findViewById<ImageView>(R.id.ivVideo).setImageResource(
            ApkUtils.getResId(context, "exit_dialog_video_$variant")
        )
        // Bottom margin in dp per layout variant; other values leave the layout as it is
        val scale = when(variant){
            0 -> 20
            1 -> 56
            2 -> 16
            else -> null
        }
        // For variant 0, ivExit and ivVideo both get a 20dp bottom margin and ivVideo gets a
        // 17.5dp start margin. A variant outside 0 to 2 gives a null scale, so both images keep
        // their layout margins.
        if (scale != null) {
            requireView().findViewById<ImageView>(R.id.ivExit).run {
                (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = scale.dp
            }
            requireView().findViewById<ImageView>(R.id.ivVideo).run {
                when(variant){
                    // Converting 17.5dp gives a fractional pixel value, which toInt truncates
                    // before it is assigned as a margin.
                    0 -> (layoutParams as ConstraintLayout.LayoutParams).marginStart = 17.5f.dp.toInt()
                    1 -> (layoutParams as ConstraintLayout.LayoutParams).marginStart = 7.dp
                    2 -> (layoutParams as ConstraintLayout.LayoutParams).marginStart = 1.dp
                    else -> {}
                }
                (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = scale.dp
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        // 激励广告
            requireView().findViewById<ImageView>(R.id.ivVideo).onClick{
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_EXIT_DIALOG_RECEIVE_AWARD, ButtonBehavior.CLICK).apply { setParam(IndexHolder(variant!!)) }
                )
                showRewardVideo()
            }
        //  退出
        requireView().findViewById<ImageView>(R.id.ivExit).onClick{
            // The exit click reports its own button code, but it still goes through
            // showRewardVideo rather than dismissing directly.
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_EXIT_DIALOG_EXIT, ButtonBehavior.CLICK).apply { setParam(IndexHolder(variant!!)) }
            )
            showRewardVideo()
        }
    }

    /**
     * 激励广告
     */
    private fun showRewardVideo() {
        // The cast throws if the dialog is not hosted by a MyBaseActivity. The loading indicator
        // belongs to the activity, so each failure path below must hide it there.
        val activity = context as MyBaseActivity
        activity.showLoading("")
        AdManager.getInstance().loadAd(context, AdSense.EXIT_APP_TIPS_INSPIRE_VIDEO, object :
            AdManager.AdRequestListener() {

            // Runs when the ad request itself fails and no slot is delivered.
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                activity.hideLoading()
                activity.showToast("视频播放失败，请稍后再试")
            }

            override fun onResult(adSlot: AdSlot?) {
                // apply returns its receiver, so the elvis branch runs only when adSlot is null. A
                // non-null slot gets the callback stub and keeps the loader showing until one of
                // the stub's callbacks hides it.
                adSlot.apply {
                    this?.setCallbackStub(object : AdCallbackStub() {
                        override fun markFinished(
                            advert: Advert,
                            material: AdvertMaterial?
                        ) {
                            // A finished ad only hides the loader; no award request is made on
                            // this path.
                            super.markFinished(advert, material)
                            activity.hideLoading()
                        }

                        override fun onError(
                            advert: Advert,
                            material: AdvertMaterial?,
                            isStart: Boolean,
                            uuid: String,
                            rewardName: String
                        ) {
                            super.onError(advert, material, isStart, uuid, rewardName)
                            requestExitReward(uuid)
                        }

                        override fun onFail(message: String) {
                            super.onFail(message)
                            activity.hideLoading()
                            activity.showToast("视频播放失败，请稍后再试")
                        }
                    })
                }?: let {
                    activity.hideLoading()
                    activity.showToast("视频播放失败，请稍后再试")
                }
            }
        })
    }

    /**
     * 获取激励
     */
    private fun requestExitReward(uuid: String) {
        // This loader belongs to the dialog, not to the activity used in showRewardVideo.
        showLoading()
        val request =
            WelfareApi.syncAward("EXIT_APP_VIDEO", uuid)
        request.setLifecycleOwner(lifecycleOwner)

        request.execute(object :
            ObjectCallback<CashReward>(CashReward::class.java) {
            override fun onStart() {
                super.onStart()
                hideLoading()
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                showToast(message)
            }

            override fun onSuccess(data: CashReward) {
                // When result is false, a failure toast is shown and the dialog stays open. When
                // it is true, the task list is told to refresh, the coin message is filled with
                // data.award, and the dialog is dismissed.
                if (data.result) {
                    BusEvents.refreshTaskListEvent().post(Unit)
                    // If the dialog is already detached from its context, the message tip is
                    // skipped but the dialog is still dismissed.
                    context?.let {
                        RouteInitializer.getService(
                            IMessageService::class.java
                        )?.showMessageTip(it, ResourcesUtil.getString2(R.string.app_you_get_coins).format(data.award), false)
                    }
                    dismissSafely()
                } else {
                    showToast("领取失败")
                }
            }
        })
    }

    /**
     * The page leave is recorded before super.dismiss runs. This pairs it with the onPageEnter
     * call in initView on every dismiss that goes through this method.
     */
    override fun dismiss() {
        PageTracker.getInstance().onPageLeave(PageForm.EXIT_APP_DIALOG)
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
