/*
 * Shows a centered consent dialog that cannot be dismissed by tapping outside it. Its text has two
 * tappable, recolored ranges and it has two buttons. initView logs a page visit and builds the
 * text in initTips, and initEvents wires the buttons. Agreeing logs a click, stores the consent
 * flag in CommonSettings, runs the callback given to setAgreeDelegate, and then dismisses the
 * dialog. Disagreeing only shows a toast. Call setAgreeDelegate before the user can tap agree, or
 * only the flag is saved.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.event.PageItem
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.behavior.PageBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.launch.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.launch_privacy_policy_tips_dialog.*

class PrivacyPolicyTipsDialog : BottomDialog() {
    // Stays null until setAgreeDelegate is called; a null value means agreeing only saves the flag
    // and closes the dialog.
    private var agreeDelegate: (() -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.launch_privacy_policy_tips_dialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    // With shouldCancel also returning false, the agree button's dismissSafely is the only close
    // path written in this class.
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    fun setAgreeDelegate(agreeDelegate: () -> Unit) {
        this.agreeDelegate = agreeDelegate
    }

    private fun initTips() {
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan
        // objects.
        tvTips.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableStringBuilder(getString(R.string.launch_privacy_policy_tips_content))
        val serviceClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A null context means the fragment is detached, so the tap does nothing; it also
                // does nothing if getService returns null.
                context?.let {
                    RouteInitializer.getService(IUserService::class.java)?.openLogin(it)
                }
            }

            // Not calling super skips the default link color and underline, so the color comes
            // only from the ForegroundColorSpan below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // The offsets are fixed: the span covers characters 43 to 48 of the string resource, so
        // the content must be at least 56 characters long or setSpan throws, and any change to the
        // text moves the link.
        spannableString.setSpan(serviceClickableSpan, 43, 49, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let {
                    RouteInitializer.getService(IUserService::class.java)?.init2(it)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Covers characters 50 to 55, so character 49 between the two links is not tappable.
        spannableString.setSpan(privacyPolicyClickableSpan, 50, 56, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Colors exactly the same ranges as the two clickable spans.
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.common_yellow_13)),
            43, 49,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.common_yellow_13)),
            50, 56,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvTips.text = spannableString
        // A transparent highlight hides the background flash on a tapped link.
        tvTips.highlightColor = Color.TRANSPARENT
    }

    override fun initEvents() {
        super.initEvents()
        btnAgree.onClick {
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_AGREE_DELEGATE,
                        ButtonBehavior.CLICK
                    )
                )
            // The flag is saved before the delegate runs, so the delegate already sees consent
            // recorded.
            CommonSettings.setLaunchAgreeDelegate(true)
            agreeDelegate?.invoke()
            dismissSafely()
        }
        // Does not dismiss, so the dialog stays until the user agrees.
        btnDisAgree1.onClick {
            showToast(getString(R.string.launch_you_must_agree))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A page-visit event is logged each time the view is initialized.
        EventReporter.getInstance()
            .addEvents(
                PageItem(
                    PageForm.PRIVACY_POLICY_DIALOG,
                    PageBehavior.VISIT
                )
            )
        initTips()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
