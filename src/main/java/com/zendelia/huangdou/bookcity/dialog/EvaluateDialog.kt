/*
 * A BottomDialog subclass, shown in the centre of the screen, lets the user rate a book in whole
 * stars and add optional text, then submits both. The rating listener stores the star count in the
 * shared rating field and shows a matching label. The submit handler reads that field, reports a
 * click event, sends the doubled rating to the evaluate API, and on success posts that value on
 * the event bus and closes. initView reports a visit event and styles the submit button.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner

import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ButtonParamValue
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.onClick

class EvaluateDialog(
    val bookId: Long = 0,
    val bookName: String? = null,
    val sourceType: Int = -1,
) : BottomDialog() {
    /**
     * Whole-star count from the bar; 0 means nothing is rated yet, and the submit handler refuses
     * to send while it stays at 0.
     */
    private var rating = 0
    /**
     * Labels are indexed by rating minus one, so these five entries cover ratings 1 to 5.
     */
    private val comments = arrayOf("非常不满意", "比较差", "内容一般", "还不错", "超精彩")

    override fun initEvents() {
        super.initEvents()
        val closeView = requireView().findViewById<ImageView>(R.id.close)
        closeView.onClick {
            dismissSafely()
        }

        val ratingBar: ScaleRatingBar = requireView().findViewById<ScaleRatingBar>(R.id.ratingBar)
        ratingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar, ratingCount: Float, fromUser: Boolean) {
                // toInt truncates a fractional value, so 3.5 becomes 3 and the label at index 2 is
                // shown.
                rating = ratingCount.toInt()
                val descView = requireView().findViewById<TextView>(R.id.desc)
                // a zero rating shows the first label
                descView.text = comments.get(if (rating > 0) rating - 1 else rating)
            }
        })
        val submitView = requireView().findViewById<TextView>(R.id.tvSubmit)
        submitView.onClick {
            // A zero or negative rating stops here with a toast, so no event is reported and no
            // request is sent.
            if (rating <= 0) {
                showToast("请先评分后提交")
                return@onClick
            }
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_SUBMIT_BOOK_EVALUATE,
                    ButtonBehavior.CLICK
                )
                    .apply {
                        addParam(ButtonParamValue(bookId, sourceType, rating))
                    }
            )
            showLoading()
            val feedbackView = requireView().findViewById<AppCompatEditText>(R.id.etSuggest)
            val content = feedbackView.text.toString().trim()
            // The star count is doubled before sending, so 4 stars goes out as 8. The next line
            // casts the host context to LifecycleOwner, which throws if that context is not one.
            BookChapterApi.evaluate(bookId, bookName, rating * 2, content)
                .apply { setLifecycleOwner(context as LifecycleOwner) }
                .execute(object : MessageCallback() {
                    override fun onSuccessMessage(message: String) {
                        // Listeners receive the same doubled value that was sent to the API.
                        BusEvents.submitEvaluateEvent().post(rating * 2)
                        showToast("提交成功")
                        dismissSafely()
                    }

                    // On error the dialog stays open with the text kept, so the user can resubmit.
                    override fun showError(code: Int, msg: String) {
                        super.showError(code, msg)
                        showToast(msg)
                    }

                    override fun onStart() {
                        super.onStart()
                        hideLoading()
                    }
                })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_BOOK_APPRAISE_DIALOG,
                ButtonBehavior.VISIT
            )
        )
        // Gives the submit button a 45dp corner radius on a yellow background.
        val submitView = requireView().findViewById<TextView>(R.id.tvSubmit)
        submitView.setRadiusBackground(
            ResourcesUtil.getColor(R.color.common_yellow_22),
            45.dpToPx()
        )
    }


    override fun getLayoutId() = R.layout.bookcity_evaluate_dialog


    override fun getWindowAnimations() = R.style.CenterDialogAnimation

    /**
     * Replaces the base dialog's gravity so the window is centred, matching the centre animation
     * above.
     */
    override fun getGravity() = Gravity.CENTER

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
