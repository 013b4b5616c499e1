/*
 * Wraps another RequestBody and passes through its content type and length. While the body is
 * written, it routes the bytes through a counting sink that reports upload progress to the
 * optional listener. writeTo layers a buffered sink over the counting sink over the real sink. The
 * wrapped body writes into that stack, and each chunk that reaches the counting sink updates a
 * ProgressTracker.
 */
package com.zendelia.lib.net.retrofit.model

import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.net.retrofit.callback.Callback
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Request body that reports upload progress to a callback while being written.
 */
class ProgressRequestBody constructor(
    private val requestBody: RequestBody,
    private var listener: Callback<*>?
) : RequestBody() {

    /**
     * Forwards each write to the delegate first and then feeds the byte count to its tracker.
     */
    private class CountingSink<T>(
        delegate: Sink,
        contentLength: Long,
        listener: Callback<T>?
    ) : ForwardingSink(delegate) {
        /**
         * A new tracker is made for every sink, so each writeTo call starts counting from zero.
         */
        private val tracker = ProgressTracker().also { it.contentLength = contentLength }
        val listener = listener

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            tracker.update(byteCount) {
                listener?.onProgress(it.bytesWritten, it.contentLength, it.progress, it.speed)
            }
        }
    }

    override fun contentLength(): Long {
        return try {
            requestBody.contentLength()
        } catch (e: Exception) {
            Logger.logException(e)
            -1
        }
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = CountingSink(sink, contentLength(), listener).buffer()
        requestBody.writeTo(bufferedSink)
        // Flushing pushes any bytes still held in the buffer through the counting sink before
        // writeTo returns.
        bufferedSink.flush()
    }

}
