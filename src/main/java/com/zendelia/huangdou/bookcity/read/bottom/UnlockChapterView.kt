/*
 * Shows the reader's unlock prompt, with one button that plays a rewarded video and one that
 * closes the host screen. Tapping unlock reports a click, loads the UNLOCK_CHAPTER_VIDEO_AD slot
 * and attaches a callback stub to it; when that stub's onError fires with a uuid, unlockChapter
 * sends the uuid to BookChapterApi. A successful reply stores each returned chapter id in the
 * local database on a background thread, tells ReadActivity to open those chapters and hides this
 * view. The host context is cast to BusinessView, LifecycleOwner, MyBaseActivity and ReadActivity,
 * so it must be all four.
 */
package com.zendelia.huangdou.bookcity.read.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.UnlockResult
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.db.dao.UnlockChapterDao
import com.zendelia.huangdou.common.entity.UnlockChapterEntity
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import java.util.HashMap

class UnlockChapterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.bookcity_unlock_chapter_dialog, this, true)
        // 配置缺失或无法解析时默认解锁 20 章
        val chapterNum = try {
            // The setting is read as a string. For example, "30" gives 30, while "abc" makes toInt
            // throw and a missing value throws the NullPointerException; the catch turns both of
            // those into the default.
            CommonSettings.getStringValue("ADVERT_BUY_CHAPTER_NUM")?.toInt()
                ?: throw NullPointerException()
        } catch (e: Exception) {
            20
        }
        (getChildView(R.id.unlock) as TextView).text = "看视频立即解锁后 ${chapterNum} 章"
        initListener()
    }

    private fun initListener() {
        val unlock: TextView = getChildView(R.id.unlock) as TextView
        // Every tap is reported before the video is requested, so a tap that fails to load an ad
        // still counts as a click.
        unlock.onClick {
            EventReporter.getInstance()
                .addEvent(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_WATCH_AD_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            showRewardVideo()
        }
        val cancel: TextView = getChildView(R.id.cancel) as TextView
        cancel.onClick {
            EventReporter.getInstance()
                .addEvent(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_NOT_UNLOCK_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            (this.context as MyBaseActivity).finish()
        }
    }


    /**
     * 解锁章节
     */
    private fun unlockChapter(uuid: String) {
        // Loading is shown here and cleared only in onSuccess or onError, so both paths must call
        // hideLoading.
        val activity = context as BusinessView
        activity.showLoading()
        // The book id and last read time are read from ReadActivity itself rather than from an
        // instance, so they must already be set before an unlock is attempted.
        BookChapterApi.buyChapterAdvert(ReadActivity.bookId, ReadActivity.lastReadTime, uuid)
            .setLifecycleOwner(context as LifecycleOwner)
            .execute(object : ObjectCallback<UnlockResult>(UnlockResult::class.java) {
                override fun onSuccess(data: UnlockResult) {
                    EventReporter.getInstance()
                        .addEvent(
                            ButtonClickEvent(
                                ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_UNLOCK_SUCCESS_VIEW,
                                ButtonBehavior.VISIT
                            )
                        )
                    val unlockChapterDao: UnlockChapterDao =
                        MyDatabase.getInstance(this@UnlockChapterView.context).unlockChapterEntityDao()
                    // 在子线程中写入已解锁的章节
                    Thread {
                        for (chapterId in data.chapterIds) {
                            // Each returned chapter id becomes one row tied to the current book
                            // and the logged-in user's uuid.
                            val entity = UnlockChapterEntity()
                            entity.bookId = ReadActivity.bookId.toString()
                            entity.chapterId = chapterId.toString()
                            entity.userId = UserPrefs.userUuid
                            unlockChapterDao.insertEntityByReplace(entity)
                        }
                    }.start()
                    // The count comes from the reply, not from the configured number. For example,
                    // 20 returned ids produce a toast saying 20 chapters were unlocked.
                    ToastUtil.show("恭喜已免费解锁后" + data.chapterIds.size + "章阅读章节")
                    activity.hideLoading()
                    // the reader opens the chapters the video unlocked
                    (context as ReadActivity).unlockChapters(data.chapterIds)
                    // The view is hidden only after a successful unlock. On an error it stays
                    // visible, so the reader can tap unlock again.
                    this@UnlockChapterView.onViewHidden()
                }

                override fun onError(errorCode: Int, message: String) {
                    super.onError(errorCode, message)
                    // The server's message is shown as is, and the prompt stays open.
                    activity.showToast(message)
                    activity.hideLoading()
                }
            })
    }

    /**
     * 展现激励视频
     */
    private fun showRewardVideo() {
        val activity = context as BusinessView
        activity.showLoading()
        // Two outcomes show the same failure toast: a null slot from onResult, and a request
        // error. Both also clear loading.
        com.zendelia.huangdou.common.adholder.AdManager.getInstance()
            .loadAd(
                context,
                com.zendelia.huangdou.common.ad.config.AdSense.UNLOCK_CHAPTER_VIDEO_AD,
                object : com.zendelia.huangdou.common.adholder.AdManager.AdRequestListener() {
                    override fun onResult(slot: com.zendelia.huangdou.common.adholder.AdSlot?) {
                        if (slot != null) {
                            val callbackStub: com.zendelia.huangdou.common.adholder.AdCallbackStub =
                                object :
                                    com.zendelia.huangdou.common.adholder.AdCallbackStub() {

                                    override fun onError(
                                        advert: com.zendelia.huangdou.common.ad.entity.Advert,
                                        advertMaterial: com.zendelia.huangdou.common.ad.entity.AdvertMaterial?,
                                        isCaching: Boolean,
                                        uuid: String,
                                        e: String?
                                    ) {
                                        super.onError(
                                            advert,
                                            advertMaterial,
                                            isCaching,
                                            uuid,
                                            e
                                        )
                                        // The uuid from this ad callback is what unlockChapter
                                        // sends to the server with the book id.
                                        unlockChapter(uuid)
                                    }

                                    override fun markFinished(
                                        advert: Advert,
                                        advertMaterial: AdvertMaterial?
                                    ) {
                                        super.markFinished(advert, advertMaterial)
                                        // markFinished only clears loading, and it never unlocks
                                        // chapters.
                                        activity.hideLoading()
                                    }

                                    override fun onFail(message: String?) {
                                        super.onFail(message)
                                        activity.hideLoading()
                                        ToastUtil.show("视频播放失败，请稍后再试")
                                    }
                                }
                            // No explicit play call follows here. Attaching the stub to the slot
                            // is the only way playback events reach this view.
                            slot.callbackStub = callbackStub
                        } else {
                            activity.hideLoading()
                            ToastUtil.show("视频播放失败，请稍后再试")
                        }
                    }

                    override fun onError(errorCode: Int, message: String) {
                        activity.hideLoading()
                        ToastUtil.show("视频播放失败，请稍后再试")
                    }
                })
    }

    /**
     * 按id查找子视图，并缓存查找结果
     */
    fun getChildView(id: Int): View? {
        // The map is created on the first lookup. A null result from findViewById is cached too,
        // but a null is treated as a miss, so that id is searched again next time.
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var v: View? = viewCache?.get(id)
        if (v == null) {
            v = findViewById(id)
            viewCache?.put(id, v)
        }
        return v
    }

    /**
     * Showing the prompt reports a VISIT event each time, but hiding it in onViewHidden reports
     * nothing.
     */
    fun onViewShown() {
        visible(this)
        EventReporter.getInstance()
            .addEvent(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_VIEW,
                    ButtonBehavior.VISIT
                )
            )
    }

    fun onViewHidden() {
        gone(this)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this assignment runs
     * after init. It sets the map filled during init back to null, and later getChildView calls
     * rebuild it.
     */
    private var viewCache: HashMap<Int, View?>? = null
}
