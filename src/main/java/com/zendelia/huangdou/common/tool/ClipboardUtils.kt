/*
 * Reads and writes plain text on the system clipboard. Reading looks only at the first item of the
 * primary clip and never returns null. Writing replaces the primary clip and uses the application
 * context from Utils instead of a caller's context.
 */
package com.zendelia.huangdou.common.tool

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.Utils

object ClipboardUtils {
    /**
     * Yields "" when there is no primary clip, when the clip has no items, or when its first item
     * has no text, such as a URI-only item.
     */
    fun getClipboardText(context: Context): String {
        val cm: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 判断剪贴板上是否有数据
        if (cm.hasPrimaryClip()) {
            // 检测剪切板是否有数据
            if (cm.primaryClip!!.itemCount > 0) {
                val item: ClipData.Item = cm.primaryClip!!.getItemAt(0)
                // 获取到剪切板的字符串数据
                val charSequence: CharSequence? = item.text
                if (!TextUtils.isEmpty(charSequence)) {
                    val clipText: String? = charSequence.toString()
                    if (!TextUtils.isEmpty(clipText)) {
                        return clipText!!
                    }
                }
            }
        }
        return ""
    }

    /**
     * Puts the text on the clipboard as plain text.
     */
    fun copy(text: String) {
        val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
