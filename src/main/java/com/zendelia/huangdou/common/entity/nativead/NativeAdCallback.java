/*
 * Receives a native ad load result: subclasses must take the ad view, and errors are ignored
 * unless overridden.
 */
package com.zendelia.huangdou.common.entity.nativead;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class NativeAdCallback {

    public abstract void success(@NonNull View adView);

    public void error(String error) {

    }
}
