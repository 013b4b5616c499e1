/*
 * Recolors the three action buttons of a MaterialDialog after a short background delay: the
 * positive button gets the red font color, and the negative and neutral buttons get the black one.
 */
package com.zendelia.huangdou.common.view.dialog

import android.os.SystemClock
import androidx.appcompat.widget.AppCompatButton
import com.afollestad.materialdialogs.MaterialDialog
import com.zendelia.huangdou.common.R
import com.zendelia.lib.core.common.util.ResourcesUtil
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

fun MaterialDialog.showByCZConfig() {
    doAsync {
        //短暂等待后，在主线程设置按钮颜色
        SystemClock.sleep(50)
        // The button lookups and color changes run here because Android views may be changed only
        // on the main thread.
        uiThread {
            val okButton = findViewById<AppCompatButton>(R.id.md_button_positive)
            val negativeButton = findViewById<AppCompatButton>(R.id.md_button_negative)
            val neutralButton = findViewById<AppCompatButton>(R.id.md_button_neutral)

            okButton.setTextColor(ResourcesUtil.getColor(R.color.common_font_red))
            negativeButton.setTextColor(ResourcesUtil.getColor(R.color.common_font_black))
            neutralButton.setTextColor(ResourcesUtil.getColor(R.color.common_font_black))
        }
    }
}
