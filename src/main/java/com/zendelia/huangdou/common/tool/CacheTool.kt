/*
 * Holds two MMKV-backed KvStore instances, a private local one and a public global one. Each is
 * built lazily on first access.
 */
package com.zendelia.huangdou.common.tool

import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.core.kv.KvStore
import com.zendelia.lib.core.kv.MmkvStore
import java.io.File

object CacheTool {

    init {
        // 图片磁盘缓存路径（计算后未被使用）
        val imageCachePath =
            "${AppUtil.context.cacheDir.path}${File.separator}image_manager_disk_cache"
    }

    /**
     * 本地缓存
     */
    private val localCache by lazy { MmkvStore("local", "yoc-mmkv", true) }

    /**
     * 全局缓存
     */
    val globalCache: KvStore by lazy { MmkvStore("global", "yoc-mmkv", true) }

    /**
     * Clears through MmkvStore's static call with the app context, not through either store
     * instance.
     */
    fun clearCache() {
        MmkvStore.clear(AppUtil.context)
    }

    fun getLocalCache(): KvStore {
        return localCache
    }

}
