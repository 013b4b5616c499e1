/*
 * Handles the result of the ad requested before a withdrawal. When a slot arrives, withdrawFlag is
 * cleared and callbacks are attached. The stub's onError is the only place that sets the flag back
 * to true. A later click applies the withdrawal only if the flag is set and otherwise shows a
 * toast. A null slot or a failed request hides loading and shows the same failure toast.
 */
package com.zendelia.huangdou.wallet.view

import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.wallet.withdraw2.WithdrawOption

class VideoAdListener(
    private val view: MyNewWalletHeaderView, private val amount: Float, private val option: WithdrawOption
) : AdManager.AdRequestListener() {

    override fun onResult(slot: AdSlot?) {
        if (slot != null) {
            // Cleared before the callbacks are attached, so a value left by an earlier ad cannot
            // let this click through.
            view.withdrawFlag = false
            slot.callbackStub = object : AdCallbackStub() {
                override fun onClick(advert: Advert, material: AdvertMaterial?) {
                    super.onClick(advert, material)
                    // The non-null assertion relies on the flag having been set above.
                    if (view.withdrawFlag!!) {
                        // Type 0 maps to "WE_CHAT" and any other type to "ALIPAY". Only a remark
                        // of exactly "100%" sends 1. The listener's amount and option.amount are
                        // passed separately.
                        view.applyWithdraw(
                            amount,
                            view.selectedWithdrawMode,
                            option.isActivity,
                            if (view.selectedWithdrawType == 0) "WE_CHAT" else "ALIPAY",
                            if (option.remark == "100%") 1 else 0,
                            option.amount
                        )
                    } else {
                        view.activity.showToast("视频未播放完成")
                    }
                }

                override fun onError(advert: Advert, material: AdvertMaterial?, flag: Boolean, s: String?, s1: String?) {
                    super.onError(advert, material, flag, s, s1)
                    view.withdrawFlag = true
                }

                override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                    super.markFinished(advert, material)
                    // Finishing only hides loading; the withdrawal itself waits for onClick.
                    view.activity.hideLoading()
                }

                override fun onFail(s: String?) {
                    super.onFail(s)
                    view.activity.hideLoading()
                    view.activity.showToast("视频播放失败，请稍后再试")
                }
            }
        } else {
            view.activity.hideLoading()
            view.activity.showToast("视频播放失败，请稍后再试")
        }
    }

    /**
     * The code and message are not shown to the user; only the fixed failure toast is.
     */
    override fun onError(code: Int, message: String) {
        view.activity.hideLoading()
        view.activity.showToast("视频播放失败，请稍后再试")
    }
}
