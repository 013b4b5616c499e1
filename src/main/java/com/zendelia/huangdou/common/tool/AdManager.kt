/*
 * Builds the app's ad-slot setup at startup. init reads a screen width, derives several Csj
 * info-stream sizes from it and creates one inspire-video object per channel, which is shared
 * across many slots. It then fills five channel strategies (TtSdkChannel, YocSdkChannel,
 * GdtSdkChannel, BdSdkChannel and BianxianmaoChannel) with AdSense-to-object pairs through
 * putAchieve. All five are handed to the adholder AdManager in a single registerLoaders call. The
 * channels cover different slot sets, so whether a slot can be served by a given channel depends
 * on whether that channel's block registers it.
 */
package com.zendelia.huangdou.common.tool

import android.app.Application
import android.content.Context

import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adchannel.DisplayUtils2
import com.zendelia.huangdou.common.adchannel.bdsdk.BdSdkChannel
import com.zendelia.huangdou.common.adchannel.baidu.achieve.BdCommonInspireVedioAd
import com.zendelia.huangdou.common.adchannel.baidu.achieve.BdOpenScreenAd
import com.zendelia.huangdou.common.adchannel.baidu.achieve.BdReadBookBottomAd
import com.zendelia.huangdou.common.adchannel.bianxianmao.BianxianmaoChannel
import com.zendelia.huangdou.common.adchannel.bianxianmao.achieve.BxmCommonContractAd
import com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve.CsjCommonInspireVedioAd
import com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve.CsjFullVideoAd
import com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve.CsjInfoStreamAd
import com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve.CsjInfoStreamAd2
import com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve.CsjOpenScreenAd
import com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve.CsjReadBookBottomAd
import com.zendelia.huangdou.common.adchannel.gdtsdk.GdtSdkChannel
import com.zendelia.huangdou.common.adchannel.guangdiantong.achieve.GdtBookCityAd
import com.zendelia.huangdou.common.adchannel.guangdiantong.achieve.GdtBookShelfAd
import com.zendelia.huangdou.common.adchannel.guangdiantong.achieve.GdtCommonInspireVedioAd
import com.zendelia.huangdou.common.adchannel.guangdiantong.achieve.GdtFullVideoAd
import com.zendelia.huangdou.common.adchannel.guangdiantong.achieve.GdtOpenScreenAd
import com.zendelia.huangdou.common.adchannel.guangdiantong.achieve.GdtReadBottomAd
import com.zendelia.huangdou.common.adchannel.ttsdk.TtSdkChannel
import com.zendelia.huangdou.common.adchannel.yocsdk.YocSdkChannel
import com.zendelia.huangdou.common.adchannel.yoc.achieve.YocBookCityAd
import com.zendelia.huangdou.common.adchannel.yoc.achieve.YocInfoStreamAd
import com.zendelia.huangdou.common.adchannel.yoc.achieve.YocOpenScreenAd
import com.zendelia.huangdou.common.adchannel.yoc.achieve.YocReadBookBottomAd
import com.zendelia.huangdou.common.adchannel.yoc.achieve.YocReadBookChapterEndAd
import com.zendelia.huangdou.common.adchannel.yoc.achieve.YocReadBookContentInsideAd
import com.zendelia.huangdou.common.adchannel.yoc.achieve.YocReadHisAd
import com.zendelia.huangdou.common.adholder.AdManager as AdStrategyManager

/**
 * Declares no fields. Everything init builds lives in local variables of that call, so this object
 * keeps no state between calls.
 */
object AdManager {

    fun prepare(context: Context) {

    }

