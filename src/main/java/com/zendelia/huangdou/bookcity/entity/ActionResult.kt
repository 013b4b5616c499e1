/*
 * Response holder with one flag that only this class can set.
 */
package com.zendelia.huangdou.bookcity.entity

class ActionResult{
    var result:Boolean = false
        private set
}
