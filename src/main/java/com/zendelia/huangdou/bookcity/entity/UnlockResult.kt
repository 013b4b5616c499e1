/*
 * Holds the ids of the chapters that one video unlocked.
 */
package com.zendelia.huangdou.bookcity.entity

/**
 * 看视频解锁章节的结果：解锁的章节 id。
 */
class UnlockResult {
    var chapterIds: ArrayList<Long> = ArrayList()
}
