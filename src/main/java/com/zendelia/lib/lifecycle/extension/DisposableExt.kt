/*
 * Disposes an RxJava Disposable automatically when its LifecycleOwner reaches a chosen lifecycle
 * event, by default ON_DESTROY.
 */
package com.zendelia.lib.lifecycle.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

fun Disposable.attachToLifecycle(
    owner: LifecycleOwner,
    utilEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
): LifecycleObserver {
    val disposable = LifecycleDisposable(this, owner, utilEvent)
    // Registering starts the lifecycle callbacks; the returned observer can later be passed to
    // removeObserver to detach it.
    owner.lifecycle.addObserver(disposable)
    return disposable
}
