/*
 * Shows an empty state for the coin detail list whose button leads the user to the home tab and
 * closes the current screen. On click it records a button event, asks the app service for the home
 * tab and navigates there, queues a welfare bus event for 300 ms after navigation reports back,
 * and then finishes the hosting activity.
 */
package com.zendelia.huangdou.wallet.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class CoinsDetailEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.coins_detail_empty_view, this, true)
        findViewById<TextView>(R.id.goGetCoin).onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_COIN_DETAIL_GO_WELFARE, ButtonBehavior.CLICK))
            // If the service or its home tab is null, nothing is navigated and no welfare event is
            // posted, but the activity below still finishes.
            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context) {
                val handler = Handler()
                // The no-argument Handler binds to the looper of the thread running this callback,
                // so the post lands on that thread 300 ms later.
                handler.postDelayed(Runnable {
                    BusEvents.goWelfareEvent().post(Unit)
                }, 300)
            }
            // This cast requires the view to be inflated with a MyBaseActivity context; any other
            // context throws ClassCastException on click.
            val activity = context as MyBaseActivity
            activity.finish()
        }
    }
}
