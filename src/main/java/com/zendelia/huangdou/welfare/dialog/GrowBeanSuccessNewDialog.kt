/*
 * Shows a centered success dialog with an OK button and a close icon, with its width left to the
 * base dialog. When its view is set up, the OK button gets the same red gradient as the guide
 * dialog, a visit event is reported and a per-user flag is saved. Both buttons report their own
 * click event and then dismiss. Neither button posts any bus event.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.onClick

class GrowBeanSuccessNewDialog : BottomDialog() {
    override fun getLayoutId(): Int = R.layout.welfare_grow_bean_success_new_dialog_layout

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 设置渐变
        DrawableUtils.setGradientBackground(
            requireView().findViewById<TextView>(R.id.okText),
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#FF5E34"),
                Color.parseColor("#FF302A")
            ),
            23.dpToPx()
        )
        // The visit event is reported each time the view is set up, so it counts views rather than
        // users.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_SUCCESS_DIALOG_VIEW, ButtonBehavior.VISIT)
        )
        // The key ends with the user's uuid, so each user has a separate flag; uuid "abc" gives
        // "shown_grow_bean_success_dialog_abc". The flag is set as soon as the view is set up, so
        // it is true even if the user closes without tapping OK.
        CommonSettings.setBooleanValue("shown_grow_bean_success_dialog_${UserPrefs.userUuid}", true)
    }

    override fun initEvents() {
        super.initEvents()
        // OK and close behave the same apart from the event code they report.
        requireView().findViewById<TextView>(R.id.okText).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_SUCCESS_DIALOG_KNOW_CLICK, ButtonBehavior.CLICK)
            )
            dismissSafely()
        }
        requireView().findViewById<ImageView>(R.id.closeIcon).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_SUCCESS_DIALOG_CLOSE_CLICK, ButtonBehavior.CLICK)
            )
            dismissSafely()
        }
    }

}
