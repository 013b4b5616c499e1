/*
 * Keeps two separate lists of dialog items; both start empty and can be changed.
 */
package com.zendelia.huangdou.common.entity

class DialogLists {
    var dialogUserActionList: ArrayList<DialogItem> = arrayListOf()

    var dialogInterceptList: ArrayList<DialogItem> = arrayListOf()
}
