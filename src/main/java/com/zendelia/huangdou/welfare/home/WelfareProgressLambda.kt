/*
 * Rewrites the row button's label during a download: a percentage while in progress, then an
 * install label; a missing button is skipped.
 */
package com.zendelia.huangdou.welfare.home

import android.widget.TextView

import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.welfare.R

import java.io.File

class WelfareProgressLambda(private val outer: GrowthPointItemClick,val targetService: INativeadService?) : (Long, Long, File?) -> Unit {
    override fun invoke(downloadId: Long, downloadSize: Long, file: File?) {
        if (downloadId >= downloadSize) {
            outer.itemLayout.findViewById<TextView?>(R.id.button)?.text = "立即安装"
        } else {
            // For example, 250 of 1000 gives 25.0, shown as "25%"; toInt truncates any fraction.
            outer.itemLayout.findViewById<TextView?>(R.id.button)?.text =
                "${(downloadId * 1f / downloadSize * 100).toInt()}%"
        }
    }
}
