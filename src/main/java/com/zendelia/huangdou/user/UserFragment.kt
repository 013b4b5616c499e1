package com.zendelia.huangdou.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.ReadTimeInfo
import com.zendelia.huangdou.common.entity.WalletAsset
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.listener.OnFragmentScrollListener
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.ChannelUtil
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.EnvConfig
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.BaseViewFragment2
import com.zendelia.huangdou.user.login.LoginPresenter
import com.zendelia.huangdou.user.navigation.UserNavigator
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.user_fragment.*
import me.leolin.shortcutbadger.ShortcutBadger
import java.util.Calendar

@Route(path = "/user/user")
class UserFragment :
    BaseViewFragment2(),
    OnFragmentScrollListener {

    override fun getPageSwitcher(): PageVisit? {
        return PageVisit(PageForm.USER_CENTER)
    }

    fun removeExtraAdViews() {
        // Keeps only the last child of layoutAd and removes every view before it. For example, 4
        // children becomes removeViews(0, 3), leaving one. With one child or none, nothing is
        // removed.
        if (layoutAd.childCount > 1) {
            layoutAd.removeViews(0, layoutAd.childCount - 1)
        }
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        super.onPageCreated(savedInstanceState)

        // The top bar is exactly the height of the status bar. The content below is pushed down by
        // the status bar height plus a 44dp title area. The cast requires contentLay's parent to
        // be a FrameLayout.
        topLayout.layoutParams.height = ApkUtils.getStatusBarHeight(activity)
        contentLay.layoutParams.apply {
            (this as FrameLayout.LayoutParams).topMargin = ApkUtils.getStatusBarHeight(activity) + DimensionUtils.dpToPx(44)
        }

        RouteInitializer.getService(INativeadService::class.java)?.showNativeAd(
            requireContext(),
            NativeAdSense.UCENTER_RIGHT_TOP_ICON,
            object : NativeAdCallback() {

                override fun success(adView: View) {
                    tvTopFloatAd.addView(adView)
                }
            },
        )

        // For the grid and banner slots, the container is shown only after an ad view is added and
        // is hidden on error. The two icon slots have no error handler, so their containers keep
        // their layout visibility.
        RouteInitializer.getService(INativeadService::class.java)?.showNativeAd(
            requireContext(),
            NativeAdSense.UCENTER_TOP_2X4_GRID,
            object : NativeAdCallback() {
                override fun error(errorMsg: String?) {
                    super.error(errorMsg)
                    gone(layoutTopAd)
                }

                override fun success(adView: View) {
                    layoutTopAd.addView(adView)
                    visible(layoutTopAd)
                }
            },
        )

        RouteInitializer.getService(INativeadService::class.java)?.showNativeAd(
            requireContext(),
            NativeAdSense.UCENTER_BANNER,
            object : NativeAdCallback() {
                override fun error(errorMsg: String?) {
                    super.error(errorMsg)
                    gone(layoutBannerAd)
                }

                override fun success(adView: View) {
                    layoutBannerAd.addView(adView)
                    visible(layoutBannerAd)
                }
            },
        )

        RouteInitializer.getService(INativeadService::class.java)?.showNativeAd(
            requireContext(),
            NativeAdSense.UCENTER_BOTTOM_2X4_GRID,
            object : NativeAdCallback() {
                override fun error(errorMsg: String?) {
                    super.error(errorMsg)
                    gone(layoutBottomAd)
                }
                override fun success(adView: View) {
                    layoutBottomAd.addView(adView)
                    visible(layoutBottomAd)
                }
            },
        )

        RouteInitializer.getService(INativeadService::class.java)?.showNativeAd(
            requireContext(),
            NativeAdSense.UCENTER_FLOAT_ICON,
            object : NativeAdCallback() {

                override fun success(adView: View) {
                    adBottomFloatLay.addView(adView)
                }
            },
        )
    }

    override fun getLayoutId() = R.layout.user_fragment

    /**
     * Runs on every resume, so profile, wallet, reading time and unread state refresh each time
     * the page comes back.
     */
    override fun onResume3() {
        super.onResume3()
        updateUserInfo()
        loadWalletInfo()
        loadReadDuration()
        checkUnReadMessage()
        // The welfare service is asked to show its dialog on every resume, using the child
        // fragment manager.
        RouteInitializer.getService(IWelfareService::class.java)?.showDialog(childFragmentManager)
    }

    private fun updateUserInfo() {
        // A userType of 2 counts as logged in and hides the login button; any other value shows
        // it. Both branches set the nickname and avatar the same way. The default avatar depends
        // only on firstSetDefaultAvatar being 1.
        if (UserPrefs.userType != 2) {
            visible(tvGoLogin)
            tvNickname.text = UserPrefs.nickname
            ivHead.loadRoundCorners(
                UserPrefs.headUrl,
                DimensionUtils.dpToPx(52),
                if (CommonSettings.getFirstSetDefaultAvatar() == 1) {
                    R.drawable.user_default_head_boy
                } else {
                    R.drawable.user_default_head_gril
                },
            )
        } else {
            gone(tvGoLogin)
            tvNickname.text = UserPrefs.nickname
            ivHead.loadRoundCorners(
                UserPrefs.headUrl,
                DimensionUtils.dpToPx(52),
                if (CommonSettings.getFirstSetDefaultAvatar() == 1) {
                    R.drawable.user_default_head_boy
                } else {
                    R.drawable.user_default_head_gril
                },
            )
        }
        // Likes values other than 1 or 2 leave the current label text unchanged. The same mapping
        // is repeated in the changeLikesEvent observer.
        when (UserPrefs.likes) {
            1 -> {
                tvLikeText.text = getString(R.string.user_city_male)
            }
            2 -> {
                tvLikeText.text = getString(R.string.user_city_female)
            }
        }
        // UUID and channel labels are shown only in non-release builds.
        if (EnvConfig.isRelease()) {
            gone(tvUuid)
            gone(tvAppStore)
        } else {
            visible(tvUuid)
            visible(tvAppStore)
            tvUuid.text = "用户UUID(测试):${UserPrefs.userUuid}"
            tvAppStore.text = "appStore(测试):${ChannelUtil.getChannel()}"
        }
    }

    private fun loadWalletInfo() {
        RouteInitializer.getService(IWalletService::class.java)?.getWalletPage()?.setLifecycleOwner(this)?.execute(
            object : ObjectCallback<WalletAsset>(WalletAsset::class.java) {
                override fun onSuccess(walletMoney: WalletAsset) {
                    tvCoinCount.text = walletMoney.coin.toString()
                    tvCashCount.text = NumberFormatUtils.formatTwoDecimals(walletMoney.cash)
                }
            },
        )
    }

    private fun loadReadDuration() {
        RouteInitializer.getService(IWelfareService::class.java)?.getHelpPageUrl()?.setLifecycleOwner(this)?.execute(
            object : ObjectCallback<ReadTimeInfo>(
                ReadTimeInfo::class.java,
            ) {
                override fun onSuccess(t: ReadTimeInfo) {
                    // Shows readTime divided by 60. For example, 120 is displayed as "2".
                    tvReadDurationCount.text = (t.readTime / 60).toString()
                }
            },
        )
    }

    override fun initListener() {
        super.initListener()

        // Both observers are bound to this fragment's lifecycle. A coin update re-requests the
        // wallet rather than using the event's value.
        BusEvents.updateUserCoinsEvent().observe(
            this,
            {
                loadWalletInfo()
            },
        )
        BusEvents.changeLikesEvent().observe(
            this,
            {
                when (UserPrefs.likes) {
                    1 -> {
                        tvLikeText.text = getString(R.string.user_city_male)
                    }
                    2 -> {
                        tvLikeText.text = getString(R.string.user_city_female)
                    }
                }
            },
        )

        tvSetting.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_UCENTER_CLICK_SETTING, ButtonBehavior.CLICK))
            UserNavigator.getSettingRoute().navigate(this)
        }
        tvGoLogin.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_USER_TOP_GO_LOGIN, ButtonBehavior.CLICK))
            LoginPresenter.startOneKeyLogin(hostActivity)
        }
        tvHeadLay.onClick {
            // Taps on the header do nothing for a user whose type is 2.
            if (UserPrefs.userType != 2) {
                LoginPresenter.startOneKeyLogin(hostActivity)
            }
        }
        coinsLayout.onClick {
            // Registers the wallet opening as the action to run after a successful login. This
            // click does not start a login itself.
            LoginPresenter.setLoginSuccessAction {
                RouteInitializer.getService(IWalletService::class.java)?.toWallet(requireContext())
            }
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_UCENTER_COINS, ButtonBehavior.CLICK))
        }
        cashLayout.onClick {
            LoginPresenter.setLoginSuccessAction {
                RouteInitializer.getService(IWalletService::class.java)?.toWallet(requireContext())
            }
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_UCENTER_CASH, ButtonBehavior.CLICK))
        }
        readDurationLayout.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_UCENTER_TODAY_READ_TIME, ButtonBehavior.CLICK))
            showMessage(getString(R.string.user_read_for_get_coins_tips))
        }
        tvWelfare.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_UCENTER_TO_WELFARE, ButtonBehavior.CLICK))
            // Opening welfare is done by posting an event rather than navigating from here.
            BusEvents.goWelfareEvent().post(Unit)
        }

        ivMessage.onClick {
            RouteInitializer.getService(IMessageService::class.java)?.getMessageListPage()?.navigate(this)
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_UCENTER_MESSAGE_BOX, ButtonBehavior.CLICK))
        }
        tvFeedBack.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_UCENTER_CLICK_FEEDBACK, ButtonBehavior.CLICK))
            UserNavigator.getFeedbackRoute().navigate(this)
        }
        tvReadRecords.onClick {
            RouteInitializer.getService(IBookShelfService::class.java)?.getBookShelfPage()?.navigate(this)
        }
        tvLikesSetting.onClick {
            UserNavigator.getLikesSettingRoute().navigate(this)
        }
        tvReadInfo.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_USER_GO_ACTIVE100, ButtonBehavior.CLICK))
            UserNavigator.getActiveInfoRoute().navigate(this)
        }
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                // Fade the title bar in over the first 20px of scrolling
                var alpha = scrollY / 20f
                // Alpha grows with scroll distance and is capped at 1. For example, scrollY 10
                // gives 0.5, and scrollY 20 or more gives 1.
                if (alpha > 1) {
                    alpha = 1f
                }
                topLayout.alpha = alpha
                tvTitle.alpha = alpha
                // Fires only when the scroll view is back at the very top, i.e. scrollY is 0.
                if (scrollY == 0 && canScrollUp()) {
                    BusEvents.showTaskProgressViewEvent().post(Unit)
                }
            }
        })
    }

    override fun canScrollUp(): Boolean {
        return scrollView.canScrollVertically(0)
    }

    override fun onResume2() {
        super.onResume2()
        updateWelfareVisibility()
    }

    private fun updateWelfareVisibility() {
        // Only the exact string "0" hides the welfare entry, the activity entry and layout; any
        // other value shows them. This is checked on every page resume.
        if (CommonSettings.getAppVerify() == "0") {
            gone(tvWelfare)
            gone(tvReadInfo)
            gone(layout)
        } else {
            visible(tvWelfare)
            visible(tvReadInfo)
            visible(layout)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var unreadChecked = false

    private fun checkUnReadMessage() {
        // This flag stops a second unread-count request from starting while one is still pending.
        // Several resumes before the reply arrive send only one request. The flag is cleared only
        // inside the callback.
        if (!unreadChecked) {
            unreadChecked = true
            RouteInitializer.getService(IMessageService::class.java)?.checkMessageState(
                requireContext(),
                UserPrefs.userUuid,
                0,
                DateUtils.addToNow(Calendar.DAY_OF_MONTH, -7),
                result = {
                    if (it > 0) {
                        visible(ivMessageTips)
                    } else {
                        gone(ivMessageTips)
                        // Runs only when the unread count is zero or less, in the branch that also
                        // hides the message dot.
                        ShortcutBadger.removeCount(requireContext())
                    }
                    unreadChecked = false
                },
            )
        }
    }
}
