/*
 * Application subclass that sets up logging, routing, networking and the album picker, then clears
 * the cache. All of this is triggered from isDebuggable.
 */
package com.zendelia.huangdou.common.application

import android.widget.ImageView
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader
import com.zendelia.huangdou.common.tool.CacheTool
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.lib.core.common.application.LibApplication
import com.zendelia.lib.core.common.glide.GlideApp
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.route.RouteInitializer

class ComponentApplication:LibApplication() {
    private fun initComponents() {
        Logger.init()
        //路由初始化
        RouteInitializer.init(this, true)
        //网络初始化
        NetworkManager.init(this)
        /***相册选择器使用Glide加载图片*/
        val builder = AlbumConfig.newBuilder(this)
        // Both load overloads end in Glide, because the AlbumFile version passes its path to the
        // String version.
        builder.setAlbumLoader(object :AlbumLoader{
            override fun load(imageView: ImageView, url: String) {
                GlideApp.with(imageView.context).load(url).into(imageView)
            }
            override fun load(imageView: ImageView, albumFile: AlbumFile) {
                load(imageView,albumFile.path)
            }
        })
        //拍摄选择器图片加载器
        Album.initialize(builder.build())
        //清除缓存
        CacheTool.clearCache()

    }

    /**
     * Components are set up as a side effect every time isDebuggable is called, before the
     * superclass's result is returned.
     */
    override fun isDebuggable(): Boolean {
        initComponents()
        return super.isDebuggable()
    }
}
