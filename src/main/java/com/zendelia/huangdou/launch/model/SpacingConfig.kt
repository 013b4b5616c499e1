/*
 * Holds three mutable spacing counts with defaults of 2, 3 and 2.
 */
package com.zendelia.huangdou.launch.model

class SpacingConfig() {
    var chapterSpaceNum: Int = 2
    var readSpaceNum: Int = 3
    var bookSpaceNum: Int = 2
}
