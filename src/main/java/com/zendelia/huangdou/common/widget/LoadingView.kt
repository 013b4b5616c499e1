/*
 * Shows a spinning loading icon in a fixed-size square. It starts invisible; startAnimation makes
 * it visible and spins the icon, and release stops the spin, hides the view and lets
 * startAnimation run again. Child lookups go through a small per-view cache.
 */
package com.zendelia.huangdou.common.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.github.florent37.viewanimator.ViewAnimator
import com.zendelia.huangdou.common.R
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ViewAnimatorUtil
import com.zendelia.lib.core.common.util2.RxExtensions
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.visible

import io.reactivex.disposables.Disposable

import java.util.HashMap

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Non-null while spinning; it doubles as the guard that turns repeated startAnimation calls
     * into no-ops.
     */
    private var animator: ViewAnimator? = null
    private var viewCache:HashMap<Int,View?>? = null

    private var disposable: Disposable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.common_include_loading, this, true)
        invisible(this)

    }

    /**
     * Ignores the parent's specs and forces both sides to exactly the dp_33 dimension in pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var size = ResourcesUtil.getDimensionPixelSize2(R.dimen.dp_33)
        size = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(size, size)
    }

    fun startAnimation() {
        if (animator != null) return
        visible(this)
        val builder = ViewAnimatorUtil.animate(findViewCached(R.id.ivLoading) as ImageView)
        builder.duration(300)
        // One full turn every 300 ms, repeated forever with a linear interpolator, gives a steady
        // spin without easing at each turn.
        builder.rotation(0f,360f)
        builder.repeatCount(ObjectAnimator.INFINITE)
        builder.interpolator(LinearInterpolator())
        animator = builder.start()
    }

    fun release() {
        disposable?.let { RxExtensions.disposeSafely(it) }
        disposable = null
        animator?.cancel()
        animator = null
        invisible(this)
    }

    fun findViewCached(id: Int): View? {
        var cache = viewCache
        if (cache == null){
            cache = HashMap()
            viewCache = cache
        }
        var view = cache[id]
        // A null result is stored but not trusted, so a missing view is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        return view
    }
}
