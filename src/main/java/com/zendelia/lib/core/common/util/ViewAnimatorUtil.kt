/*
 * Exposes a shortcut that starts a ViewAnimator animation chain for one view.
 */
package com.zendelia.lib.core.common.util

import android.view.View
import com.github.florent37.viewanimator.ViewAnimator

object ViewAnimatorUtil {
	fun animate(view: View) = ViewAnimator.animate(view)
}
