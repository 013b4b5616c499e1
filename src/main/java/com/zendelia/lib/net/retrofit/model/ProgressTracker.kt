/*
 * Accumulates written byte counts and reports progress and speed through a callback. Reports are
 * spaced at least 300 ms apart, except when the total reaches contentLength. Speed is computed in
 * bytes per second from the bytes pending since the last report, then averaged over up to the ten
 * most recent samples.
 */
package com.zendelia.lib.net.retrofit.model

import android.os.SystemClock

/**
 * Tracks written bytes and reports progress and an averaged speed at most every 300 ms.
 */
internal class ProgressTracker {
    private var lastUpdateTime = SystemClock.elapsedRealtime()
    var bytesWritten = 0L
        private set
    var contentLength = -1L
    private var pendingBytes = 0L
    var speed = 0L
        private set
    var progress = 0F
        private set
    private val speedTemps = mutableListOf<Long>()

    // Moving average over the last 10 samples
    private fun calculateSpeed(speed: Long): Long {
        speedTemps.add(speed)
        if (speedTemps.size > 10) {
            speedTemps.removeAt(0)
        }

        // Averages over however many samples are held, from 1 to 10; for example, samples of 100,
        // 200 and 300 give 200.
        var total = 0L
        speedTemps.forEach { total += it }
        return total / speedTemps.size
    }

    fun update(byteCount: Long, updateProgress: (ProgressTracker) -> Unit) {
        bytesWritten += byteCount
        pendingBytes += byteCount
        val time = SystemClock.elapsedRealtime()
        var elapsed = time - lastUpdateTime
        // Writes within 300 ms are skipped, but the write that completes the body is always
        // reported so the listener sees the end.
        if (elapsed < 300L && bytesWritten != contentLength) {
            return
        }
        // Guards the division below when the final write lands in the same millisecond as the last
        // report.
        if (elapsed == 0L) {
            elapsed = 1
        }

        progress = 1.0f * bytesWritten / contentLength
        // For example, 60000 pending bytes over 300 ms give 1000 * 60000 / 300 = 200000 bytes per
        // second.
        speed = calculateSpeed(1000 * pendingBytes / elapsed)
        lastUpdateTime = time
        pendingBytes = 0L

        updateProgress(this)
    }
}
