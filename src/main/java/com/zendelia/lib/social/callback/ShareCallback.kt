/*
 * Both outcomes default to nothing, so a caller overrides only the ones it needs.
 */
package com.zendelia.lib.social.callback

/**
 * The outcome of a share, as the social app reports it back.
 */
interface ShareCallback {
    fun onSuccess() {}

    fun onError() {}
}
