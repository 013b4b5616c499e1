/*
 * Start-button handler for GrowBeanGuideNewDialog: it posts the go-welfare bus event, then the
 * start-grow-bean event, then dismisses; each event carries only Unit.
 */
package com.zendelia.huangdou.welfare.dialog

import android.view.View
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.welfare.events.WelfareEvents

class GrowBeanGuideStartClick(val dialog: GrowBeanGuideNewDialog) :
    Function1<View, Unit> {
    /**
     * Posts both events before dismissing, so their subscribers run while the dialog is still
     * shown.
     */
    override fun invoke(view: View) {
        BusEvents.goWelfareEvent().post(Unit)
        WelfareEvents.INSTANCE.getStartGrowBeanEvent().post(Unit)
        dialog.dismissSafely()
    }
}
