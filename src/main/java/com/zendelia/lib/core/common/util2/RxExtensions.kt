package com.zendelia.lib.core.common.util2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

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
fun <T> Observable<T>.applySchedulers(
    subscribeScheduler: Scheduler = Schedulers.io(),
    observeScheduler: Scheduler = AndroidSchedulers.mainThread(),
): Observable<T> = this
    .subscribeOn(subscribeScheduler)
    .observeOn(observeScheduler)
    .unsubscribeOn(subscribeScheduler)

/**
 * 安全释放 Disposable 资源，仅在未disposed时才执行dispose，避免重复调用。
 */
fun Disposable.safeDisposable() {
    // Checking isDisposed first means calling this twice, or on an already disposed handle, does
    // nothing extra.
    if (!isDisposed) dispose()
}

/**
 * Static form of [safeDisposable], for callers that hold a Disposable.
 */
object RxExtensions {
    fun disposeSafely(disposable: Disposable) = disposable.safeDisposable()
}
