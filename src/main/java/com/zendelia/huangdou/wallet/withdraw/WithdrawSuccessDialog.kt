/*
 * A non-cancelable, centred dialog shown after a withdrawal that counts down to a deadline given
 * by remainTime. initView reports a visit event and starts a java.util.Timer that ticks once a
 * second. Each tick subtracts ElapsedTimer's elapsed millis, formats the rest with
 * DateUtils.formatDuration, and posts two fields to the UI, while a short thread animates the
 * hundredths field. Both buttons and onDestroyView cancel the timer and its task.
 */
package com.zendelia.huangdou.wallet.withdraw

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.ElapsedTimer
import com.zendelia.lib.route.RouteInitializer
import java.util.Timer
import java.util.TimerTask

/**
 * remainTime is compared in the same unit as ElapsedTimer's elapsedMillis. With the default 0, the
 * first tick shows all zeros and stops.
 */
class WithdrawSuccessDialog(
    val remainTime: Long = 0
) : BottomDialog() {
    /**
     * Created in startCountdown and cancelled on every way out: read button, close icon and
     * onDestroyView.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    override fun getLayoutId(): Int {
        return R.layout.wallet_withdraw_success_dialog
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<Button>(R.id.btnStartRead).onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_READ_FOR_MAKE_MONEY, ButtonBehavior.CLICK))
            // Cancelled before navigating so no later tick posts text into a view being torn down.
            timer?.cancel()
            timerTask?.cancel()
            BusEvents.goBookCityEvent().post(Unit)
            // If no IAppService is found, navigate is skipped, but the bus event is still posted
            // and the dialog still dismissed.
            RouteInitializer.getService(IAppService::class.java)?.let { service->
                service.getHomeTab()
            }?.navigate(this)
            dismissSafely()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).onClick {
            timer?.cancel()
            timerTask?.cancel()
            dismissSafely()
        }
    }

    /**
     * Together with isCanceledOnTouchOutside, this leaves the two buttons as the only ways to
     * close the dialog.
     */
    override fun shouldCancel(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Stops ticks before the view goes away; already queued posts still guard with view?.
     */
    override fun onDestroyView() {
        timer?.cancel()
        timerTask?.cancel()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedState: Bundle?) {
        super.initView(savedState)
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_SUCCESS_DIALOG, ButtonBehavior.VISIT))
        startCountdown()
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // Cancels any earlier schedule so a repeated call does not leave two timers writing the
        // same fields.
        if (timer != null) {
            timer!!.cancel()
        }
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // For example, 90000 minus 30000 elapsed leaves 60000.
                val remainTime: Long = this@WithdrawSuccessDialog.remainTime.minus(ElapsedTimer.getInstance().elapsedMillis)
                if (remainTime <= 0) {
                    // TimerTask runs on the timer's thread, so UI writes are posted to the main
                    // thread through a view.
                    view?.findViewById<Button>(R.id.btnStartRead)?.post {
                        view?.findViewById<TextView>(R.id.tvMinutes)?.text = "00"
                        view?.findViewById<TextView>(R.id.tvMills)?.text = "00"
                        view?.findViewById<TextView>(R.id.tvMillisecond)?.text = "00"
                    }
                    timer?.cancel()
                    timerTask?.cancel()
                } else {
                    //开启新的毫秒值线程
                    Thread {
                        // 100 steps of 10 ms span about one tick period, so the field runs 99 down
                        // to 00 each second, zero-padded (7 becomes "07").
                        for (i in 99 downTo 0) {
                            Thread.sleep(10)
                            view?.findViewById<Button>(R.id.btnStartRead)?.post {
                                view?.findViewById<TextView>(R.id.tvMillisecond)?.text = if (i < 10) {
                                    "0$i"
                                } else {
                                    "$i"
                                }
                            }
                        }
                    }.start()
                    val countdownTime: String = DateUtils.formatDuration(remainTime)
                    // Indexing split[1] requires formatDuration to return at least two
                    // colon-separated parts.
                    val split = countdownTime.split(":")
                    view?.findViewById<Button>(R.id.btnStartRead)?.post {
                        view?.findViewById<TextView>(R.id.tvMinutes)?.text = split[0]
                        view?.findViewById<TextView>(R.id.tvMills)?.text = split[1]
                    }
                }
            }
        }
        // Delay 0 runs the first tick at once, then every 1000 ms.
        timer?.schedule(timerTask, 0, 1000)
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

}
