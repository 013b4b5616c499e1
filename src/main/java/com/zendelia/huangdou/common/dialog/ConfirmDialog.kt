/*
 * Shows a centered confirmation dialog on top of BottomDialog, with a title, an optional message
 * and up to two buttons. The nested Builder collects the texts, a color resource and the
 * callbacks. It packs the texts and color into the fragment arguments and assigns the callbacks
 * straight onto the dialog instance, so the callbacks are not part of the Bundle. initData copies
 * the arguments back into fields, initView fills the layout and hides unused parts, and initEvents
 * makes each button dismiss the dialog and then run its callback.
 */
package com.zendelia.huangdou.common.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.onClick

class ConfirmDialog : BottomDialog() {
    private var title = ""
    private var message: String? = null
    private var positiveText = ""
    private var negativeText = ""
    private var cancelAction: ((ConfirmDialog) -> Unit)? = null
    private var confirmAction: ((ConfirmDialog) -> Unit)? = null
    private var positiveTextColor = Color.WHITE

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The "!!" reads require title, positive and negative to be present; createDialog always
        // puts them, defaulting to empty strings, so only arguments built some other way can fail
        // here.
        title = requireArguments().getString("title")!!
        message = requireArguments().getString("message")
        positiveText = requireArguments().getString("positive")!!
        negativeText = requireArguments().getString("negative")!!
        // getInt yields 0 when the key is absent, which the check in initView treats as "keep the
        // layout's color".
        positiveTextColor = requireArguments().getInt("positive_text_color")
    }

    override fun initEvents() {
        super.initEvents()
        // Dismissal happens before the callback, and the callback receives this dialog instance.
        requireView().findViewById<TextView>(R.id.tvCancel).onClick {
            dismissSafely()
            cancelAction?.invoke(this)
        }
        requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
            dismissSafely()
            confirmAction?.invoke(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = title
        }

        // A null or empty message leaves tvMessage as the layout declares it; otherwise the title
        // loses its minimum height and gets tighter padding so that title and message stack
        // compactly.
        if (!TextUtils.isEmpty(message)) {
            requireView().findViewById<TextView>(R.id.tvTitle).apply {
                setPadding(0, 15.dp, 0, 13.dp)
                minHeight = 0
                minimumHeight = 0
            }
            requireView().findViewById<TextView>(R.id.tvMessage).apply {
                visibility = View.VISIBLE
                text = message
            }
        }

        requireView().findViewById<TextView>(R.id.tvCancel).apply {
            text = negativeText
        }
        requireView().findViewById<TextView>(R.id.tvConfirm).apply {
            text = positiveText
        }
        // The value is a color resource id, not a color, since it is passed to
        // ResourcesUtil.getColor. Resource ids are positive, while the default Color.WHITE is
        // 0xFFFFFFFF, which is -1 as an Int, so an unset color fails this check and the layout's
        // text color stays.
        if (positiveTextColor > 0) {
            requireView().findViewById<TextView>(R.id.tvConfirm).apply {
                setTextColor(ResourcesUtil.getColor(positiveTextColor))
            }
        }

        // Single-button mode applies when either label is empty: the divider vLine2 is hidden
        // along with the button whose label is empty.
        if (TextUtils.isEmpty(negativeText) || TextUtils.isEmpty(positiveText)) {
            //底部圆角
            val radius = Dp2Px.convert(context, 10F).toFloat()
            DrawableUtils.createRoundedColorDrawable(
                Color.WHITE,
                floatArrayOf(0F, 0F, 0F, 0F, radius, radius, radius, radius)
            )
            requireView().findViewById<View>(R.id.vLine2).visibility = View.GONE
            // If both labels are empty, only tvCancel is hidden, and tvConfirm stays visible with
            // empty text.
            if (TextUtils.isEmpty(negativeText)) {
                requireView().findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvConfirm).visibility = View.GONE
            }
        }
    }

    /**
     * The remaining overrides configure the window: layout, enter and exit animation, cancelable,
     * 0.6 dim, 280dp width and centered gravity.
     */
    override fun getLayoutId(): Int {
        return R.layout.common_confirm_dialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun shouldCancel(): Boolean {
        return true
    }

    override fun getDimAmount(): Float {
        return 0.6F
    }

    override fun getWidth(): Int {
        return 280.dp
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Collects dialog settings through chained setters; baseView is used only by build to reach a
     * fragment manager.
     */
    class Builder(private val baseView: BusinessView) {
        private var title: String = ""
        private var negativeText: String = ""
        private var positiveText: String = ""
        private var message: String? = null
        private var cancelAction: ((ConfirmDialog) -> Unit)? = null
        private var dismissAction: ((ConfirmDialog) -> Unit)? = null
        private var confirmAction: ((ConfirmDialog) -> Unit)? = null
        private var positiveTextColor = Color.WHITE
        /**
         * The resource overloads resolve the string at call time and delegate to the String
         * setter, so the last setter called wins whichever overload is used.
         */
        fun setTitle(@StringRes stringId: Int) = apply {
            this.setTitle(ResourcesUtil.getString2(stringId))
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setNegativeText(@StringRes stringId: Int) = apply {
            this.setNegativeText(ResourcesUtil.getString2(stringId))
        }

        fun setNegativeText(negativeText: String) = apply {
            this.negativeText = negativeText
        }

        fun setPositiveText(@StringRes stringId: Int) = apply {
            this.setPositiveText(ResourcesUtil.getString2(stringId))
        }

        fun setPositiveText(positiveText: String) = apply {
            this.positiveText = positiveText
        }

        fun setPositiveTextColor(@ColorRes id: Int) = apply {
            this.positiveTextColor = id
        }

        fun setMessage(@StringRes stringId: Int) = apply {
            this.setMessage(ResourcesUtil.getString2(stringId))
        }

        fun setMessage(message: String) = apply {
            this.message = message
        }

        fun setCancelAction(action: (dialog: ConfirmDialog) -> Unit) = apply {
            this.cancelAction = action
        }

        fun setConfirmAction(action: (dialog: ConfirmDialog) -> Unit) = apply {
            this.confirmAction = action
        }

        /**
         * Creates the dialog without showing it; use this instead of build when the caller shows
         * the dialog itself.
         */
        fun createDialog(): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.cancelAction = cancelAction
            dialog.confirmAction = confirmAction
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("positive", positiveText)
            bundle.putString("negative", negativeText)
            bundle.putInt("positive_text_color", positiveTextColor)
            dialog.arguments = bundle
            // cancelAction is also registered as the BottomDialog cancel listener, so it can run
            // on that path as well as on a tvCancel click.
            dialog.setCancelListener {
                cancelAction?.invoke(dialog)
            }
            dialog.setDismissListener {
                dismissAction?.invoke(dialog)
            }
            return dialog
        }

        /**
         * Creates the dialog and shows it immediately through the BusinessView's fragment manager.
         */
        fun build(): ConfirmDialog {
            return createDialog().apply {
                showDialog(baseView.viewFragmentManager)
            }
        }
    }
}
