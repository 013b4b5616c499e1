/*
 * Fetches a bitmap through Glide and shrinks JPEG output down to a size limit.
 */
package com.zendelia.lib.core.common.util

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream

/**
 * Image work for sharing, run off the main thread.
 */
object ImageHelper {
    /** Loads the image at url through Glide, scaled to width x height; null when it can't be had. */
    fun preload(url: String?, width: Int, height: Int): Bitmap? = try {
        // submit().get() blocks the calling thread until Glide finishes, and Glide throws if get
        // is called on the main thread.
        Glide.with(AppUtil.appContext).asBitmap().load(url).submit(width, height).get()
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }

    /** JPEG bytes of the bitmap at falling quality until they fit in maxKb kilobytes (or quality 10 is reached). */
    fun compress(bitmap: Bitmap, maxKb: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var quality = 100
        // For example, maxKb 100 allows 102400 bytes; quality goes 100, 90 and so on down to 10,
        // at most ten tries, and the last attempt is returned even if it is still too big.
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > maxKb * 1024 && quality >= 10)
        return out.toByteArray()
    }
}
