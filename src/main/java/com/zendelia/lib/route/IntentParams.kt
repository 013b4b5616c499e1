/*
 * Adapts an Intent's extras to KeyValueStore by mapping each typed getter onto the matching
 * get…Extra call.
 */
package com.zendelia.lib.route

import android.content.Intent
import java.io.Serializable

class IntentParams(private val intent: Intent) : KeyValueStore {
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = intent.getBooleanExtra(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = intent.getIntExtra(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = intent.getLongExtra(key, defaultValue)

    /**
     * getStringExtra has no default overload, so a missing or null extra falls back to
     * defaultValue here.
     */
    override fun getString(key: String, defaultValue: String): String = intent.getStringExtra(key) ?: defaultValue

    /**
     * Unchecked cast to the caller's T, so a value of a different type only fails where the result
     * is used.
     */
    override fun <T : Serializable> getSerializable(key: String): T? = intent.getSerializableExtra(key) as T?
}
