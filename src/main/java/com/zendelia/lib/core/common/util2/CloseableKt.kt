/*
 * Closes a Closeable, logging any Exception instead of rethrowing it.
 */
package com.zendelia.lib.core.common.util2

import com.zendelia.lib.core.common.util.Logger
import java.io.Closeable

inline fun Closeable.safeClose() {
    try {
        this.close()
    } catch (e: Exception) {
        Logger.logException(e)
    }
}
