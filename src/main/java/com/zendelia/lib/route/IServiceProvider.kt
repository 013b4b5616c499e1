/*
 * Gives ARouter service providers a default no-op init, so implementers need not override it.
 */
package com.zendelia.lib.route

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IServiceProvider : IProvider {

    override fun init(context: Context) {
    }
}
