package com.zendelia.huangdou.common.tool

import androidx.lifecycle.LifecycleOwner
import com.zendelia.lib.core.common.util2.applySchedulers
import com.zendelia.lib.lifecycle.extension.attachToLifecycle
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 *    desc   : 倒计时工具类，用于处理通用的倒计时业务
 */
object CountdownTimer {

    /**
     * 启动倒计时
     *
     * @param seconds 倒计时总秒数
     * @param owner 生命周期拥有者，用于自动管理订阅生命周期
     * @param onTick 每秒回调，提供当前剩余秒数
     * @param onError 错误回调
     * @param onComplete 倒计时完成回调
     * @return Disposable 用于手动取消倒计时；seconds <= 0 时返回 null
     */
    fun startCountdown(
        seconds: Int,
        owner: LifecycleOwner,
        onTick: ((Int) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ): Disposable? {
        // A zero or negative count completes synchronously on the caller's thread, with no tick
        // and no error, and nothing is returned to cancel.
        if (seconds <= 0) {
            onComplete?.invoke()
            return null
        }

        // 立即发送初始值
        onTick?.invoke(seconds)

        // With seconds = 3 this maps ticks 0..3 to 3, 2, 1, 0, the first at once and the last
        // after about three seconds.
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { seconds - it.toInt() }

        // 从 seconds 倒数到 0，共 seconds + 1 个值
        val disposable = observable.applySchedulers()
            .take(seconds + 1L)
            .subscribe(
                { onTick?.invoke(it) },
                { onError?.invoke(it) },
                { onComplete?.invoke() }
            )

        // 自动管理生命周期
        disposable.attachToLifecycle(owner)

        // The caller may dispose earlier; otherwise the lifecycle owner ends the subscription.
        return disposable
    }

}
