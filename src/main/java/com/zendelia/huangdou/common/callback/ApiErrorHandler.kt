/*
 * Base for callbacks that read a JSON envelope. Subclasses parse the code in onResponse and pass
 * any nonzero code to handleErrorCode, which shows a toast for known codes before calling
 * showError. Transport errors reach showError through onError, so showError is the one failure
 * hook that subclasses override.
 */
package com.zendelia.huangdou.common.callback

import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.net.retrofit.callback.ServerDateCallback

abstract class ApiErrorHandler(showLoading: Boolean) : ServerDateCallback() {
    companion object {
        // Message passed to showError when the response data cannot be parsed
        val errorDataText = ResourcesUtil.getString2(R.string.net_retrofit_error_data)
    }

    /**
     * The body of a delivered response; each envelope callback reads it in onResponse or
     * handleData.
     */
    override fun onResponse(data: String) = handleData(data)

    /**
     * Does nothing by default, and the base onResponse forwards here, so a direct subclass that
     * overrides neither method ignores the body.
     */
    open fun handleData(data: String) {
    }

    open fun showError(code: Int, message: String) {
        Logger.info("code: $code, message: $message")
    }

    /**
     * Every branch except 401 ends in showError. Code -30 and unlisted codes report without a
     * toast; for example, code 500 goes straight to showError.
     */
    protected fun handleErrorCode(code: Int, msg: String) {
        when {
            code == -101 -> {
                ToastUtil.showCustom("参数校验失败")
                showError(code, msg)
            }

            code == -40 -> {
                ToastUtil.showCustom("访问次数受限")
                showError(code, msg)
            }

            code == -30 -> {
                showError(code, msg)
            }

            code == -20 -> {
                ToastUtil.showCustom("无权限访问")
                showError(code, msg)
            }

            code == -10 -> {
                ToastUtil.showCustom("访问黑名单")
                showError(code, msg)
            }

            code == 404 -> {
                ToastUtil.showCustom("资源不存在")
                showError(code, msg)
            }

            code == 401 -> {
                // No toast and no showError here; the callback itself is handed to NetworkManager
                // instead.
                NetworkManager.addCallback(this)
            }

            code == 402 -> {
                ToastUtil.showCustom("签名校验失败")
                showError(code, msg)
            }

            else -> {
                showError(code, msg)
            }
        }
    }

    override fun onError(code: Int, message: String) {
        // The superclass handler runs first, and then the failure is reported through showError.
        super.onError(code, message)
        showError(code, message)
    }
}
