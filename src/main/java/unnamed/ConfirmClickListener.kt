/*
 * Reports true to the holder's optional callback, then dismisses the dialog through it.
 */
package unnamed

import android.view.View

/**
 * 以 true 回调结果并关闭弹窗
 */
class ConfirmClickListener(private val holder: DialogResultHolder) : ((View) -> Unit) {
    override fun invoke(view: View) {
        holder.callback?.invoke(true)
        holder.dismissSafely()
    }
}
