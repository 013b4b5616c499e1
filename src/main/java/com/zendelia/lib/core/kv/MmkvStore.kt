/*
 * Implements KvStore over one private SharedPreferences file per store name. Each put opens its
 * own editor and applies it, so a run of puts makes several separate commits, not one batch. Reads
 * come from the in-memory map. Every name opened in this process is recorded, so the companion's
 * clear can reach stores whose files are not yet written.
 */
package com.zendelia.lib.core.kv

import android.content.Context
import android.content.SharedPreferences
import com.zendelia.lib.core.common.util.AppUtil
import java.io.File

/**
 * The MMKV-named store, kept in SharedPreferences ("mmkv_" + name): MMKV's native library can't load
 * here. Writes are applied at once in memory and saved in the background; cryptKey and multiProcess
 * are accepted and not used.
 */
class MmkvStore(name: String, cryptKey: String? = null, multiProcess: Boolean = false) : KvStore {
    /**
     * Android hands out one SharedPreferences object per file name in a process, so two MmkvStore
     * instances with the same name see each other's writes at once.
     */
    private val prefs: SharedPreferences = AppUtil.context.getSharedPreferences(PREFIX + name, Context.MODE_PRIVATE)

    init {
        // Recorded because apply() writes the file later. A store opened and written just before
        // clear(context) may still have no .xml file on disk.
        opened.add(PREFIX + name)
    }

    override fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    override fun getStringSet(key: String): Set<String>? = prefs.getStringSet(key, null)

    override fun containsKey(key: String): Boolean = prefs.contains(key)

    /**
     * A null value removes the key, as SharedPreferences.Editor does, so a later getString returns
     * its defaultValue.
     */
    override fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    override fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    override fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    override fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    override fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    override fun putStringSet(key: String, value: Set<String>?) = prefs.edit().putStringSet(key, value).apply()

    override fun clear() = prefs.edit().clear().apply()

    companion object {
        private const val PREFIX = "mmkv_"
        private val opened = mutableSetOf<String>()

        /**
         * Empties every store of this app, opened in this process or not.
         */
        fun clear(context: Context) {
            // list() gives null when the directory does not exist yet, hence orEmpty. For example,
            // files mmkv_user.xml and settings.xml leave just mmkv_user.
            val saved = File(context.applicationInfo.dataDir, "shared_prefs").list().orEmpty()
                .filter { it.startsWith(PREFIX) && it.endsWith(".xml") }.map { it.removeSuffix(".xml") }
            (saved + opened).toSet().forEach { context.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().apply() }
        }
    }
}
