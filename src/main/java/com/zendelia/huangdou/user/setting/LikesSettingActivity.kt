/*
 * Lets the user choose one of two preference options and save it to the server. onResume loads the
 * stored value from UserPrefs and passes it to updateGenderImages, which keeps the gender field in
 * step with the two highlighted images. Tapping either option goes through the same method. Saving
 * uploads gender and, only on success, stores it locally, posts a change event and closes; on
 * error the screen stays open and shows a toast.
 */
package com.zendelia.huangdou.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.user_likes_setting_activity.*

@Route(path = "/user/likesSetting")
class LikesSettingActivity : MyBaseActivity() {

    // 1 selects the male option, 2 the female option
    private var gender = 1

    override fun getLayoutId(): Int {
        return R.layout.user_likes_setting_activity
    }

    override fun initListeners() {
        super.initListeners()
        layoutNanpin.onClick { updateGenderImages(1) }
        layoutNvpin.onClick { updateGenderImages(2) }
        btnSave.onClick {
            showLoading()
            AccountApi.uploadPreference(gender).setLifecycleOwner(this).execute(object : MessageCallback() {
                override fun onSuccessMessage(message: String) {
                    // Written only after the server accepts the upload, so a failed upload leaves
                    // the stored preference unchanged.
                    UserPrefs.likes = gender
                    BusEvents.changeLikesEvent().post(Unit)
                    hideLoading()
                    finish()
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    hideLoading()
                    showToast(message)
                }
            })
        }
    }

    fun getGender() = gender

    // Runs each time the screen returns to the foreground, so an unsaved tap is reset to the
    // stored value.
    override fun onResume() {
        super.onResume()
        var gender: Int
        with(UserPrefs) {
            // Falls back to 1 when the stored preference is neither 1 nor 2
            if (likes != 1 && likes != 2) {
                gender = 1
            } else {
                gender = likes
            }
            updateGenderImages(gender)
        }
    }

    // Any value other than 1 selects option 2, e.g. 0 would give 2.
    private fun updateGenderImages(gender: Int) {
        if (gender == 1) {
            this.gender = 1
            layoutNanpin.setImageResource(R.drawable.like_setting_man_chose)
            layoutNvpin.setImageResource(R.drawable.like_setting_women)
        } else {
            this.gender = 2
            layoutNanpin.setImageResource(R.drawable.like_setting_man)
            layoutNvpin.setImageResource(R.drawable.like_setting_women_chose)
        }
    }
}
