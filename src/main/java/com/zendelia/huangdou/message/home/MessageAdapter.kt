/*
 * Binds each stored push message to one row of the message center list. convert picks a type label
 * and icon from popularizeType, and shows or hides the content text, cover image and unread dot
 * based on their fields. It loads the cover from a path relative to the static base URL and
 * formats the push time with or without the year.
 */
package com.zendelia.huangdou.message.home

import android.text.TextUtils
import android.widget.ImageView
import com.zendelia.huangdou.common.BannerApi.UrlConfig
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.message.R
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder
import com.zendelia.lib.net.retrofit.ElapsedTimer

/**
 * 消息中心适配器
 */
internal class MessageAdapter : MyBaseAdapter<PushExtrasEntity>(R.layout.message_message_center_adapter_item){

    override fun convert(helper: BaseViewHolder, item: PushExtrasEntity) {
        super.convert(helper, item)
        // Only 1 and 2 have their own label and icon; any other value, including an unexpected
        // one, is shown as a system message.
        when (item.popularizeType) {
            1 -> {
                helper.setText(R.id.tvTypeName, ResourcesUtil.getString2(R.string.message_activity_msg))
                helper.setImageResource(R.id.ivTypeIcon, R.drawable.message_activity_type)
            }
            2 -> {
                helper.setText(R.id.tvTypeName, ResourcesUtil.getString2(R.string.message_book_recommond))
                helper.setImageResource(R.id.ivTypeIcon, R.drawable.message_recommand_type)
            }
            else -> {
                helper.setText(R.id.tvTypeName, ResourcesUtil.getString2(R.string.message_sys_msg))
                helper.setImageResource(R.id.ivTypeIcon, R.drawable.message_system_type)
            }
        }
        helper.setGone(R.id.tvContent, !TextUtils.isEmpty(item.content))
        helper.setGone(R.id.ivCover, !TextUtils.isEmpty(item.imgUrl))
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvContent, item.content)
        // imgUrl is a path appended to UrlConfig.staticBaseUrl; the guard skips loading when it is
        // null or empty.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            helper.getView<ImageView>(R.id.ivCover).load(UrlConfig.staticBaseUrl + item.imgUrl)
        }
        // When isSameDay matches pushTime against ElapsedTimer's current millis, the MM月dd日 HH:mm
        // pattern without the year is used; otherwise the full yyyy年MM月dd日 HH:mm pattern is used.
        if (DateUtils.isSameDay(item.pushTime, ElapsedTimer.getInstance().elapsedMillis)) {
            helper.setText(R.id.tvCreateTime, DateUtils.formatDate(item.pushTime, "MM月dd日 HH:mm"))
        } else {
            helper.setText(R.id.tvCreateTime, DateUtils.formatDate(item.pushTime, "yyyy年MM月dd日 HH:mm"))
        }
        // The unread marker depends on read == 0, the same state the activity queries as unread.
        helper.setGone(R.id.ivUnRead, item.read == 0)
    }
}
