/*
 * Names the two places an ad can take in the reading page.
 */
package com.zendelia.huangdou.bookcity.widegt.ad

/**
 * 阅读页中的广告位：a whole page between text pages, or the space under the last lines of a chapter.
 */
enum class AdSpace {
    CONTENT_INSIDE_FULL, CONTENT_CHAPTER_END_PART
}
