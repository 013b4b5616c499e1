/*
 * Lets the user bind an invite code. Each time the screen resumes, it tries to copy a code from
 * the clipboard into the input field. The field's watcher enables submit only for non-blank text
 * and clears any error. Submit sends the trimmed code and finishes on a true result; otherwise it
 * shows an error in tvError.
 */
package com.zendelia.huangdou.welfare.invite

import android.os.Bundle
import android.text.Editable
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CoinGrowResult
import com.zendelia.huangdou.common.tool.ClipboardUtils
import com.zendelia.huangdou.common.listener.TextWatcherAdapter
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import kotlinx.android.synthetic.main.welfare_input_invite_code_activity.*

@Route(path = "/welfare/bindInviteCode")
class InputInviteCodeActivity : MyBaseActivity() {

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

    }

    private fun prefillInviteCodeFromClipboard() {

        // The clipboard read is posted to the decor view, so it runs on a later main-thread pass
        // rather than inside onResume itself.
        window.decorView.post {
            val clipboardText = ClipboardUtils.getClipboardText(this)
            if (clipboardText?.contains(ResourcesUtil.getString2(com.zendelia.huangdou.welfare.R.string.welfare_download_app)) == true &&
                clipboardText.contains("填我邀请码")
            ) {
//                复制一段话，【】以及！返回，找到这两个标点符号在字符串中的位置，然后进行截取
                val start = clipboardText.indexOf("填我邀请码【") + 6
                // If the opening marker is missing, indexOf gives -1 and start becomes 5, which
                // the check below rejects. For example, "x填我邀请码【AB12】！" gives start 7 and end 11,
                // so the code is "AB12".
                val end = clipboardText.indexOf("】！")
                // 两个标记都存在且顺序正确时才截取
                if (start >= 6 && end >= start) {
                    val inviteCode = clipboardText.substring(start, end)
                    // Setting the text fires the watcher, which enables submit and clears tvError.
                    // Since this runs on every resume, a matching clipboard overwrites whatever
                    // the user typed.
                    etInviteCode.setText(inviteCode)
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        prefillInviteCodeFromClipboard()
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_input_invite_code_activity
    }

    override fun initListeners() {
        super.initListeners()
        btnSubmit.onClick {
            val code = etInviteCode.text.toString().trim()
            showLoading("")
            val request = WelfareApi.inviteCode(code)
            // Ties the request to this activity's lifecycle.
            request.setLifecycleOwner(this)
            (request as MultipartRequest)
                .execute(object : ObjectCallback<CoinGrowResult>(CoinGrowResult::class.java) {
                    override fun showError(code: Int, message: String) {
                        super.showError(code, message)
                        tvError.text = message
                        hideLoading()
                    }

                    override fun onSuccess(data: CoinGrowResult) {
                        // A false result means the call succeeded but the code was rejected, so a
                        // fixed error string is shown instead of a server message.
                        if (data.result) {
                            finish()
                        } else {
                            hideLoading()
                            tvError.text = getString(R.string.welfare_invite_code_error)
                        }
                    }
                })
        }
        etInviteCode.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val code = etInviteCode.text.toString().trim()
                // Because the text is trimmed, whitespace-only input keeps the button disabled.
                btnSubmit.isEnabled = code.isNotEmpty()
                tvError.text = ""
            }
        })
    }
}
