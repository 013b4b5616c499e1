/*
 * Keeps a reference to the hosting Activity in a PlayerLifecycle subclass and adds no methods of
 * its own.
 */
package com.mintegral.msdk.video.container.js;

import android.app.Activity;

import com.mintegral.msdk.video.bt.module.MintegralBTContainer;

public final class ActivityContainerProxy extends PlayerLifecycle {

    private android.app.Activity activity;

    public ActivityContainerProxy(Activity activity, MintegralBTContainer container) {
        this.activity = activity;
    }
}
