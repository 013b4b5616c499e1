/*
 * Hashes text with MD5; every digest byte, including negative ones, prints as exactly two hex
 * digits.
 */
package com.zendelia.lib.core.common.util

import java.security.MessageDigest

object MD5Util {
    /** The MD5 of the UTF-8 bytes, as 32 lowercase hex digits. */
    fun stringToMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
