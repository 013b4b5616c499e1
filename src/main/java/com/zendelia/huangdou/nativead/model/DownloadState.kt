/*
 * Pairs an integer type with an array of finished entries, initially empty.
 */
package com.zendelia.huangdou.nativead.model

class DownloadState {
    var type = 0
    var finished = arrayOf<String>()
}
