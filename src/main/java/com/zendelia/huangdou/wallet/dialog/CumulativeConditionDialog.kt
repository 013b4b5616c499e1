/*
 * Shows a bottom dialog about the cumulative-reading withdrawal condition, driven by the
 * ReadDrawInfo passed in. initView reports a visit event carrying the entity's description.
 * initEvents then sets the content text and styles the mDone button according to readDrawStatus.
 * Depending on that status, the button either opens the book city through a routed service or runs
 * the withdraw callback stored by show2. Tapping the root layout or the close icon dismisses the
 * dialog.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ContentHolder
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw2.ReadDrawInfo
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/*
累计阅读时长
*/
class CumulativeConditionDialog(val entity:ReadDrawInfo = ReadDrawInfo()) : BottomDialog() {
    override fun getLayoutId(): Int =  R.layout.cumulative_condition_dialog

    /**
     * Every lookup here goes through requireView(), so this must run only after the dialog's view
     * exists. Each branch sets the content text from readDrawDes.
     */
    override fun initEvents() {
        super.initEvents()
        // A tap anywhere on the root layout dismisses, just like the close icon, so the whole
        // sheet acts as a close target.
        requireView().findViewById<ConstraintLayout>(R.id.cumulativeMain).onClick(){
            dismissSafely()
        }
        requireView().findViewById<ImageView>(R.id.close).onClick(){
            dismissSafely()
        }

        // Statuses 0 and 2 take identical paths: a yellow "go read" button. Status 1 gets a
        // white-text gradient "withdraw now" button. For example, readDrawStatus = 1 yields the
        // withdraw button wired to withdrawAction.
        when(entity.readDrawStatus){
            0 -> {
                requireView().findViewById<TextView>(R.id.mDone).apply {
                    text = ResourcesUtil.getString2(R.string.wallet_cumulative_go_read)
                    setTextColor(ResourcesUtil.getColor(R.color.common_yellow_13))
                    setBackgroundResource(R.drawable.common_global_yellow_button)
                }.onClick{
                    // The click event carries readDrawDes as its parameter, so the report records
                    // which condition text the user saw.
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITH_DRAW_BOTTOM_CONDITION_DIALOG_GO_READ_CLICK, // 按钮行为名称
                            ButtonBehavior.CLICK // 按钮行为事件
                        ).apply {
                            setParam(ContentHolder(entity.readDrawDes))
                        }
                    )
                    // getService may return null. In that case no book city opens, but the event
                    // is still reported and the dialog still closes.
                    RouteInitializer.getService(IBookCityService::class.java)?.openBookCity(getSafeActivity())
                    dismissSafely()
                }
                requireView().findViewById<TextView>(R.id.content).apply {
                    text = entity.readDrawDes
                }
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.mDone).apply {
                    text = ResourcesUtil.getString2(R.string.wallet_cumulative_go_read)
                    setTextColor(ResourcesUtil.getColor(R.color.common_yellow_13))
                    setBackgroundResource(R.drawable.common_global_yellow_button)
                }.onClick{
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITH_DRAW_BOTTOM_CONDITION_DIALOG_GO_READ_CLICK, // 按钮行为名称
                            ButtonBehavior.CLICK // 按钮行为事件
                        ).apply {
                            setParam(ContentHolder(entity.readDrawDes))
                        }
                    )
                    RouteInitializer.getService(IBookCityService::class.java)?.openBookCity(getSafeActivity())
                    dismissSafely()
                }
                requireView().findViewById<TextView>(R.id.content).apply {
                    text = entity.readDrawDes
                }
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.mDone).apply {
                    text = ResourcesUtil.getString2(R.string.wallet_now_withdraw)
                    setTextColor(ResourcesUtil.getColor(R.color.common_white))
                    setBackgroundResource(R.drawable.wallet_dialog_graint_botton)
                }.onClick{
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITH_DRAW_BOTTOM_CONDITION_DIALOG_GO_WITH_DRAW_CLICK, // 按钮行为名称
                            ButtonBehavior.CLICK // 按钮行为事件
                        ).apply {
                            setParam(ContentHolder(entity.readDrawDes))
                        }
                    )
                    // withdrawAction is read only at tap time. If the dialog was shown some other
                    // way than show2, it is null and the tap only reports and dismisses.
                    withdrawAction?.invoke()
                    dismissSafely()
                }
                requireView().findViewById<TextView>(R.id.content).apply {
                    text = entity.readDrawDes
                }
            }
            else ->{
                // For any other status, only the text is set. mDone keeps its layout appearance
                // and gets no click listener here.
                requireView().findViewById<TextView>(R.id.content).apply {
                    text = entity.readDrawDes
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * This is filled only by show2 and consumed by the status 1 button.
     */
    private var withdrawAction: (() -> Unit)?=null
    /**
     * The action is assigned right after showDialog. Since it is only read inside a click
     * listener, it just needs to be set before the user taps.
     */
    fun show2(fragmentManager: FragmentManager,action: () -> Unit) {
        super.showDialog(fragmentManager)
        this@CumulativeConditionDialog.withdrawAction = action
    }

    /**
     * Touches outside the sheet close it, complementing the in-layout dismiss targets.
     */
    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun shouldCancel(): Boolean = true
    /**
     * The visit event is reported once per view creation, before initEvents wires any buttons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITH_DRAW_BOTTOM_CONDITION_DIALOG, // 按钮行为名称
                            ButtonBehavior.VISIT // 按钮行为事件
                        ).apply {
                setParam(ContentHolder(entity.readDrawDes))
            }
        )
    }
}
