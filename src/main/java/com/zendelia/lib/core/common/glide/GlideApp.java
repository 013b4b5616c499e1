/*
 * Static with methods that return Glide's RequestManager for a Context or a View; the class is
 * never instantiated.
 */
package com.zendelia.lib.core.common.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point Glide's annotation processor generates for {@link OkHttpGlideModule}; written by hand
 * because the processor does not run in this build. Each call hands on to {@link Glide#with}.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        // The View form ties its requests to the lifecycle of the Fragment or Activity that Glide
        // finds for the view.
        return Glide.with(view);
    }
}
