/*
 * Sets the Album picker to load images with Glide and then starts the ad manager; each init call
 * runs both steps, in that order.
 */
package com.zendelia.huangdou.common.tool

import android.app.Application
import android.widget.ImageView
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader
import com.zendelia.lib.core.common.glide.GlideApp

/**
 * The app's start-up step that YocApplication runs after its own SDKs: the album picker gets its image
 * loader (Glide), as ComponentApplication sets it up, and the ad channels start, so that the open-screen ad
 * of a cold launch finds its channel.
 */
object AppInitializer {
    fun init(application: Application) {
        val builder = AlbumConfig.newBuilder(application)
        builder.setAlbumLoader(object : AlbumLoader {
            override fun load(imageView: ImageView, url: String) {
                // The image view's own context is passed to Glide, so the request is tied to the
                // host of that view.
                GlideApp.with(imageView.context).load(url).into(imageView)
            }

            override fun load(imageView: ImageView, albumFile: AlbumFile) {
                // An album file is loaded through its file path, reusing the URL loader above.
                load(imageView, albumFile.path)
            }
        })
        Album.initialize(builder.build())
        // Ad set-up runs last, after Album.initialize has returned.
        AdManager.init(application)
    }
}
