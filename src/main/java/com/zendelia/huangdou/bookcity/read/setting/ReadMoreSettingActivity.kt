/*
 * Shows reader settings for the lock-screen timeout and the read-reward reminder, restoring both
 * from CommonSettings on setup and writing them back when the user changes them. initView fills
 * lockScreenDescs in enum order, so a picker position doubles as an enum ordinal. initListener
 * either opens the picker or toggles the reminder. The picker's callback updates the label, stores
 * the chosen lockScreenTime under the same key initView reads, and reports a click event carrying
 * that entry's parameter name.
 */
package com.zendelia.huangdou.bookcity.read.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.LockTimeParam
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.bookcity_activity_reader_more_setting_layout.*

/**
 * 阅读器更多设置
 */
@Route(path = "/bookCity/moreSetting")
class ReadMoreSettingActivity : MyBaseActivity() {

    // Labels are kept in enum declaration order, so index i here matches ordinal i; the picker
    // callback relies on this when it calls fromOrdinal.
    private val lockScreenDescs = arrayListOf<String>()

    override fun getLayoutId(): Int = R.layout.bookcity_activity_reader_more_setting_layout

    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.READ_MORE_SETTING)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing key falls back to -1 (always on), so the label shows 常亮 until a choice is
        // saved; a stored value that matches no entry leaves the label text as laid out.
        val lockScreenTime = CommonSettings.getIntValueOrDefault("reader_setting_lock_screen_time",
            LockScreenTimeEnum.LOCK_SCREEN_ALWAYS_ON.lockScreenTime)
        LockScreenTimeEnum.values().forEach {
            lockScreenDescs.add(it.desc)
            if (lockScreenTime == it.lockScreenTime) {
                lockScreenTimeText.text = it.desc
            }
        }
        DrawableUtils.setStateDrawableBackground(readAwardRemindCheck, android.R.attr.state_selected, intArrayOf(R.drawable.user_push_close, R.drawable.user_push_open))
        readAwardRemindCheck.isSelected = CommonSettings.isReaderAwardRemind()
    }

    override fun initListener() {
        super.initListener()
        lockScreenTimeText.onClick {
            showLockScreenTimePicker()
            // The click event is reported only after the picker has been built and shown.
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_MORE_SETTING_LOCK_SCREEN, ButtonBehavior.CLICK))
        }
        readAwardRemindCheck.onClick {
            // Flips the view state first and then persists it, so the stored setting and the toast
            // both follow the new state.
            it.isSelected = !it.isSelected
            CommonSettings.setReaderAwardRemind(it.isSelected)
            if (it.isSelected) {
                ToastUtil.showCustom("阅读奖励提醒已开启")
            } else {
                ToastUtil.showCustom("阅读奖励提醒已关闭")
            }
        }
    }

    private fun showLockScreenTimePicker() {
        // Starts on the option shown in the text view, or the first one if none matches
        val selectIndex = lockScreenDescs.indexOf(lockScreenTimeText.text)
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            lockScreenTimeText.text = lockScreenDescs[options1]
            // options1 is the picked row, and rows follow enum order, so it maps straight back to
            // an entry: for example, row 1 gives LOCK_SCREEN_ALWAYS_ON and stores -1.
            LockScreenTimeEnum.fromOrdinal(options1)?.let {
                CommonSettings.setIntValue("reader_setting_lock_screen_time", it.lockScreenTime)
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_READ_MORE_SETTING_LOCK_SCREEN_TIME, ButtonBehavior.CLICK).apply {
                        // Tags the event with the entry's paramsName rather than its display
                        // label.
                        addParam(LockTimeParam(it.paramsName))
                })
            }
        })
            .旞莍癡(14)
            .祴嚚橺谋肬鬧舘(ResourcesUtil.getColor(R.color.common_gray_33))
            .葋申湋骶映鍮秄憁鎓羭(ResourcesUtil.getColor(R.color.common_gray_99))
            .鞈鵚主瀭孩濣痠閕讠陲檓敐(15)
            .垡玖(3.5f)
            .刻槒唱镧詴(false)
            .灞酞輀攼嵞漁綬迹(2)
            .镐藻(-1)
            .build<String>()
        pvOptions.纩慐(lockScreenDescs, null, null)
        pvOptions.韐爮幀悖罤噩钼遑杯盇(if (selectIndex < 0) 0 else selectIndex)
        pvOptions.彻薯铏螙憣欖愡鼭()
    }
}
