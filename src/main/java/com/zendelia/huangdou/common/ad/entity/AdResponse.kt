/*
 * Response body whose data is a list of maps from string keys to AdInfo.
 */
package com.zendelia.huangdou.common.ad.entity

class AdResponse {
    var data = arrayListOf<Map<String,AdInfo>>()
}
