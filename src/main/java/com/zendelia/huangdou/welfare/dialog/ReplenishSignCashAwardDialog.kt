/*
 * Shows a centered ad dialog after a make-up sign-in succeeds, with the coin award and prize text
 * from an AwardEntity. setData must run before the view is built, because initView reads itemInfo.
 * Tapping getText asks WelfarePresenter to record the sign-in. Its callback then downloads an .apk
 * link or routes the url through the native-ad service, and closes the dialog.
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

/**
 * 补签成功弹窗
 */
class ReplenishSignCashAwardDialog:BaseAdDialog() {

    /**
     * Set only by setData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var itemInfo: AwardEntity

    private var position = 0

    private var url = ""

    private var toastText = ""




    override fun initEvents() {
        super.initEvents()

        requireView().findViewById<ImageView>(R.id.getText).onClick(){
            WelfarePresenter.instance.loadUserSign(
                getSafeActivity(),
                System.currentTimeMillis().toString(),
                itemInfo.taskId,
                position,
                itemInfo.isRetroactive == 1
            ) {
                // Checks the url after setData has added the base prefix, so relative .apk paths
                // also download.
                if (url.endsWith(".apk")){
                    if (!TextUtils.isEmpty(toastText)) ToastUtil.show(toastText)
                    WelfarePresenter.instance.downloadApk(getSafeActivity(),url)
                }else{
                    // If the service or its link is null, nothing navigates, but the dialog is
                    // still dismissed.
                    RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(url,itemInfo.extraText)?.navigate(getSafeActivity())
                }
                dismissSafely()
            }
        }
    }

    fun setData(itemInfo: AwardEntity, position: Int, url: String, toastText: String) {
        this.itemInfo = itemInfo
        this.position = position
        // Relative paths get the static base, so "x/a.apk" becomes staticBaseUrl + "x/a.apk"; http
        // and https urls stay as they are.
        this.url =
            if (url.startsWith("http")) url else BannerApi.UrlConfig.staticBaseUrl + url
        this.toastText = toastText
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // For award 10 the text "补签成功 +10金币" has length 10, so the last argument is 5.
        SpannableStringUtil.setColorSpan(requireView().findViewById<TextView>(R.id.replenishText),"补签成功 +${itemInfo.award}金币",2,ResourcesUtil.getColor(R.color.common_red_F33827),5,"补签成功 +${itemInfo.award}金币".length-5)
        requireView().findViewById<TextView>(R.id.titleText).setText("恭喜你获得${itemInfo.extraText}")

        val lp = closeView.layoutParams
        // Margins change only when the close view sits in a ConstraintLayout.
        if (lp is ConstraintLayout.LayoutParams){
            lp.topMargin = 0
            lp.rightMargin = 0
        }

    }

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation
    override fun getGravity(): Int = Gravity.CENTER
    /**
     * With no countdown, neither Back nor an outside touch closes the dialog; only the claim
     * callback dismisses it.
     */
    override fun getCountdown(): Int = 0
    override fun shouldCancel(): Boolean = false
    override fun isCanceledOnTouchOutside(): Boolean = false


    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getLayoutId(): Int = R.layout.welfare_dialog_replenish_sign_cash_layout
    override val backgroundDrawable: ColorDrawable get() = ColorDrawable(Color.TRANSPARENT)
    override fun getAdSense(): AdSense =  AdSense.APP_DIALOG_AD

}
