package com.zendelia.lib.net.retrofit.callback

import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 请求结果回调
 */
abstract class Callback<T> {
    /**
     * 请求对象
     */
    lateinit var request: BaseRequest<*>

    /**
     * 解析服务器响应结果
     *
     * @return 成功返回T类型，失败返回null
     */
    @Throws(IOException::class)
    abstract fun parseResponse(response: Response<ResponseBody>): T?

    /**
     * 请求开始
     */
    open fun onStart() {}

    /**
     * 成功回调
     *
     * @param t T
     */
    abstract fun onResponse(t: T)

    /**
     * 上传/下载进度
     *
     * @param currentSize [Long] 当前大小
     * @param totalSize [Long] 总大小
     * @param progress [Float] 进度
     * @param speedInBits [Long] 速度
     */
    open fun onProgress(
        currentSize: Long,
        totalSize: Long,
        progress: Float,
        speedInBits: Long
    ) {
    }

    /**
     * 失败/异常
     *
     * @param exceptionCode [Int]  异常码
     * @param message [String] 异常描述
     */
    open fun onError(exceptionCode: Int, message: String) {}
}
