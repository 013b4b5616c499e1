/*
 * Inflates a fixed layout into this frame; every constructor funnels into the three-argument one,
 * so inflation and initView run exactly once however the view is built.
 */
package com.zendelia.huangdou.bookcity.read.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendelia.huangdou.bookcity.R

class FirstUseView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // With attachToRoot true, the inflated tree becomes this frame's own children.
        LayoutInflater.from(context).inflate(R.layout.bookcity_read_first_use_view, this, true)
        initView()
    }

    private fun initView() {

    }
}
