/*
 * A banner that shows the user's most recently read book, taken from the local read-history
 * database. It reloads that record each time an observed lifecycle reaches ON_RESUME, so it must
 * be added as an observer to a lifecycle. The view hides itself when no history exists, when the
 * close icon is tapped, or ten seconds after it is built. Tapping the banner opens the book detail
 * route with the stored chapter, and visit, click and close events go to EventReporter.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.ReadHistory.ReadHistoryEntity
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class LatestReadHisView: FrameLayout,LifecycleObserver {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The layout must be inflated before setupClickListeners, because that method looks up child
     * views by id.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.bookcity_latest_read_his_view, this, true)
        setupClickListeners()
        scheduleAutoClose()

        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_LATEST_READ_HIS, ButtonBehavior.VISIT))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume(){
        try {
            // If the query throws, the exception is printed and lastReadHis keeps its earlier
            // value.
            lastReadHis = MyDatabase.getInstance(context).readHisEntityDao().getLastReadHis(UserPrefs.userUuid)
        }catch (e : Exception){
            e.printStackTrace(System.out)
        }

        // With no history for the current user, the banner hides instead of showing empty fields.
        if(lastReadHis==null){
            this.gone(this)
        }else{
            lastReadHis?.apply {
                findViewById<ImageView>(R.id.ivCover).loadRoundCorners(coverUrl,DimensionUtils.dpToPx(2),
                    R.drawable.book_city_cover_default)
                findViewById<TextView>(R.id.tvTitle).text = name
                // Line breaks are removed from the chapter name so it sits on one line inside the
                // bookcity_read_to format string.
                findViewById<TextView>(R.id.tvChapter).text = String.format(ResourcesUtil.getString2(R.string.bookcity_read_to),chapterName.replace("\n",""))
            }
        }
    }

    private fun scheduleAutoClose(){
        // The view hides itself 10000 ms (ten seconds) after it is built, whether or not data has
        // loaded.
        postDelayed({this.gone(this)},10000)
    }

    /**
     * Only onResume sets this field, so a tap before the first resume does nothing.
     */
    private var lastReadHis : ReadHistoryEntity?= null

    private fun setupClickListeners() {
        findViewById<ConstraintLayout>(R.id.root).onClick{
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_LATEST_READ_HIS, ButtonBehavior.CLICK))
            lastReadHis?.let {
                // The !! throws if no IBookCityService is registered with RouteInitializer.
                RouteInitializer.getService(IBookCityService::class.java)!!.toBookCityDetail(
                    it.id,
                    it.chapterId,
                    it.chapterNo,
                    it.name,
                    isFromHistory = true
                ).navigate(context)
            }
        }

        findViewById<ImageView>(R.id.ivClose).onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_LATEST_READ_HIS_CLOSE, ButtonBehavior.CLICK))
            // Hiding here does not cancel the pending auto-close, which later hides the view
            // again.
            this.gone(this)
        }
    }
}
