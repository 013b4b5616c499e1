/*
 * Groups the icon configurations that share one location value.
 */
package com.zendelia.huangdou.nativead.model

import java.util.ArrayList

class AppIconList {
    var location: Long = 0
    var appIconConfigList = ArrayList<AppIconConfig>()
}
