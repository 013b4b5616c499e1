/*
 * Lifecycle observer that disposes a wrapped Disposable when the owner pauses or stops, if that
 * event was the one chosen, and in every case when the owner is destroyed. The create, start and
 * resume callbacks only call the default implementations.
 */
package com.zendelia.lib.lifecycle.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zendelia.lib.core.common.util2.RxExtensions
import io.reactivex.disposables.Disposable

class LifecycleDisposable(
    private val disposable: Disposable,
    owner: LifecycleOwner,
    private val untilEvent: Lifecycle.Event
) : DefaultLifecycleObserver {

    init {
        // The owner's current state is read here; nothing is done with it.
        owner.lifecycle.currentState
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Only ON_PAUSE and ON_STOP are compared here and in onStop; any other chosen event, such
        // as ON_START, leaves disposal to onDestroy.
        if (untilEvent == Lifecycle.Event.ON_PAUSE) {
            RxExtensions.disposeSafely(disposable)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (untilEvent == Lifecycle.Event.ON_STOP) {
            RxExtensions.disposeSafely(disposable)
        }
    }

    /**
     * Reached even when onPause or onStop has already disposed, so disposal can be requested a
     * second time for the same Disposable.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Always dispose on destroy, whatever the chosen event.
        RxExtensions.disposeSafely(disposable)
    }

}