    /**
     * Builds every ad object and strategy and registers them in one pass. Each call constructs
     * fresh instances and calls registerLoaders again. What a second call does to earlier
     * registrations depends on registerLoaders. It takes the Application because the width lookup
     * and four of the five channel factories need it; YocSdkChannel.createStrategy is the one that
     * does not.
     */
    fun init(application: Application) {

        // 配置策略
        val widthDp = DisplayUtils2.getScreenWidthDp(application).toInt()

        // If the width lookup returns a fractional value, toInt() drops the fraction, so 392.7
        // becomes 392. Each Csj info-stream object gets a value derived from widthDp. With widthDp
        // = 360, this one gets 360, csjInfoStreamAd2 gets 280 and 50, csjInfoStreamAd3 gets 330,
        // csjInfoStreamAd4 gets 262 and csjInfoStreamAd5 gets 304. Nothing here clamps the result,
        // so a width below 98 would hand csjInfoStreamAd4 a negative value.
        val csjInfoStreamAd = CsjInfoStreamAd(widthDp)

        // 阅读页面
        val csjInfoStreamAd2 = CsjInfoStreamAd2(widthDp - 80, 50)

        // csjInfoStreamAd3 serves two slots in the Tt strategy: USER_CENTER and
        // READ_BOOK_CHAPTER_END_2.
        val csjInfoStreamAd3 = CsjInfoStreamAd(widthDp - 30)

        // 弹框信息流
        val csjInfoStreamAd4 = CsjInfoStreamAd(widthDp - 98)

        // csjInfoStreamAd5 is used by exactly one slot, APPLY_WITHDRAW_SCREEN_AD, which no other
        // strategy in this file registers.
        val csjInfoStreamAd5 = CsjInfoStreamAd(widthDp - 56)

        // The inspire-video objects are created before the strategies so that one instance can be
        // passed to many video slots. Any state such an object holds is therefore common to every
        // slot it is bound to. A slot added later gets that shared object unless a new one is
        // constructed for it.
        val inspireCsjVedioAd = CsjCommonInspireVedioAd()
        // This object is shared in the same way across the Gdt video slots. It is every Gdt slot's
        // object except OPEN_SCREEN, READ_BOOK_BOTTOM, the two _2 list slots and the two
        // full-screen slots.
        val inspireGdtVideoAd = GdtCommonInspireVedioAd()
        // This object is shared across the Bd video slots. Every Bd slot except OPEN_SCREEN and
        // READ_BOOK_BOTTOM is bound to it.
        val inspireBdVideoAd = BdCommonInspireVedioAd()

        // AdStrategyManager is the import alias for the adholder AdManager, which keeps it apart
        // from this object of the same name. apply runs the registration against whatever
        // getInstance() returns.
        AdStrategyManager.getInstance().apply {
            // All five strategies go to a single registerLoaders call in the order Tt, Yoc, Gdt,
            // Bd, Bianxianmao. Arguments are evaluated first, so each strategy is fully populated
            // by its apply block before the call runs. When several channels register the same
            // slot, any precedence between them is decided inside registerLoaders, not here.
            registerLoaders(
                TtSdkChannel.createStrategy(application)
                    .apply {
                        // 开屏广告
                        putAchieve(AdSense.OPEN_SCREEN, CsjOpenScreenAd())
                        // USER_CENTER gets the narrower csjInfoStreamAd3 (width minus 30).
                        // BOOK_DESCRIPTION, both READ_HIS_LIST slots, both BOOK_CITY_LIST slots
                        // and WITHDRAW_BOTTOM_AD share the full-width csjInfoStreamAd.
                        putAchieve(AdSense.USER_CENTER, csjInfoStreamAd3)
                        // 推荐书籍详情页
                        putAchieve(AdSense.BOOK_DESCRIPTION, csjInfoStreamAd)

                        // Both history-list slots receive the very same csjInfoStreamAd object.
                        // The Yoc strategy differs here: it builds a separate YocReadHisAd for
                        // each.
                        putAchieve(AdSense.READ_HIS_LIST, csjInfoStreamAd)
                        putAchieve(AdSense.READ_HIS_LIST2, csjInfoStreamAd)

                        putAchieve(AdSense.BOOK_CITY_LIST, csjInfoStreamAd)
                        // 阅读页面底部横幅广告位
                        putAchieve(AdSense.READ_BOOK_BOTTOM, CsjReadBookBottomAd())
                        //书籍推荐页面
                        putAchieve(AdSense.BOOK_CITY_LIST2, csjInfoStreamAd)

                        // Only the _2 reading slots are registered for Tt; the unsuffixed
                        // READ_BOOK_CONTENT_INSIDE and READ_BOOK_CHAPTER_END appear only in the
                        // Yoc strategy. This is the only use of csjInfoStreamAd2.
                        putAchieve(AdSense.READ_BOOK_CONTENT_INSIDE_2, csjInfoStreamAd2)
                        putAchieve(AdSense.READ_BOOK_CHAPTER_END_2, csjInfoStreamAd3)

                        // From here most video-style slots map to the single inspireCsjVedioAd, so
                        // a change to that object's behaviour reaches all of them at once.
                        putAchieve(AdSense.SIGN_IN_INSPIRE_VEDIO, inspireCsjVedioAd)
                        putAchieve(AdSense.PAD_CHAPTER_INSPIRE_VEDIO, inspireCsjVedioAd)
                        putAchieve(AdSense.DAILY_TASK_INSPIRE_VEDIO, inspireCsjVedioAd)
                        putAchieve(AdSense.FIRST_WITHDRAW_INSPIRE_VEDIO, inspireCsjVedioAd)
                        putAchieve(AdSense.TURNTABLE_INSPIRE_VIDEO, inspireCsjVedioAd)
                        putAchieve(AdSense.NO_READ_AD_INSPIRE_VIDEO, inspireCsjVedioAd)
                        putAchieve(AdSense.NEW_USER_REDPACKET_INSPIRE_VIDEO, inspireCsjVedioAd)
                        putAchieve(AdSense.READ_INSPIRE_VIDEO_AD, inspireCsjVedioAd)

                        putAchieve(AdSense.APP_SHARE_RED_PACKET_INSPIRE_VIDEO_AD, inspireCsjVedioAd)
                        putAchieve(
                            AdSense.WITHDRAW_AMOUNT_LUCKDRAW_INSPIRE_VIDEO_AD,
                            inspireCsjVedioAd
                        )
                        putAchieve(AdSense.FRAGMENT_LUCKDRAW_INSPIRE_VIDEO_AD, inspireCsjVedioAd)

                        // CHAPTER_END_BOOK_RECO is bound to the inspire-video object here, not to
                        // an info-stream object. The Gdt and Bd strategies do the same.
                        putAchieve(AdSense.CHAPTER_END_BOOK_RECO, inspireCsjVedioAd)

                        putAchieve(
                            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_VIDEO_AD,
                            inspireCsjVedioAd
                        )
                        // Full-screen slots each get their own CsjFullVideoAd. This instance and
                        // the one later given to MY_NEW_WALLET_TOP_FULL_AD_VIDEO are two separate
                        // objects, not shared.
                        putAchieve(
                            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_FULL_SCREEN_AD,
                            CsjFullVideoAd()
                        )
                        // csjInfoStreamAd4 (width minus 98) is shared by this group and the later
                        // dialog slots. Each slot bound to it in this block is bound to its own
                        // YocInfoStreamAd(270f / 259f) in the Yoc strategy, so the two lists must
                        // be kept in step when a dialog slot is added.
                        putAchieve(AdSense.APP_DIALOG_AD, csjInfoStreamAd4)
                        putAchieve(AdSense.GROW_BEAN_GET_VALUE_AD, csjInfoStreamAd4)
                        putAchieve(AdSense.NEW_USE_LEAD_FINISH_DAILY_TASK_DIALOG, csjInfoStreamAd4)
                        putAchieve(AdSense.FINISH_WRITE_CALENDER_DIALOG, csjInfoStreamAd4)
                        putAchieve(AdSense.WITHDRAW_AMOUNT_LUCKDRAW_DIALOG, csjInfoStreamAd4)

                        putAchieve(AdSense.EXIT_APP_TIPS_INSPIRE_VIDEO, inspireCsjVedioAd)

                        // APPLY_WITHDRAW_SCREEN_AD is registered only by this strategy, with
                        // csjInfoStreamAd5 (width minus 56).
                        putAchieve(AdSense.APPLY_WITHDRAW_SCREEN_AD, csjInfoStreamAd5)
                        // WITHDRAW_BOTTOM_AD uses the full-width object here and
                        // YocInfoStreamAd(365f / 126f) in Yoc. BOOK_DESCRIPTION follows the same
                        // pairing.
                        putAchieve(AdSense.WITHDRAW_BOTTOM_AD, csjInfoStreamAd)
                        putAchieve(AdSense.EXIT_APP_TIPS, csjInfoStreamAd4)
                        putAchieve(
                            AdSense.APPLY_WITHDRAW_SEE_INSPIRE_VIDEO_DIALOG,
                            csjInfoStreamAd4
                        )
                        putAchieve(AdSense.APPLY_WITHDRAW_SUCCESS_DIALOG, csjInfoStreamAd4)
                        putAchieve(AdSense.WITH_DRAW_SUCCESS_CASH_DIALOG_AD, csjInfoStreamAd4)
                        putAchieve(AdSense.APPLY_WITHDRAW_FAIL_DIALOG, csjInfoStreamAd4)
                        putAchieve(AdSense.WELFARE_GET_AWARD_DIALOG, csjInfoStreamAd4)

                        putAchieve(AdSense.AUTHOR_RED_PACKET_INSPIRE_VIDEO, inspireCsjVedioAd)
                        putAchieve(
                            AdSense.BOOK_BOOTOM_BANNER_RED_PACKET_INSPIRE_VIDEO,
                            inspireCsjVedioAd
                        )
                        putAchieve(
                            AdSense.BOOK_CHAPTER_START_RED_PACKET_INSPIRE_VIDEO,
                            inspireCsjVedioAd
                        )
                        putAchieve(
                            AdSense.BOOK_START_AUTHOR_RED_PACKET_INSPIRE_VIDEO,
                            inspireCsjVedioAd
                        )

                        // UNLOCK_CHAPTER_VIDEO_AD goes to the channel's shared video object in Tt,
                        // Gdt and Bd alike. Neither Yoc nor Bianxianmao registers it.
                        putAchieve(AdSense.UNLOCK_CHAPTER_VIDEO_AD, inspireCsjVedioAd)

                        putAchieve(AdSense.MY_NEW_WALLET_TOP_AD_VIDEO, inspireCsjVedioAd)
                        putAchieve(AdSense.GET_HOUR_REDPACKET_DIALOG_VIDEO_AD, inspireCsjVedioAd)
                        putAchieve(
                            AdSense.REPLENISH_SIGN_CASH_AWARD_DIALOG_VIDEO_AD,
                            inspireCsjVedioAd
                        )
                        putAchieve(
                            AdSense.REPLENISH_SIGN_MOBILE_FEE_AWARD_DIALOG_VIDEO_AD,
                            inspireCsjVedioAd
                        )
                        putAchieve(AdSense.SIGN_SUCCESS_DIALOG_VIDEO_AD, inspireCsjVedioAd)

                        putAchieve(AdSense.SEE_VIDEO_GET_COIN_VIDEO_AD, inspireCsjVedioAd)
                        putAchieve(AdSense.CASH_BOOK_ADD_PROGRESS_VIDEO_AD, inspireCsjVedioAd)
                        putAchieve(AdSense.GET_HOUR_REDPACKET_VIDEO_AD, inspireCsjVedioAd)


                        putAchieve(
                            AdSense.BOOK_CHAPTER_END_RED_PACKET_INSPIRE_VIDEO,
                            inspireCsjVedioAd
                        )
                        putAchieve(AdSense.TURNTABLE_DOUBLE_INSPIRE_VIDEO, inspireCsjVedioAd)

                        putAchieve(
                            AdSense.WITH_DRAW_SUCCESS_CASH_VIDEO_DIALOG_AD,
                            inspireCsjVedioAd
                        )

                        putAchieve(AdSense.WALLET_AD_VIDEO_GET_MORE_COIN, inspireCsjVedioAd)

                        putAchieve(AdSense.READ_TOO_FAST_VIDEO_AD, inspireCsjVedioAd)
                        putAchieve(AdSense.AUTO_FORBID_INSPIRE_AD, inspireCsjVedioAd)

                        putAchieve(AdSense.INTERCEPT_VIDEO_AD, inspireCsjVedioAd)

                        putAchieve(AdSense.GROW_BEAN_GET_VALUE_INSPIRE_VIDEO_AD, inspireCsjVedioAd)
                        putAchieve(AdSense.GROW_BEAN_WATCH_INSPIRE_VIDEO_AD, inspireCsjVedioAd)


                        putAchieve(AdSense.MY_NEW_WALLET_TOP_FULL_AD_VIDEO, CsjFullVideoAd())

                        putAchieve(AdSense.DRINK_INSPIRE_VIDEO_AD, inspireCsjVedioAd)



                        // These two info slots close the csjInfoStreamAd4 group. Their Yoc
                        // counterparts also use the 270f / 259f quotient.
                        putAchieve(AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_INFO_AD, csjInfoStreamAd4)
                        putAchieve(AdSense.WALLET_AD_VIDEO_GET_MORE_COIN_BOTTOM, csjInfoStreamAd4)

                    },
                YocSdkChannel.createStrategy()
                    .apply {
                        // YocSdkChannel.createStrategy takes no Application, unlike the other four
                        // factories. Every putAchieve in this block constructs a new object, so no
                        // two Yoc slots share an instance.
                        putAchieve(AdSense.OPEN_SCREEN, YocOpenScreenAd())
                        // 信息流广告的宽高比
                        putAchieve(
                            AdSense.USER_CENTER,
                            YocInfoStreamAd(
                                690f / 173f
                            )
                        )
                        // Each YocInfoStreamAd receives a single Float quotient. Here it is 365f /
                        // 126f ≈ 2.897; USER_CENTER gets 690f / 173f ≈ 3.988 and the dialog slots
                        // get 270f / 259f ≈ 1.042. The f suffixes make this Float division, which
                        // keeps the fraction; Int division would give 2, 3 and 1.
                        putAchieve(
                            AdSense.BOOK_DESCRIPTION,
                            YocInfoStreamAd(365f / 126f)
                        )
                        // READ_HIS_LIST and READ_HIS_LIST2 get two distinct YocReadHisAd objects.
                        // The two BOOK_CITY_LIST slots likewise get two distinct YocBookCityAd
                        // objects.
                        putAchieve(AdSense.READ_HIS_LIST, YocReadHisAd())
                        putAchieve(AdSense.READ_HIS_LIST2, YocReadHisAd())
                        putAchieve(AdSense.BOOK_CITY_LIST, YocBookCityAd())
                        putAchieve(AdSense.BOOK_CITY_LIST2, YocBookCityAd())
                        putAchieve(AdSense.READ_BOOK_BOTTOM, YocReadBookBottomAd())
                        // The plain and _2 variants of the chapter-end and content-inside slots
                        // use the same classes but separate instances. Yoc is the only strategy
                        // that fills the unsuffixed pair.
                        putAchieve(AdSense.READ_BOOK_CHAPTER_END, YocReadBookChapterEndAd())
                        putAchieve(AdSense.READ_BOOK_CONTENT_INSIDE, YocReadBookContentInsideAd())
                        putAchieve(AdSense.READ_BOOK_CHAPTER_END_2, YocReadBookChapterEndAd())
                        putAchieve(AdSense.READ_BOOK_CONTENT_INSIDE_2, YocReadBookContentInsideAd())

                        // From here each dialog slot gets its own YocInfoStreamAd(270f / 259f). A
                        // dialog slot added to the Tt csjInfoStreamAd4 group is covered by Yoc
                        // only if it also gets an entry here.
                        putAchieve(
                            AdSense.NEW_USE_LEAD_FINISH_DAILY_TASK_DIALOG,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.FINISH_WRITE_CALENDER_DIALOG,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.WITHDRAW_AMOUNT_LUCKDRAW_DIALOG,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.APP_DIALOG_AD,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.GROW_BEAN_GET_VALUE_AD,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.WITHDRAW_BOTTOM_AD,
                            YocInfoStreamAd(365f / 126f)
                        )
                        putAchieve(
                            AdSense.EXIT_APP_TIPS,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.APPLY_WITHDRAW_SEE_INSPIRE_VIDEO_DIALOG,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.APPLY_WITHDRAW_SUCCESS_DIALOG,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.WITH_DRAW_SUCCESS_CASH_DIALOG_AD,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.APPLY_WITHDRAW_FAIL_DIALOG,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.WELFARE_GET_AWARD_DIALOG, YocInfoStreamAd(270f / 259f)
                        )

                        putAchieve(
                            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_INFO_AD,
                            YocInfoStreamAd(270f / 259f)
                        )
                        putAchieve(
                            AdSense.WALLET_AD_VIDEO_GET_MORE_COIN_BOTTOM,
                            YocInfoStreamAd(270f / 259f)
                        )

                    },
                GdtSdkChannel.createStrategy(application)
                    .apply {
                        // 开屏广告
                        putAchieve(AdSense.OPEN_SCREEN, GdtOpenScreenAd())
                        // 阅读书籍底部
                        putAchieve(AdSense.READ_BOOK_BOTTOM, GdtReadBottomAd())
                        // Gdt fills only the _2 list slots: BOOK_CITY_LIST2 with GdtBookCityAd and
                        // READ_HIS_LIST2 with GdtBookShelfAd. BOOK_CITY_LIST and READ_HIS_LIST
                        // have no Gdt entry.
                        putAchieve(AdSense.BOOK_CITY_LIST2, GdtBookCityAd())
                        putAchieve(AdSense.READ_HIS_LIST2, GdtBookShelfAd())
                        // 签到激励视频
                        putAchieve(AdSense.SIGN_IN_INSPIRE_VEDIO, inspireGdtVideoAd)
                        putAchieve(AdSense.PAD_CHAPTER_INSPIRE_VEDIO, inspireGdtVideoAd)
                        putAchieve(AdSense.DAILY_TASK_INSPIRE_VEDIO, inspireGdtVideoAd)
                        putAchieve(AdSense.FIRST_WITHDRAW_INSPIRE_VEDIO, inspireGdtVideoAd)
                        putAchieve(AdSense.TURNTABLE_INSPIRE_VIDEO, inspireGdtVideoAd)
                        putAchieve(AdSense.NO_READ_AD_INSPIRE_VIDEO, inspireGdtVideoAd)
                        putAchieve(AdSense.NEW_USER_REDPACKET_INSPIRE_VIDEO, inspireGdtVideoAd)
                        putAchieve(AdSense.FRAGMENT_LUCKDRAW_INSPIRE_VIDEO_AD, inspireGdtVideoAd)
                        putAchieve(AdSense.READ_INSPIRE_VIDEO_AD, inspireGdtVideoAd)
                        putAchieve(AdSense.AUTO_FORBID_INSPIRE_AD, inspireGdtVideoAd)

                        putAchieve(
                            AdSense.APP_SHARE_RED_PACKET_INSPIRE_VIDEO_AD,
                            inspireGdtVideoAd
                        )
                        putAchieve(
                            AdSense.WITHDRAW_AMOUNT_LUCKDRAW_INSPIRE_VIDEO_AD,
                            inspireGdtVideoAd
                        )

                        putAchieve(
                            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_VIDEO_AD,
                            inspireGdtVideoAd
                        )
                        // As in the Tt block, the two full-screen slots get separate
                        // GdtFullVideoAd instances; the other one is
                        // MY_NEW_WALLET_TOP_FULL_AD_VIDEO further down.
                        putAchieve(
                            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_FULL_SCREEN_AD,
                            GdtFullVideoAd()
                        )
                        putAchieve(
                            AdSense.EXIT_APP_TIPS_INSPIRE_VIDEO,
                            inspireGdtVideoAd
                        )

                        putAchieve(
                            AdSense.CHAPTER_END_BOOK_RECO,
                            inspireGdtVideoAd
                        )

                        putAchieve(
                            AdSense.BOOK_START_AUTHOR_RED_PACKET_INSPIRE_VIDEO,
                            inspireGdtVideoAd
                        )
                        putAchieve(
                            AdSense.BOOK_BOOTOM_BANNER_RED_PACKET_INSPIRE_VIDEO,
                            inspireGdtVideoAd
                        )
                        putAchieve(
                            AdSense.BOOK_CHAPTER_START_RED_PACKET_INSPIRE_VIDEO,
                            inspireGdtVideoAd
                        )
                        putAchieve(AdSense.AUTHOR_RED_PACKET_INSPIRE_VIDEO, inspireGdtVideoAd)

                        putAchieve(AdSense.MY_NEW_WALLET_TOP_AD_VIDEO, inspireGdtVideoAd)
                        putAchieve(AdSense.GET_HOUR_REDPACKET_DIALOG_VIDEO_AD, inspireGdtVideoAd)
                        putAchieve(
                            AdSense.REPLENISH_SIGN_CASH_AWARD_DIALOG_VIDEO_AD,
                            inspireGdtVideoAd
                        )
                        // 解锁章节-start
                        putAchieve(AdSense.UNLOCK_CHAPTER_VIDEO_AD, inspireGdtVideoAd)
                        // 解锁章节-end
                        putAchieve(
                            AdSense.REPLENISH_SIGN_MOBILE_FEE_AWARD_DIALOG_VIDEO_AD,
                            inspireGdtVideoAd
                        )
                        putAchieve(AdSense.SIGN_SUCCESS_DIALOG_VIDEO_AD, inspireGdtVideoAd)

                        putAchieve(AdSense.SEE_VIDEO_GET_COIN_VIDEO_AD, inspireGdtVideoAd)
                        putAchieve(AdSense.CASH_BOOK_ADD_PROGRESS_VIDEO_AD, inspireGdtVideoAd)

                        putAchieve(AdSense.INTERCEPT_VIDEO_AD, inspireGdtVideoAd)
                        putAchieve(AdSense.GET_HOUR_REDPACKET_VIDEO_AD, inspireGdtVideoAd)
                        putAchieve(
                            AdSense.BOOK_CHAPTER_END_RED_PACKET_INSPIRE_VIDEO,
                            inspireGdtVideoAd
                        )
                        putAchieve(AdSense.TURNTABLE_DOUBLE_INSPIRE_VIDEO, inspireGdtVideoAd)

                        putAchieve(
                            AdSense.WITH_DRAW_SUCCESS_CASH_VIDEO_DIALOG_AD,
                            inspireGdtVideoAd
                        )


                        putAchieve(AdSense.WALLET_AD_VIDEO_GET_MORE_COIN, inspireGdtVideoAd)

                        putAchieve(AdSense.AUTO_FORBID_INSPIRE_AD, inspireGdtVideoAd)
                        putAchieve(AdSense.READ_TOO_FAST_VIDEO_AD, inspireGdtVideoAd)


                        putAchieve(AdSense.MY_NEW_WALLET_TOP_FULL_AD_VIDEO, GdtFullVideoAd())
                        putAchieve(AdSense.READ_TOO_FAST_VIDEO_AD, inspireGdtVideoAd)
                        putAchieve(
                            AdSense.GROW_BEAN_GET_VALUE_INSPIRE_VIDEO_AD,
                            inspireGdtVideoAd
                        )
                        putAchieve(AdSense.GROW_BEAN_WATCH_INSPIRE_VIDEO_AD, inspireGdtVideoAd)

                        putAchieve(AdSense.DRINK_INSPIRE_VIDEO_AD, inspireGdtVideoAd)

                    },
                BdSdkChannel.createStrategy(application)
                    .apply {
                        // Apart from OPEN_SCREEN and READ_BOOK_BOTTOM, every slot in this block
                        // maps to inspireBdVideoAd. Bd has no full-screen or info-stream entries.
                        putAchieve(AdSense.OPEN_SCREEN, BdOpenScreenAd())
                        // 书籍底部
                        putAchieve(AdSense.READ_BOOK_BOTTOM, BdReadBookBottomAd())

                        // 签到激励视频
                        putAchieve(AdSense.SIGN_IN_INSPIRE_VEDIO, inspireBdVideoAd)
                        putAchieve(AdSense.PAD_CHAPTER_INSPIRE_VEDIO, inspireBdVideoAd)
                        putAchieve(AdSense.DAILY_TASK_INSPIRE_VEDIO, inspireBdVideoAd)
                        putAchieve(AdSense.FIRST_WITHDRAW_INSPIRE_VEDIO, inspireBdVideoAd)
                        putAchieve(AdSense.TURNTABLE_INSPIRE_VIDEO, inspireBdVideoAd)
                        putAchieve(AdSense.NO_READ_AD_INSPIRE_VIDEO, inspireBdVideoAd)
                        putAchieve(AdSense.NEW_USER_REDPACKET_INSPIRE_VIDEO, inspireBdVideoAd)
                        putAchieve(AdSense.EXIT_APP_TIPS_INSPIRE_VIDEO, inspireBdVideoAd)

                        putAchieve(AdSense.FRAGMENT_LUCKDRAW_INSPIRE_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.READ_INSPIRE_VIDEO_AD, inspireBdVideoAd)

                        putAchieve(
                            AdSense.WITHDRAW_AMOUNT_LUCKDRAW_INSPIRE_VIDEO_AD,
                            inspireBdVideoAd
                        )

                        putAchieve(
                            AdSense.APP_SHARE_RED_PACKET_INSPIRE_VIDEO_AD,
                            inspireBdVideoAd
                        )

                        putAchieve(AdSense.AUTHOR_RED_PACKET_INSPIRE_VIDEO, inspireBdVideoAd)
                        putAchieve(
                            AdSense.BOOK_START_AUTHOR_RED_PACKET_INSPIRE_VIDEO,
                            inspireBdVideoAd
                        )
                        putAchieve(
                            AdSense.WALLET_TREASURE_BOX_OPEN_DIALOG_VIDEO_AD,
                            inspireBdVideoAd
                        )
                        putAchieve(
                            AdSense.BOOK_BOOTOM_BANNER_RED_PACKET_INSPIRE_VIDEO,
                            inspireBdVideoAd
                        )
                        putAchieve(AdSense.UNLOCK_CHAPTER_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(
                            AdSense.BOOK_CHAPTER_START_RED_PACKET_INSPIRE_VIDEO,
                            inspireBdVideoAd
                        )
                        putAchieve(
                            AdSense.CHAPTER_END_BOOK_RECO,
                            inspireBdVideoAd
                        )
                        putAchieve(
                            AdSense.MY_NEW_WALLET_TOP_AD_VIDEO,
                            inspireBdVideoAd
                        )
                        putAchieve(
                            AdSense.GET_HOUR_REDPACKET_DIALOG_VIDEO_AD,
                            inspireBdVideoAd
                        )
                        putAchieve(
                            AdSense.REPLENISH_SIGN_CASH_AWARD_DIALOG_VIDEO_AD,
                            inspireBdVideoAd
                        )
                        putAchieve(
                            AdSense.REPLENISH_SIGN_MOBILE_FEE_AWARD_DIALOG_VIDEO_AD,
                            inspireBdVideoAd
                        )
                        putAchieve(AdSense.SIGN_SUCCESS_DIALOG_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.INTERCEPT_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.SEE_VIDEO_GET_COIN_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.CASH_BOOK_ADD_PROGRESS_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.GET_HOUR_REDPACKET_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(
                            AdSense.BOOK_CHAPTER_END_RED_PACKET_INSPIRE_VIDEO,
                            inspireBdVideoAd
                        )
                        putAchieve(AdSense.TURNTABLE_DOUBLE_INSPIRE_VIDEO, inspireBdVideoAd)

                        putAchieve(
                            AdSense.WITH_DRAW_SUCCESS_CASH_VIDEO_DIALOG_AD,
                            inspireBdVideoAd
                        )

                        putAchieve(AdSense.WALLET_AD_VIDEO_GET_MORE_COIN, inspireBdVideoAd)
                        putAchieve(AdSense.READ_TOO_FAST_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.GROW_BEAN_GET_VALUE_INSPIRE_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.GROW_BEAN_WATCH_INSPIRE_VIDEO_AD, inspireBdVideoAd)
                        putAchieve(AdSense.DRINK_INSPIRE_VIDEO_AD, inspireBdVideoAd)
                    },
                BianxianmaoChannel.create(application)
                    .apply {
                        // BianxianmaoChannel is built with create rather than createStrategy.
                        // BOOK_SHELF_INTERACT_AD is its only slot and is registered by no other
                        // strategy here, so within this setup that slot depends on this channel
                        // alone.
                        putAchieve(
                            AdSense.BOOK_SHELF_INTERACT_AD,
                            BxmCommonContractAd()
                        )
                    }
            )
        }
    }

}
