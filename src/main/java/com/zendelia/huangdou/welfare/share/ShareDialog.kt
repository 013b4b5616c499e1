/*
 * Bottom share sheet with a WeChat option, a friends option and a cancel option. Callers register
 * lambdas through the two setters before the sheet is used, and initEvents binds the three buttons
 * so that each tap runs the matching lambda, if one is set, and closes the sheet.
 */
package com.zendelia.huangdou.welfare.share

import android.widget.TextView
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util2.onClick

/**
 * 分享弹框
 */
class ShareDialog : BottomDialog() {


    private var weChatListener: (() -> Unit)? = null

    private var friendsListener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.welfare_share_dialog
    }

    override fun initEvents() {
        super.initEvents()

        // Here the callback runs before dismiss, but the friends button below dismisses first; an
        // unset callback leaves only the dismiss.
        requireView().findViewById<TextView>(R.id.tvShareWeChat).onClick {
            weChatListener?.invoke()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvShareFriends).onClick {
            dismiss()
            friendsListener?.invoke()
        }

        requireView().findViewById<TextView>(R.id.tvCancel).onClick {
            dismiss()
        }

    }

    /**
     * 设置微信监听
     */
    fun setWeChatListener(listener: (() -> Unit)) {
        this.weChatListener = listener
    }

    /**
     * 设置朋友圈监听
     */
    fun setFriendsListener(listener: (() -> Unit)) {
        this.friendsListener = listener
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
