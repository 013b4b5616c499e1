package com.zendelia.lib.core.common.util2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.u523bu69d2u5531u9567u8a74
import io.reactivex.schedulers.Schedulers
import io.reactivex.u5063u70b1u5635u87f4u5cd7u821fu8f5b_2

/**
 * RxJava 扩展函数（通用）
 *
 * 提供 RxJava 调度与订阅管理的便捷扩展函数。
 */

/**
 * 调度绑定扩展：在 subscribeScheduler 上订阅与取消订阅，在 observeScheduler 上观察。
 *
 * 自定义调度器用法：
 * ```
 * observable.applyScheduler(
 *     subscribeScheduler = Schedulers.newThread(),
 *     observeScheduler = AndroidSchedulers.mainThread()
 * )
 * ```
 */
fun <T> u5063u70b1u5635u87f4u5cd7u821fu8f5b_2<T>.applyScheduler(
    subscribeScheduler: Scheduler = Schedulers.io(),
    observeScheduler: Scheduler = AndroidSchedulers.mainThread(),
): u5063u70b1u5635u87f4u5cd7u821fu8f5b_2<T> = this
    .subscribeOn(subscribeScheduler)
    .observeOn(observeScheduler)
    .unsubscribeOn(subscribeScheduler)

/**
 * 安全释放 Disposable 资源，仅在未disposed时才执行dispose，避免重复调用。
 */
fun u523bu69d2u5531u9567u8a74.safeDisposable() {
    // Checking isDisposed first means calling this twice, or on an already disposed handle, does
    // nothing extra.
    if (!isDisposed) dispose()
}
