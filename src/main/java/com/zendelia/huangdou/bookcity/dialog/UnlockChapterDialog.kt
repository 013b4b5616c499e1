/*
 * Bottom dialog that unlocks chapters through a video ad. triggerVideoAd loads the ad for
 * AdSense.UNLOCK_CHAPTER_VIDEO_AD and attaches callbacks to the slot it gets back. One of those
 * callbacks passes its uuid to triggerUnlock. triggerUnlock posts bookId, chapterId and that uuid,
 * stores each returned chapter id for the current user, shows the count in a toast and dismisses
 * the dialog.
 */
package com.zendelia.huangdou.bookcity.dialog

import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.bookcity.entity.UnlockResult
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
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
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.UnlockChapterEntity
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest

/**
 * 章节解锁弹窗
 */
class UnlockChapterDialog(
    /**
     * The chapter the unlock request asks for; a dialog restored by the framework gets 0.
     */
    private var bookId: Long = 0,
    private var chapterId: Long = 0
) : BottomDialog() {

    /**
     * The host context must be a BusinessView, or the cast below throws. The spinner shown here
     * belongs to the activity, not the dialog, so each branch that ends the flow hides it on the
     * activity.
     */
    @Suppress("DEPRECATION")
    fun triggerVideoAd() {
        val activity = context as BusinessView
        activity.showLoading()
        AdManager.getInstance().loadAd(
            context,
            AdSense.UNLOCK_CHAPTER_VIDEO_AD,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    // A null slot means there is no ad to play, so the spinner is hidden and the
                    // failure toast is shown.
                    if (adSlot != null) {
                        // The callbacks are set on the slot itself, so they react to this ad's
                        // later events.
                        adSlot.callbackStub = object : AdCallbackStub() {
                            override fun onError(advert: Advert, material: AdvertMaterial?, extra: Boolean, uuid: String, message: String?) {
                                super.onError(advert, material, extra, uuid, message)
                                // The callback's uuid becomes the adUniqueNo that the unlock
                                // request sends.
                                triggerUnlock(uuid)
                            }

                            override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                                super.markFinished(advert, material)
                                // This clears only the activity spinner and leaves the dialog
                                // open.
                                activity.hideLoading()
                            }

                            override fun onFail(message: String?) {
                                super.onFail(message)
                                activity.hideLoading()
                                ToastUtil.show("视频播放失败，请稍后再试")
                            }
                        }
                    } else {
                        activity.hideLoading()
                        ToastUtil.show("视频播放失败，请稍后再试")
                    }
                }

                // A load failure before any slot exists gets the same cleanup and toast as a null
                // slot.
                override fun onError(code: Int, message: String) {
                    activity.hideLoading()
                    ToastUtil.show("视频播放失败，请稍后再试")
                }
            })
    }

    /**
     * This uses the dialog's own showLoading and hideLoading, not the activity spinner. The
     * context must be a LifecycleOwner, and the object buyChapterAdvert returns must be a
     * MultipartRequest, or the casts throw.
     */
    @Suppress("DEPRECATION")
    private fun triggerUnlock(adUniqueNo: String) {
        showLoading()
        val result = BookChapterApi.buyChapterAdvert(bookId, chapterId, adUniqueNo)
        result.setLifecycleOwner(context as LifecycleOwner)
        (result as MultipartRequest).execute(object : ObjectCallback<UnlockResult>(UnlockResult::class.java) {
            // On a server error the message is shown in a toast and the dialog stays open.
            override fun showError(errorCode: Int, errorMsg: String) {
                super.showError(errorCode, errorMsg)
                showToast(errorMsg)
                hideLoading()
            }

            override fun onSuccess(data: UnlockResult) {
                EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_UNLOCK_SUCCESS_VIEW, ButtonBehavior.VISIT))

                val unlockChapterDao = MyDatabase.getInstance(context).unlockChapterEntityDao()
                // One row is written for each id in the response, not only for the requested
                // chapter. The loop variable shadows the dialog's chapterId field.
                for (chapterId in data.chapterIds) {
                    unlockChapterDao.insertEntityByReplace(UnlockChapterEntity().apply {
                        // The qualifier is needed because a bare bookId inside apply would be the
                        // entity's own field. Ids are stored as strings.
                        bookId = this@UnlockChapterDialog.bookId.toString()
                        this.chapterId = chapterId.toString()
                        // Each row records UserPrefs.userUuid as its user.
                        userId = UserPrefs.userUuid
                    })
                }

                // The count comes from the response: if three ids come back, the toast shows 3.
                ToastUtil.show("恭喜已免费解锁后${data.chapterIds.size}章阅读章节")
                hideLoading()
                dismissSafely()
            }
        })

    }

    /**
     * Supplies the layout resource that the base dialog asks for.
     */
    override fun getLayoutId(): Int = R.layout.bookcity_unlock_chapter_dialog
}
