/*
 * Centred dialog that fetches a code from the welfare API, shows it, and lets the user copy it and
 * then jump to WeChat. initData shows placeholder text, and initPresenter starts loadCode. A
 * successful load stores and shows the code and enables the copy button, while an error shows
 * failure text and disables that button. Tapping copy puts the shown text on the clipboard, shows
 * a toast, reports a click event, launches WeChat and closes the dialog.
 */
package com.zendelia.huangdou.welfare.share

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.StringDataCallback
import com.zendelia.huangdou.common.tool.ClipboardUtils
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.GetRequest

/**
 * 分享到公众号Dialog
 */
class SharePublicDialog : BottomDialog() {

    /**
     * Set only on a successful load; the copy handler reads the TextView text, not this field.
     */
    private var code: String? = null


    /**
     * 加载密码
     */
    private fun loadCode() {

        val request = WelfareApi.wechatCreate()

        request.setLifecycleOwner(this@SharePublicDialog)

        (request as GetRequest).execute(object : StringDataCallback() {
            override fun onStringData(data: String) {
                // Enabling copy only here and disabling it in onError means only a loaded code can
                // reach the copy handler.
                code = data

                requireView().findViewById<TextView>(R.id.tvCode).text = data

                requireView().findViewById<Button>(R.id.btnCopy).isEnabled = true

            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)

                // The failure message replaces the code text, and copy is turned off so this
                // message is not copied.
                requireView().findViewById<TextView>(R.id.tvCode).text =
                    getString(R.string.welfare_get_fail)

                requireView().findViewById<Button>(R.id.btnCopy).isEnabled = false
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.welfare_share_public_dialog
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Placeholder that stays until the callback in loadCode overwrites it.
        requireView().findViewById<TextView>(R.id.tvCode).text =
            ResourcesUtil.getString2(R.string.welfare_password_get)
    }

    override fun initEvents() {
        super.initEvents()

        requireView().findViewById<Button>(R.id.btnCopy).onClick {
            // Copies the shown text with surrounding whitespace trimmed, e.g. " abc " becomes
            // "abc".
            ClipboardUtils.copy(requireView().findViewById<TextView>(R.id.tvCode).text.trim().toString())
            ToastUtils.showShort(getString(R.string.welfare_password_get_success))
            // Logs the copy tap as a click on the welfare copy button.
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_COPY,
                        ButtonBehavior.CLICK
                    )
                )

            // 打开微信
            openWeChat()

            // Dismiss comes after openWeChat, so the launch or the not-installed toast happens
            // first.
            dismiss()
        }

        requireView().findViewById<FrameLayout>(R.id.flClose).onClick {
            dismiss()
        }
    }

    /**
     * 打开微信
     */
    private fun openWeChat() {
        // Starts WeChat's launcher activity by explicit component; if it is missing, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.welfare_is_not_install_wechat))
        }

    }

    override fun initPresenter() {
        super.initPresenter()

        // The code fetch begins when the presenter is set up.
        loadCode()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Centred on screen, wrapping its content width, with the centre dialog animation.
     */
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }
}
