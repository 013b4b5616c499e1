/*
 * Plain mutable holder pairing a path string with a url string.
 */
package com.zendelia.huangdou.bookcity.entity

class FileUrlEntity {
    var path: String = ""
    var url: String = ""
}
