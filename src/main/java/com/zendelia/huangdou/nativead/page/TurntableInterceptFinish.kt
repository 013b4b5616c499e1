/*
 * Action that, when invoked, finishes the callback's activity.
 */
package com.zendelia.huangdou.nativead.page

class TurntableInterceptFinish(val callback: TurntableInterceptCallback) : ()->Unit {
    override fun invoke() {
        //返回按钮直接结束目标页面
        callback.activity.finish()
    }
}
