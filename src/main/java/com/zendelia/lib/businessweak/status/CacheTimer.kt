/*
 * Four display states, one method each; only the error state carries a code and a message.
 */
package com.zendelia.lib.businessweak.status

/**
 * The state view of a page that loads its content: loading, content, empty or error.
 */
interface CacheTimer {
    fun showLoading()

    fun showContent()

    fun showEmpty()

    fun showError(code: Int, message: String)
}
