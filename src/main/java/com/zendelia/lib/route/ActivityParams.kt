/*
 * Reads launch parameters for either an Activity or a Fragment through one KeyValueStore
 * interface, choosing the backing store once at construction and forwarding every typed getter to
 * it unchanged.
 */
package com.zendelia.lib.route

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable

class ActivityParams : KeyValueStore {
    private val delegate: KeyValueStore

    constructor(activity: Activity) {
        // Captures the Intent the activity holds right now, so an Intent set on the activity later
        // is not seen by this instance.
        delegate = IntentParams(activity.intent)
    }

    constructor(fragment: Fragment) {
        // A fragment without arguments gets an empty Bundle, so each getter returns its default,
        // or null, instead of failing.
        delegate = BundleParams(fragment.arguments ?: Bundle())
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = delegate.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = delegate.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = delegate.getLong(key, defaultValue)

    override fun getString(key: String, defaultValue: String): String = delegate.getString(key, defaultValue)

    override fun <T : Serializable> getSerializable(key: String): T? = delegate.getSerializable(key)
}
