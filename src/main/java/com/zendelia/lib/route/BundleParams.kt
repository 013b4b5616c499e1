/*
 * Adapts an Android Bundle to KeyValueStore, so fragment arguments or any other Bundle can be read
 * with typed lookups and defaults.
 */
package com.zendelia.lib.route

import android.os.Bundle
import java.io.Serializable

class BundleParams(private val bundle: Bundle) : KeyValueStore {
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = bundle.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = bundle.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = bundle.getLong(key, defaultValue)

    /**
     * Bundle.getString returns the default when the key is missing or maps to null.
     */
    override fun getString(key: String, defaultValue: String): String = bundle.getString(key, defaultValue)

    /**
     * Unchecked cast, so a stored value of another Serializable type only fails where the caller
     * uses it as T.
     */
    override fun <T : Serializable> getSerializable(key: String): T? = bundle.getSerializable(key) as T?
}
