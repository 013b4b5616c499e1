/*
 * Collects a real name and ID card number to bind a WeChat account for withdrawal, sending them
 * together with the openId and userName extras from the launching intent. Tapping the bind button
 * runs validateAndBind, which checks the user type, the protocol checkbox and both fields in
 * order, and calls submitBind only when all pass. initData styles the button and builds the
 * protocol line, whose two highlighted phrases open agreement pages. A successful bind sets
 * ApplyWithdrawActivity's refresh flag to false, posts a bus event and closes this screen.
 */
package com.zendelia.huangdou.wallet.withdraw

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.tool.Validator
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.route.WalletRouter
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

/**
 * 微信绑定真实的姓名
 */
@Route(path = "/wallet/bindWechat")
class BindWechatActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_wechat_layout
    }

    override fun initListener() {
        super.initListener()
        // Validation runs first and the click event is reported afterwards, so the event is logged
        // on every tap, including taps stopped by a check or by the login dialog.
        findViewById<TextView>(R.id.bindText).setOnClickListener {
            validateAndBind()
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_CONFIRM_BIND,
                    ButtonBehavior.CLICK
                )
            )
        }
    }

    /**
     * Handed to the base activity so visits to this screen are tracked under the bind-WeChat
     * withdraw info page.
     */
    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.BIND_WECHAT_WITHDRAW_INFO)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Gives the bind button a blue background with a 22dp corner radius, converted to pixels
        // for this context.
        DrawableUtils.setRadiusBackground(
            findViewById<TextView>(R.id.bindText),
            ResourcesUtil.getColor(R.color.common_blue_00),
            com.yanyusong.y_divideritemdecoration.Dp2Px.convert(this, 22f)
        )
        initProtocolText()
    }

    private fun initProtocolText() {
        val blueColor = ResourcesUtil.getColor(R.color.common_blue_00)

        // 1. 协议文本
        val rawText =
            (getString(R.string.wallet_bind_wx_protocol))
        val str1 = getString(R.string.wallet_share_protocol)
        val str2 = getString(R.string.wallet_user_auth_protocol)
        // 2. 查找需要着色并可点击的文本的索引
        val protocolStartIndex = rawText.indexOf(str1) - 1
        val privacyStartIndex = rawText.indexOf(str2) - 1
        // 3. 创建 SpannableString 构造器
        val builder = SpannableStringUtil.Builder()
        builder.append(rawText)

        // 4. 添加第一个可点击项
        builder.setColor(
            2,
            blueColor,
            protocolStartIndex,
            str1.length + 2
        )
        // Tapping the first phrase opens its agreement page in the web container, with the phrase
        // itself as the title.
        builder.setClickSpan(
            protocolStartIndex,
            str1.length + 2
        ) {
            // 处理协议点击事件
            WalletRouter.webContainerRoute(
                "http://static.app.example/protocol/cooperation_agreement.html",
                str1
            )
                .navigate(this)
        }

        // 5. 添加第二个可点击项
        builder.setColor(
            2,
            blueColor,
            privacyStartIndex,
            str2.length + 2
        )
        // The second phrase opens the user authorization agreement the same way, titled with str2.
        builder.setClickSpan(
            privacyStartIndex,
            str2.length + 2
        ) {
            // 处理用户授权协议点击事件
            WalletRouter.webContainerRoute(
                "http://static.app.example/protocol/user_authorization_agreement_wechat.html",
                str2
            )
                .navigate(this)

        }

        // 6. 将 SpannableString 设置到 TextView
        builder.applyTo(findViewById(R.id.protocolText))

        // 7. 设置 MovementMethod 和 HighlightColor 以启用点击
        findViewById<TextView>(R.id.protocolText).highlightColor = Color.TRANSPARENT // 去除点击高亮背景
        // The click spans only react to taps once LinkMovementMethod is set; the transparent
        // highlight above keeps a coloured box from showing while a span is pressed.
        findViewById<TextView>(R.id.protocolText).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * 提交绑定信息
     */
    private fun submitBind(realName: String, cardNo: String) {
        // Loading is shown before the request and hidden in both callbacks; missing openId or
        // userName extras are sent as empty strings.
        showLoading()
        val openId = intent?.getStringExtra("openId") ?: ""
        val nickname = intent?.getStringExtra("userName") ?: ""
        val request = WithdrawApi.bindWeChatCard(realName, cardNo, openId, nickname)
        request.setLifecycleOwner(this)
        request.execute(object : MessageCallback() {
            override fun onSuccessMessage(message: String) {
                hideLoading()
                // On success the refresh flag is set, listeners of bindWithdrawActSuccessEvent are
                // notified, and the screen finishes after the toast.
                ApplyWithdrawActivity.setRefreshFlag(false)
                BusEvents.bindWithdrawActSuccessEvent().post(Unit)
                showToast(getString(R.string.wallet_bind_success))
                finish()
            }

            override fun showError(code: Int, message: String) {
                // The base error handling runs first, then loading is hidden and the server
                // message is shown.
                super.showError(code, message)
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * Each failed check shows its own message and returns, so submitBind is reached only when the
     * user type is not 1, the box is ticked, and both fields are filled with a card number
     * Validator accepts.
     */
    private fun validateAndBind() {
        // 用户类型为 1 时先提示登录
        if (UserPrefs.getUserType() == 1) {
            // For user type 1 the form is not checked; the dialog's confirm action clears the
            // session through IUserService, and does nothing if no such service is registered.
            val builder = ConfirmDialog.Builder(this)
            builder.setTitle(R.string.wallet_withdraw_need_login_tips)
            builder.setNegativeText(R.string.common_cancel)
            builder.setPositiveText(R.string.wallet_login_now)
            builder.setConfirmAction {
                val service =
                    RouteInitializer.getService(IUserService::class.java)
                if (service != null) {
                    service.clearSession(this)
                }
            }
            builder.build()
            return
        }
        val selectCheck = findViewById<AppCompatCheckBox>(R.id.protocolCheck)
        if (!selectCheck.isChecked) {
            showToast("请先勾选协议")
            return
        }
        val nameEdit = findViewById<EditText>(R.id.nameEdit)
        val name: String = nameEdit.text.toString()
        // Only emptiness is checked here, so a name made of spaces passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCustom("请先输入真实姓名")
            return
        }
        val idCardNo = findViewById<EditText>(R.id.cardNoEdit)
        val cardNo: String = idCardNo.text.toString()
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showCustom("请先输入身份证号码")
            return
        }
        if (!Validator.isValidIdCard(cardNo)) {
            ToastUtil.showCustom("请输入正确的身份证号码")
            return
        }
        submitBind(name, cardNo)
    }
}
