/*
 * Lets the user pick a male or female reading preference, then saves it to the server and locally
 * before opening the home tab. The two image views set gender and swap their selected and
 * unselected drawables. The save button reports a click event and sends
 * getPreferenceByType(gender); only on success does it store the choice, post a likes-changed bus
 * event and navigate home. gender is the state shared with the save handler, and loading is shown
 * before the request and dismissed in both callbacks.
 */
package com.zendelia.huangdou.launch

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.adcore.model.ChannelParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.launch.api.ApiRequests
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.RouteInitializer

@Route(path = "/launch/likeSetting")
class LikesSettingActivity : MyBaseActivity() {

    /**
     * 1 means male and 2 female; it starts at 1, so saving without tapping either image sends the
     * male choice.
     */
    var gender: Int = 1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initListener() {
        super.initListener()
        val layoutNanView = findViewById<ImageView>(R.id.layoutNanpin)
        // Each tap rewrites both images, so exactly one shows its chosen drawable.
        layoutNanView.onClick {
            gender = 1
            findViewById<ImageView>(R.id.layoutNanpin).setImageResource(R.drawable.like_setting_man_chose)
            findViewById<ImageView>(R.id.layoutNvpin).setImageResource(R.drawable.like_setting_women)
        }
        val layoutNvView = findViewById<ImageView>(R.id.layoutNvpin)
        layoutNvView.onClick {
            gender = 2
            findViewById<ImageView>(R.id.layoutNanpin).setImageResource(R.drawable.like_setting_man)
            findViewById<ImageView>(R.id.layoutNvpin).setImageResource(R.drawable.like_setting_women_chose)
        }

        val btnSave = findViewById<Button>(R.id.btnSave)

        btnSave.onClick {
            // Stored as 1 for male and 0 for female, which is a different encoding from gender
            // itself.
            CommonSettings.setFirstSetDefaultAvatar(if (gender == 1) 1 else 0)

            showLoading()

            EventReporter.getInstance().addEvents(ButtonClickEvent(
                ButtonCodeForm.BUTTON_OPEN_READ, ButtonBehavior.CLICK).apply {
                    addParam(ChannelParam(if (gender == 1) "男频" else "女频"))
                })

            val request = ApiRequests.getPreferenceByType(gender)
            request.setLifecycleOwner(this@LikesSettingActivity)
            (request as MultipartRequest).execute(object : MessageCallback() {
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    // On error nothing is saved locally, and the user stays on this screen to
                    // retry.
                    dismissLoading()
                    showMessage(message)
                }

                override fun onSuccessMessage(message: String) {
                    // Local prefs are updated only after the server accepts the preference.
                    UserPrefs.likes = gender
                    CommonSettings.setHasSetLikes(true)
                    BusEvents.changeLikesEvent().post(Unit)
                    dismissLoading()
                    toMainActivity()
                }
            })
        }
    }

    private fun toMainActivity() {
        //跳转到首页
        val service = RouteInitializer.getService(IAppService::class.java)
        // If the service or home tab is null, nothing happens and this activity stays open,
        // because finish is only reached through the navigate callback.
        service?.getHomeTab()?.navigate(this@LikesSettingActivity) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.launch_likes_setting_activity
    }

    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.LIKE_SETTING)

}
