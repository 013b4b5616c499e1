package com.zendelia.lib.businessweak.paging

import androidx.collection.ArrayMap
import com.zendelia.lib.businessweak.paging2.PageResult
import com.zendelia.lib.net.retrofit.multipart.BaseRequest

/**
 * @param D response
 * @param T response的data的list的泛型
 */
interface PagingLoader<D : PageResult<T>, T> {

    /**
     * Exactly one of onSuccess or onError should run, then onComplete.
     */
    fun request(request: BaseRequest<*>, success: (D) -> Unit, fail: (Int, String) -> Unit, complete: () -> Unit)

    /**
     * 此方法用于处理数据
     *
     * @return return true表示已自行处理;return false 框架将使用默认的方式加载数据
     */
    fun handleData(refresh: Boolean, data: D): Boolean {
        // Default false lets the helper fill the adapter.
        return false
    }

    /**
     * Return true to suppress the default error display.
     */
    fun handleError(refresh: Boolean, code: Int, message: String): Boolean {
        return false
    }

    fun getRequest(): BaseRequest<*>

    /**
     * A property, not getParams(): an Activity can't declare that function, Context (API 31+) already has it.
     */
    val params: ArrayMap<String, String>
}
