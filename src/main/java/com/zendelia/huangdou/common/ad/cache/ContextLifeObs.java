/*
 * Ties a container view to the lifecycle of its Context so that, on destroy, the container is
 * detached from its current parent and is free to be added elsewhere.
 */
package com.zendelia.huangdou.common.ad.cache;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Frees a cached ad view from the page it was shown on once that page is destroyed, so it can be
 * shown on another.
 */
public class ContextLifeObs implements LifecycleObserver {
    private final ViewGroup container;

    private ContextLifeObs(ViewGroup container) {
        this.container = container;
    }

    public static void observe(ViewGroup container) {
        // Only a Context that is itself a LifecycleOwner gets an observer; for any other Context
        // nothing is registered, and the container stays attached.
        if (container.getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) container.getContext()).getLifecycle().addObserver(new ContextLifeObs(container));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // A container that has no ViewGroup parent by then is left as it is.
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
