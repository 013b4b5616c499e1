/*
 * Shows the reward of a make-up sign-in in a centered ad dialog that a back press or an outside
 * tap won't close. setAwardInfo must run before the view is built, because initView and the click
 * handler both read the lateinit itemInfo. Tapping the claim image sends the sign-in through
 * WelfarePresenter. Its callback then either downloads an APK or opens the link in-app, and
 * dismisses the dialog.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.entity.AwardEntity
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class ReplenishSignMobileFeeAwardDialog: BaseAdDialog() {

    /**
     * Sign-in slot index, sent unchanged to WelfarePresenter.loadUserSign.
     */
    private var position = 0
    private lateinit var itemInfo: AwardEntity
    /**
     * Always stored as an absolute address by setAwardInfo; a value ending in ".apk" switches the
     * click path to a download.
     */
    private var url = ""
    /**
     * Shown only before an APK download, and only when non-empty.
     */
    private var toastText = ""

    /**
     * Zero countdown, so no timer gates this dialog.
     */
    override fun getCountdown(): Int {
        return 0
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val backgroundDrawable: ColorDrawable get() {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }
    
    override fun getLayoutId(): Int {
        return R.layout.welfare_dialog_replenish_sign_phone_fee_layout
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<ImageView>(R.id.getText).onClick{
            // The current time in milliseconds is passed as a string, and isRetroactive == 1
            // becomes the boolean flag. Every step below runs only inside the callback, so the
            // dialog stays open until loadUserSign invokes it.
            WelfarePresenter.loadUserSign(getSafeActivity(), System.currentTimeMillis().toString(), itemInfo.taskId,position, itemInfo.isRetroactive == 1) {
                if(url.endsWith(".apk")) {
                    if (!TextUtils.isEmpty(toastText)) {
                        ToastUtil.show(toastText)
                    }
                    WelfarePresenter.downloadApk(getSafeActivity(), url)
                }else {
                    // If no INativeadService is registered, nothing opens, but the dialog still
                    // dismisses.
                    RouteInitializer.getService(INativeadService::class.java)?.let {
                        it.toInnerLink(url, itemInfo.extraText).navigate(getSafeActivity())
                    }
                }
                dismissSafely()
            }
        }

    }

    fun setAwardInfo(itemInfo: AwardEntity, position: Int,url: String, toastText: String) {
        this.itemInfo = itemInfo
        this.position = position
        // Any url not starting with "http" is taken as relative to the static host, for example
        // "pkg/a.apk" becomes staticBaseUrl + "pkg/a.apk". "https" urls also match the prefix and
        // stay unchanged.
        if(!url.startsWith("http")) {
            this.url = BannerApi.UrlConfig.staticBaseUrl + url
        }else{
            this.url = url
        }

        this.toastText = toastText
    }

    override fun getAdSense(): AdSense {
        return AdSense.APP_DIALOG_AD
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val builder = StringBuilder()
        builder.append("补签成功 +").append(itemInfo.award)
        builder.append("金币")

        val spannableBuilder = builder.toString()

        // The last two numbers are 5 and length minus 5. With award 10 the text "补签成功 +10金币" has
        // 10 characters, so both come to 5.
        SpannableStringUtil.setColorSpan(requireView().findViewById(R.id.replenishText),spannableBuilder, 2, ResourcesUtil.getColor(R.color.common_red_F33827), 5, spannableBuilder.length - 5)

        requireView().findViewById<TextView>(R.id.titleText).apply {
            text = StringBuilder().append("恭喜你获得").append(itemInfo.extraText).toString()
        }

        (closeView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Zeroing both margins pins the close button to its constraint corner.
            this.topMargin = 0
            this.rightMargin = 0
        }

    }
}
