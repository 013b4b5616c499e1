/*
 * Defines the storage contract that callers read and write through, so the backing store can
 * change without touching them. An implementation provides only the abstract methods. Every
 * default method funnels into them, so overriding getString or putString also changes get, put and
 * setString.
 */
package com.zendelia.lib.core.kv;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * A named key-value store. The get forms without a default give null for a missing string and 0 or
 * false otherwise; get/put and the set forms are the string get and the typed puts under the names
 * callers use.
 */
public interface KvStore {
    @Nullable
    String getString(String key, @Nullable String defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    float getFloat(String key, float defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    @Nullable
    Set<String> getStringSet(String key);

    /**
     * Tells a missing key from one stored with the default. The getters cannot: getInt(k, 0) is 0
     * both when k holds 0 and when k is absent.
     */
    boolean containsKey(String key);

    /**
     * Takes null; what storing null means is left to the implementation.
     */
    void putString(String key, @Nullable String value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    void putBoolean(String key, boolean value);

    void putStringSet(String key, @Nullable Set<String> value);

    /**
     * Empties this one store only, not others with different names.
     */
    void clear();

    @Nullable
    default String getString(String key) {
        return getString(key, null);
    }

    default int getInt(String key) {
        // A missing key and a stored 0 give the same result here; use containsKey to tell them
        // apart.
        return getInt(key, 0);
    }

    @Nullable
    default String get(String key) {
        return getString(key, null);
    }

    default void put(String key, @Nullable String value) {
        putString(key, value);
    }

    default void setString(String key, @Nullable String value) {
        putString(key, value);
    }

    default void setInt(String key, int value) {
        putInt(key, value);
    }

    default void setLong(String key, long value) {
        putLong(key, value);
    }

    default void setFloat(String key, float value) {
        putFloat(key, value);
    }

    default void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    default void setStringSet(String key, @Nullable Set<String> value) {
        putStringSet(key, value);
    }
}
