/*
 * Shares a welfare banner to WeChat as a web page, either to Moments or to a single friend
 * depending on friendCircle. It copies the banner's image, title and text into a ShareEntity and
 * adds channel, user and fixed source/location parameters to the link. It records a click event
 * tagged with the share target, then starts the share. Only a successful share posts the
 * task-refresh and coin-refresh events.
 */
package com.zendelia.huangdou.welfare.share

import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ShareHolder
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.tool.ChannelUtil
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.welfare.entity.BannerEntity
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.ShareCallback
import com.zendelia.lib.social.entity.ShareEntity

object WelfareShare {
    fun share(friendCircle: Boolean, bean: BannerEntity) {
        val entity = ShareEntity()
        entity.imgUrl = bean.imgUrl
        entity.title = bean.title
        entity.content = bean.content

        // The parameters are joined with "&", so the link is only a valid query when targetUrl
        // already contains a "?".
        entity.url =
            "${bean.targetUrl}&channelCode=${ChannelUtil.getChannel()}&userId=${UserPrefs.getUserUuid()}&source=18&locationId=14"
        Logger.debug("targetUrl==" + bean.targetUrl)
        entity.isFriendCircle = friendCircle
        // This label is attached to the click event, so reports can tell Moments shares ("朋友圈")
        // from friend shares ("好友").
        val shareHole = if (friendCircle) {
            "朋友圈"
        } else {
            "好友"
        }
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WELFARE_COPY_SHARE,
                ButtonBehavior.CLICK
            ).apply { setParam(ShareHolder(shareHole)) }
        )

        // onError is empty, so a failed or cancelled share refreshes neither the task state nor
        // the coin balance.
        SocialUtil.share.weChat.shareWebPage(entity, object : ShareCallback {
            override fun onSuccess() {
                WelfareEvents.INSTANCE.updateTaskEvent.post(Unit)
                BusEvents.updateUserCoinsEvent().post(Unit)
            }
            override fun onError() {}
        })

    }
}
