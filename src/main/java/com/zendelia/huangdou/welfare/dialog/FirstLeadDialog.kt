/*
 * Shows a full-screen, two-step first-run guide. The guide layout offers continue and skip;
 * continue opens a second instance built with false, which shows the lead layout and closes on any
 * tap of its root. Both the layout and the click handlers depend on isGuide, which the secondary
 * constructor sets before the view exists.
 */
package com.zendelia.huangdou.welfare.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util2.onClick

/**
 * The no-argument primary constructor leaves isGuide true, so a plain instance shows the guide
 * step.
 */
class FirstLeadDialog() : BottomDialog() {
    private var isGuide: Boolean = true

    constructor(isGuide: Boolean) : this() {
        this.isGuide = isGuide
    }

    override fun initEvents() {
        super.initEvents()
        if (isGuide) {
            val view1 = requireView().findViewById<ImageView>(R.id.continueText)
            view1.onClick {
                // The next step is shown before this one is dismissed, through the activity's
                // fragment manager rather than this dialog's own.
                FirstLeadDialog(false).showDialog(getSafeActivity().supportFragmentManager)
                dismissSafely()
            }
            val view2 = requireView().findViewById<ImageView>(R.id.skipText)
            view2.onClick {
                dismissSafely()
            }
        } else {
            val view = requireView().findViewById<ConstraintLayout>(R.id.root)
            view.onClick {
                dismissSafely()
            }
        }

    }

    override fun getLayoutId(): Int {
        // Read when the view is inflated, so isGuide must already be set by the constructor.
        return if (isGuide) R.layout.welfare_guide_layout else R.layout.welfare_first_lead_dialog
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        // Height is the second value returned by ApkUtils.getScreenSize; with the width matching
        // the parent, this sizes the dialog to the screen.
        return ApkUtils.getScreenSize(context)[1]
    }

    override fun getWindowAnimations(): Int {
        // Zero gives no window animation style for either step.
        return 0
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
