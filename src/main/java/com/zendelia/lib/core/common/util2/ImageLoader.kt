/*
 * Wraps Glide requests for an ImageView in extension functions. Each one calls checkGlideSafe
 * first and then sets the placeholder, error image, cache or transform that the variant needs. It
 * applies override only when both width and height are positive, and it ends with into(this).
 * Shorter overloads pass 0 for the size, and every round-corner overload ends in the six-argument
 * one.
 */
package com.zendelia.lib.core.common.util2

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zendelia.lib.core.common.glide.GlideApp
import com.zendelia.lib.core.common.util.checkGlideSafe

/**
 * 图片加载通用扩展函数
 */

/**
 * 加载图片并设置错误图，不限制尺寸。
 *
 * 用法：
 * ```
 * imgView.load(path, errorId)
 * ```
 */
fun ImageView.load(path: String, errorId: Int) {
    // Passing 0, 0 makes the size check fail, so no override is set.
    load(path, 0, 0, errorId)
}

/**
 * 加载图片并设置错误图，以当前图片作占位图。
 *
 * > **注意：** 当 width/height ≤ 0 时不设置 override，由图片自身尺寸决定。
 */
fun ImageView.load(
    path: String, width: Int, height: Int, errorId: Int,
) {
    // When checkGlideSafe fails, the view is left untouched and keeps its old image.
    if (!checkGlideSafe(context)) return
    // placeholder(drawable) reuses the image the view shows now, so a reload does not first blank
    // it.
    val builder = GlideApp.with(context)
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(drawable)
        .error(errorId)

    // Both sides must be positive; 200 by 0 skips override entirely.
    if (width > 0 && height > 0) {
        builder.override(width, height)
    }

    builder.into(this)
}

/**
 * 圆角图片加载，不限制尺寸，保留默认过渡动画设置为关闭。
 */
fun ImageView.loadRoundCorners(
    path: String, radius: Int, placeholderId: Int,
) {
    // This goes through the five-argument overload, which passes animate = false, so it loads
    // without a transition.
    loadRoundCorners(path, radius, 0, 0, placeholderId)
}

/**
 * 圆形图片加载，不限制尺寸。
 */
fun ImageView.loadRound(path: String, placeholderId: Int) {
    loadRound(path, 0, 0, placeholderId)
}

/**
 * 圆形图片加载。
 *
 * @param width  加载的目标宽度（px），≤0 表示由图片自身决定
 * @param height 加载的目标高度（px），≤0 表示由图片自身决定
 */
fun ImageView.loadRound(
    path: String, width: Int, height: Int, placeholderId: Int,
) {
    if (!checkGlideSafe(context)) return
    GlideApp.with(this).load(path)
        .placeholder(placeholderId)
        .apply(RequestOptions().circleCrop())
        .apply {
            // apply returns the builder itself, so into() below runs on the same request in either
            // branch.
            if (width > 0 && height > 0) override(width, height)
            // 宽或高 <= 0 时不调用 override，Glide 按图片自身尺寸解码
        }
        .into(this)
}

/**
 * 圆角图片加载，可限制尺寸，不带过渡动画。
 */
fun ImageView.loadRoundCorners(
    path: String, radius: Int, width: Int, height: Int, placeholderId: Int,
) {
    loadRoundCorners(path, radius, width, height, placeholderId, animate = false)
}

/**
 * 圆角图片加载，不限制尺寸，可选是否保留过渡动画。
 */
fun ImageView.loadRoundCorners(
    path: String, radius: Int, placeholderId: Int, animate: Boolean,
) {
    loadRoundCorners(path, radius, 0, 0, placeholderId, animate)
}

/**
 * ##### 加载统一扩展
 *
 * Int 视为资源 id 直接设置，其余交给 Glide 加载，以当前图片作占位图。
 */
fun ImageView.load(path: Any) {
    // An Int is treated as a drawable resource id and set without Glide, so it works even when
    // checkGlideSafe would fail.
    if (path is Int) {
        setImageResource(path)
        return
    }
    if (!checkGlideSafe(context)) return
    GlideApp.with(context)
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(drawable).into(this)
}

/**
 * 跳过内存缓存的加载变体，每次都重新加载。
 */
fun ImageView.loadWithNoCash(
    path: String, width: Int, height: Int, errorId: Int,
) {
    // Unlike load, this skips the memory cache and uses DiskCacheStrategy.NONE, so each call
    // fetches the source again.
    if (!checkGlideSafe(context)) return
    val builder = GlideApp.with(context)
        .load(path)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(drawable)
        .error(errorId)

    if (width > 0 && height > 0) {
        builder.override(width, height)
    }

    builder.into(this)
}

/**
 * 圆角加载的底层实现，其余圆角函数都委托到此。
 */
fun ImageView.loadRoundCorners(
    path: String, roundedCornerId: Int, width: Int, height: Int,
    placeholderId: Int, animate: Boolean,
) {
    if (!checkGlideSafe(context)) return

    // roundedCornerId goes to RoundedCorners as the corner radius in pixels, not as a resource id.
    var builder = GlideApp.with(this).load(path)
        .placeholder(placeholderId)
        .apply(RequestOptions().transform(RoundedCorners(roundedCornerId)))

    // The builder is reassigned so that the request below is the one dontAnimate returned.
    if (!animate) builder = builder.dontAnimate()
    // 宽和高均 > 0 时才进行 override，否则让图片自身尺寸决定
    if (width > 0 && height > 0) {
        builder.override(width, height)
    }

    builder.into(this)
}

/**
 * 最简加载，不设置占位图、错误图或尺寸。
 */
fun ImageView.loadImage(url: String) {
    // The current drawable is not kept as a placeholder here, unlike in load.
    if (!checkGlideSafe(context)) return
    GlideApp.with(context).load(url)
        .into(this)
}
