/*
 * Maps the utility library's network type to a short text label.
 */
package com.zendelia.huangdou.common.tool

import com.blankj.utilcode.util.NetworkUtils

object NetworkTool {
    /**
     * The connection as "WIFI", "2G", "3G", "4G" or "5G"; "" means no usable network.
     */
    fun getNetworkType(): String {
        // Any type not listed, such as none, unknown or Ethernet, falls to the else branch and
        // returns an empty string.
        return when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            else -> ""
        }
    }
}
