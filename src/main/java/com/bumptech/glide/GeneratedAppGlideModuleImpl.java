/*
 * Passes Glide's startup calls on to one OkHttpGlideModule: options while the builder is set up,
 * components once Glide exists, and the manifest-parsing switch, so the app module's choices are
 * the ones Glide uses.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zendelia.lib.core.common.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's {@link OkHttpGlideModule}; written by hand because
 * the processor does not run in this build. Glide looks this class up by name and hands its options and
 * components to the module.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created together with this object, so all three calls reach the same module instance.
     */
    private final OkHttpGlideModule appGlideModule = new OkHttpGlideModule();

    /**
     * The context is not kept; the module is given one on each call instead.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No module class is excluded.
        return Collections.emptySet();
    }
}
