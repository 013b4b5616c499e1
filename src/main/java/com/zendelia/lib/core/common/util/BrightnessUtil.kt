/*
 * Overrides the screen brightness of one window only, through its layout attributes; the system
 * setting is left alone.
 */
package com.zendelia.lib.core.common.util

import android.app.Activity
import android.view.WindowManager

object BrightnessUtil {
    /** Sets the window's brightness, 0-255; a negative value follows the system setting again. */
    fun setBrightness(activity: Activity, brightness: Int) {
        val window = activity.window
        val attributes = window.attributes
        // For example, 128 gives 128/255f, about 0.50; 300 is capped to 1.0; and -1 gives
        // BRIGHTNESS_OVERRIDE_NONE.
        attributes.screenBrightness =
            if (brightness < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else brightness.coerceAtMost(255) / 255f
        window.attributes = attributes
    }
}
