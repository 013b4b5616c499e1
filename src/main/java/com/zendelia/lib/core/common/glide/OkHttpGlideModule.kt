/*
 * Configures Glide for the app so that GlideUrl models are fetched through OkHttp instead of
 * Glide's default network loader. The default builder options are left unchanged.
 */
package com.zendelia.lib.core.common.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

@GlideModule
class OkHttpGlideModule:AppGlideModule() {
    /**
     * Returning false stops Glide from scanning AndroidManifest for older-style modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Load GlideUrl models through OkHttp
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())
    }
}
