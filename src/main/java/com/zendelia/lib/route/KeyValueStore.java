/*
 * Read interface for values stored under string keys, where each typed getter takes a fallback for
 * a missing key and the Serializable lookup may return null. The nested KeyValueStoreDefaults
 * offers static getters that take a store, a key, a default and a bit mask. When the mask value 2
 * is set, the passed default is replaced by the type's zero value before the store is asked.
 */
package com.zendelia.lib.route;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {
    int getInt(@NotNull String key, int defaultValue);

    boolean getBoolean(@NotNull String key, boolean defaultValue);

    long getLong(@NotNull String key, long defaultValue);

    @NotNull
    String getString(@NotNull String key, @NotNull String defaultValue);

    @Nullable <T extends Serializable> T getSerializable(@NotNull String key);

    /**
     * One-argument forms: a missing key gives the type's zero value, as in KeyValueStoreDefaults.
     */
    default int getInt(@NotNull String key) {
        return getInt(key, 0);
    }

    /**
     * No one-argument getLong exists; to read a long with a zero default, use
     * KeyValueStoreDefaults.getLong with mask value 2.
     */
    default boolean getBoolean(@NotNull String key) {
        return getBoolean(key, false);
    }

    @NotNull
    default String getString(@NotNull String key) {
        return getString(key, "");
    }

    /**
     * A non-null last argument always throws UnsupportedOperationException before the store is
     * touched. In the mask only the value 2 is tested, and other bits have no effect.
     */
    final class KeyValueStoreDefaults {
        public static int getInt(KeyValueStore keyValueStore
                , String key, int defaultValue, int ignored, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInt");
            }
            // Example: getInt(store, "count", 7, 2, null) asks the store with default 0, while a
            // mask of 1 keeps 7.
            if ((ignored & 2) != 0) {
                defaultValue = 0;
            }

            return keyValueStore.getInt(key, defaultValue);
        }

        public static boolean getBoolean(KeyValueStore keyValueStore
                , String key, boolean defaultValue, int ignored, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBoolean");
            }
            if ((ignored & 2) != 0) {
                defaultValue = false;
            }

            return keyValueStore.getBoolean(key, defaultValue);
        }

        public static long getLong(KeyValueStore keyValueStore
                , String key, long defaultValue, int ignored, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLong");
            }
            if ((ignored & 2) != 0) {
                defaultValue = 0L;
            }

            return keyValueStore.getLong(key, defaultValue);
        }

        public static String getString(KeyValueStore keyValueStore
                , String key, String defaultValue, int ignored, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getString");
            }
            if ((ignored & 2) != 0) {
                defaultValue = "";
            }
            return keyValueStore.getString(key, defaultValue);
        }
    }
}
