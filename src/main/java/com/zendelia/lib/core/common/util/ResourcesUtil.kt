/*
 * Reads app resources through AppUtil.appContext. It caches the Resources instance on first use,
 * so appContext must already be set by then.
 */
package com.zendelia.lib.core.common.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

object ResourcesUtil {

    /**
     * The Resources instance is fetched once and reused; a configuration change after that is not
     * reflected here.
     */
    private val resourcesLazy: Resources by lazy { AppUtil.appContext.resources }

    fun getString2(@StringRes id: Int): String {
        return getResources().getString(id)
    }

    fun getColor(@ColorRes id: Int): Int {
        // Colors and drawables go through ContextCompat so that theme-aware lookups are handled
        // for each API level.
        return ContextCompat.getColor(AppUtil.appContext, id)
    }

    fun getDimensionPixelSize2(@DimenRes id: Int): Int {
        return getResources().getDimensionPixelSize(id)
    }

    fun getDimension2(@DimenRes id: Int): Float {
        return getResources().getDimension(id)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(AppUtil.appContext, id)
    }

    fun getResources() = resourcesLazy

}
