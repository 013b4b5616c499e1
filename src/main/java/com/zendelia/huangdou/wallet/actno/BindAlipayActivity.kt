/*
 * Runs the screen where a user enters an Alipay account and a name and binds them as the
 * withdrawal account. Two text watchers keep the bind button enabled only while both fields hold
 * text. A tap on the button passes several checks in turn, then asks for confirmation, then sends
 * the bind request. On success the activity posts a bus event and closes. The agreement text gets
 * a clickable, coloured range that opens a web page.
 */
package com.zendelia.huangdou.wallet.actno

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.listener.TextWatcherAdapter
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.tool.Validator
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.route.WalletRouter
import com.zendelia.huangdou.wallet.withdraw.ApplyWithdrawActivity
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.wallet_bind_alipay_activity.*

@Route(path = "/wallet/bindAlipay")
class BindAlipayActivity : MyBaseActivity() {

    override fun getLayoutId(): Int = R.layout.wallet_bind_alipay_activity


    // Reports visits to this screen under the BIND_ALIPAY_WITHDRAW_INFO page form.
    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.BIND_ALIPAY_WITHDRAW_INFO)

    // Compares the trimmed text, so a field holding only spaces, such as "  ", still leaves the
    // button disabled.
    private fun checkInput() {
        val actNo: String = etAct.text.toString().trim()
        val name: String = etName.text.toString().trim()
        btnBind.isEnabled = (!TextUtils.isEmpty(actNo) && !TextUtils.isEmpty(name))

    }

    override fun initListener() {
        super.initListener()
        // Both watchers call checkInput after every edit, so the button state always reflects both
        // fields together.
        etAct.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                checkInput()
            }
        })
        etName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                checkInput()
            }
        })
        // The click event is reported before any check, so it is counted even when a later check
        // stops the bind.
        btnBind.onClick {
            EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_BIND_ALIPAY_WITHDRAW_SUBMIT,
                    ButtonBehavior.CLICK)
            )
            // When userType is 1, the login dialog is shown and the bind stops here. Its confirm
            // action clears the session through the user service, and does nothing if that service
            // lookup returns null.
            if (UserPrefs.userType==1){
                ConfirmDialog.Builder(this)
                        .setTitle(R.string.wallet_withdraw_need_login_tips)
                        .setNegativeText(R.string.common_cancel)
                        .setPositiveText(R.string.wallet_login_now)
                        .setConfirmAction {
                            RouteInitializer.getService<IUserService>(IUserService::class.java)
                                    ?.clearSession(this)
                        }
                        .build()
                return@onClick
            }
            // The agreement checkbox must be ticked before the account is validated or sent.
            if (!chebAuthDelegate.isChecked){
                showToast(getString(R.string.wallet_please_agree_delegate))
                return@onClick
            }
            val alipay = etAct.text.toString().trim()
            // If validation fails, this method returns without showing any toast of its own.
            if (Validator.isValidAlipay(alipay).not()){
                return@onClick
            }
            val name = etName.text.toString().trim()

            // The request is sent only from this dialog's confirm action, so cancelling sends
            // nothing.
            ConfirmDialog.Builder(this)
                    .setTitle(R.string.wallet_tips)
                    .setMessage(R.string.wallet_bind_alipay_tips_content)
                    .setNegativeText(R.string.common_cancel)
                    .setPositiveText(R.string.common_positive)
                    .setConfirmAction {
                        // Loading shown here is dismissed in both the success and error callbacks,
                        // so the two must stay paired.
                        showLoading()
                        val request = WithdrawApi.bindAlipay(alipay, name)
                        // Binding the request to this activity's lifecycle ties its handling to
                        // the screen.
                        request.setLifecycleOwner(this)
                        (request as MultipartRequest).execute(object : MessageCallback() {
                            override fun onSuccessMessage(message: String) {
                                dismissLoading()
                                // On success, the flag on ApplyWithdrawActivity is set to false
                                // and a bind-success event is posted before the toast and finish.
                                ApplyWithdrawActivity.setAccountBound(false)
                                BusEvents.bindWithdrawActSuccessEvent().post(Unit)
                                showToast(getString(R.string.wallet_bind_success))
                                finish()
                            }

                            // On error, the message from the callback is shown as a toast, and the
                            // screen stays open for another try.
                            override fun onError(code: Int, message: String) {
                                super.onError(code, message)
                                dismissLoading()
                                showToast(message)
                            }
                        })
                    }
                    .build()
        }
    }

    //点击授权协议的事件
    private fun initAgreementText() {

        // Without LinkMovementMethod, the ClickableSpan below would not receive taps.
        tvAuthDelegate.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableStringBuilder(
            getString(R.string.wallet_click_bind_alipay_agree)
        )

        // The span covers characters 21 up to 29 (end exclusive) of the string resource. If that
        // string is shorter than 29 characters, setSpan throws, and editing the text or its
        // translations means updating these offsets.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val article =
                    "http://static.example/protocol/user_authorization_agreement.html"
                val title = ResourcesUtil.getString2(R.string.wallet_user_auth_protocol)
                // Opens the agreement page in the wallet web container, titled with the protocol
                // string.
                WalletRouter.webContainerRoute(article, title).navigate(this@BindAlipayActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Turns off the underline that ClickableSpan draws by default.
                ds.isUnderlineText = false
            }

        }, 21, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Uses the same 21–29 range as the clickable span, so the coloured text matches the
        // tappable text.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_blue_00)), 21, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvAuthDelegate.text = spannableString
        // A transparent highlight hides the tap background on the link.
        tvAuthDelegate.highlightColor = Color.TRANSPARENT
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAgreementText()
        // The same login dialog as in the click handler is shown as soon as the screen opens when
        // userType is 1.
        if (UserPrefs.userType==1){
            ConfirmDialog.Builder(this)
                    .setTitle(R.string.wallet_withdraw_need_login_tips)
                    .setNegativeText(R.string.common_cancel)
                    .setPositiveText(R.string.wallet_login_now)
                    .setConfirmAction {
                        RouteInitializer.getService<IUserService>(IUserService::class.java)
                                ?.clearSession(this)
                    }
                    .build()
        }
    }
}
