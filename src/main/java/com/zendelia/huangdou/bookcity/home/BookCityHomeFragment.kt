/*
 * Hosts the book city screen: a sliding tab bar over a view pager with three child pages, the male
 * list at index 0, the cash book list at index 1 and the female list at index 2. The shared gender
 * string picks the page. It is set from stored likes and from bus events observed in initListener.
 * On each resume it forwards the resume to the visible child, may request a red packet page, falls
 * back to a dialog ad, and asks the welfare service to show its dialog. Native ads fill a top icon
 * slot and a floating slot once the activity is created.
 */
package com.zendelia.huangdou.bookcity.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.ResultValue
import com.zendelia.huangdou.common.entity.nativead.DialogAdSense
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IRedPacketService
import com.zendelia.huangdou.common.provider.ISearchService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.BaseDialogFragment
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.common.view.base.BaseViewFragment2
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.bookcity_fragment.*

@Route(path = "/bookCity/bookCity")
class BookCityHomeFragment : BaseViewFragment2() {

    // Child pages in tab order. They are filled in initView, so until then onResume3 skips
    // forwarding because the list is empty.
    private val fragments = ArrayList<Fragment>()
    // Tab titles, one per child page, in the same order as fragments.
    private val titles = arrayOfNulls<String>(3)
    // Holds one of "男生", "现金书" or "女生", which map to pages 0, 1 and 2.
    private var gender = "男生"

    override fun getLayoutId(): Int = R.layout.bookcity_fragment

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // syncGenderTab then replaces this routed value with one derived from stored likes.
        gender = ActivityParams(this).getString("condition")
        syncGenderTab()
    }

    override fun onActivityCreated2(savedInstanceState: Bundle?) {
        super.onActivityCreated2(savedInstanceState)

        // Sizes the top spacer to the status bar height, so the content below starts under the
        // status bar.
        val topLayoutParams = topLayout.layoutParams
        topLayoutParams.height = ApkUtils.getStatusBarHeight(activity)
        topLayout.layoutParams = topLayoutParams

        // 生命周期关联
        lifecycle.addObserver(mLatestReadHisView)

        // 顶部广告
        RouteInitializer.getService(INativeadService::class.java)
            ?.showNativeAd(requireContext(), NativeAdSense.BOOKCITY_RIGHT_TOP_ICON, object : NativeAdCallback() {
                override fun success(adView: View) {
                    ivAdTopLay.addView(adView)
                }
            })

        RouteInitializer.getService(INativeadService::class.java)
            ?.showNativeAd(requireContext(), NativeAdSense.BOOKCITY_FLOAT_ICON, object : NativeAdCallback() {
                override fun success(adView: View) {
                    adBottomFloatLay.addView(adView)
                }
            })
    }

    override fun onResume3() {
        super.onResume3()

        // The forwarded call uses the pager's current index, so only the page on screen gets the
        // resume.
        if (fragments.size > 0) {
            (fragments[bookViewPager!!.currentItem] as BaseViewFragment2).onResume3()

            // The red packet request is made only when the verify setting equals "1". In every
            // other case, only the welfare dialog below runs.
            if (CommonSettings.getAppVerify() == "1") {
                // 加载赏金页面
                loadRedPacket()
            }
        }

        val welfareService =
            RouteInitializer.getService(IWelfareService::class.java)
        welfareService?.showDialog(childFragmentManager)
    }

    // Holds the last red packet dialog. loadRedPacket checks it so a dialog still on screen is not
    // requested again.
    var currentFragment: BaseViewFragment? = null

    // The outcome decides between the red packet dialog and a dialog ad. A server error, a false
    // result or user type 2 each lead to showDialogAd. Otherwise, a dialog is built from the
    // returned value.
    private fun loadRedPacket() {
        // While a previous red packet dialog is visible, resuming again does nothing here.
        if (currentFragment?.isVisible == true) {
            return
        }

        val redPacketService = RouteInitializer.getService(
            IRedPacketService::class.java
        ) ?: return

        val request = redPacketService.getRedPacketPage()
        // Binds the request to this fragment's lifecycle.
        request.setLifecycleOwner(this)
        (request as GetRequest?)?.execute(object : ObjectCallback<ResultValue>(
            ResultValue::class.java
        ) {
            override fun showError(
                code: Int,
                message: String
            ) {
                super.showError(code, message)

                showDialogAd()
            }

            override fun onSuccess(data: ResultValue) {
                // Every successful response sets the new user guide flag, including a false
                // result.
                CommonSettings.setHasShowNewUserGuide(true)

                if (!data.result) {
                    showDialogAd()
                } else {
                    // Asks listeners to refresh tasks and scroll the welfare view to the top
                    // before the dialog choice is made.
                    BusEvents.updateTaskEvent().post(Unit)

                    BusEvents.welfareScrollToTopEvent().post(Unit)

                    // User type 2 gets the dialog ad instead of the red packet dialog, even when
                    // the result is true.
                    if (UserPrefs.getUserType() == 2) {
                        showDialogAd()
                    } else {
                        currentFragment =
                            redPacketService.createRedPacketDialog(data.value)
                        (currentFragment as? BaseDialogFragment)?.let {
                            it.showDialog(
                                viewFragmentManager
                            )
                        }
                    }
                }
            }
        })
    }

    // The dialog ad at the INDEX sense appears only when the welfare service is absent or reports
    // itself disabled.
    private fun showDialogAd() {
        val provider =
            RouteInitializer.getService(IWelfareService::class.java)
        if (provider == null || !provider.isEnabled()) {
            // 福利显示，则不出插屏广告
            val nativeadProvider =
                RouteInitializer.getService(INativeadService::class.java)
            nativeadProvider?.showDialogAd(requireContext(), DialogAdSense.INDEX)
        }
    }

    override fun initListener() {
        super.initListener()

        // Opens the search page if a search service is registered, and always reports the search
        // button click.
        ivSearch.onClick {
            RouteInitializer.getService(ISearchService::class.java)
                ?.getSearchPage()
                ?.navigate(this)

            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_BOOKCITY_SEARCH,
                    ButtonBehavior.CLICK
                )
            )
        }

        // A user details load or a change of likes both re-select the page from the stored likes.
        BusEvents.userLoadDetailsSuccessEvent()
            .observe(this, Observer {
                syncGenderTab()
            })

        BusEvents.changeLikesEvent()
            .observe(this, Observer {
                syncGenderTab()
            })

        BusEvents.switchBookCityTypeEvent()
            .observe(this, Observer {
                // Maps the event value to a page, for example 2 goes to page 2, 1 to page 0, and
                // any other value such as 3 to the cash book page 1.
                gender = when (it) {
                    2 -> "女生"
                    1 -> "男生"
                    else -> "现金书"
                }

                when (gender) {
                    "男生" -> bookViewPager.currentItem = 0
                    "现金书" -> bookViewPager.currentItem = 1
                    "女生" -> bookViewPager.currentItem = 2
                }
            })
    }

    /**
     * 同步性别设置
     */
    private fun syncGenderTab() {
        // Stored likes of 2 select the female page 2. Any other value, including an unset one,
        // selects the male page 0.
        gender = if (UserPrefs.getLikes() == 2)
            "女生"
        else
            "男生"

        when (gender) {
            "男生" -> bookViewPager.currentItem = 0
            "女生" -> bookViewPager.currentItem = 2
            else -> Unit
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The middle title is a literal, while the outer two come from string resources.
        titles[0] = getString(R.string.book_city_male)
        titles[1] = "现金书"
        titles[2] = getString(R.string.book_city_female)

        // The order here must match titles and the page indexes used by syncGenderTab and the
        // switch event.
        fragments.run {
            add(BookCityRoutes.getBookCityTypeSearchFragment(hostActivity, "男生"))
            add(BookCityRoutes.getCashBookListFragment(hostActivity, ""))
            add(BookCityRoutes.getBookCityTypeSearchFragment(hostActivity, "女生"))
        }
        // The pager and tab bar must be bound before syncGenderTab sets currentItem.
        slidingTabLayout.setViewPager(bookViewPager, titles, hostActivity, fragments)

        syncGenderTab()

        // Adds the cash book tip icon beside the title of tab 1. In a RelativeLayout parent it is
        // centered horizontally; in any other parent it is added with default layout.
        slidingTabLayout!!.getTitleView(1)?.let { titleView ->
            val group = titleView.parent as ViewGroup
            ImageView(hostActivity).apply {
                setImageResource(R.drawable.bookcity_cash_book_tip_icon)

                if (group is RelativeLayout) {
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    group.addView(this, layoutParams)
                } else {
                    group.addView(this)
                }
            }
        }

        slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The cash book click event is reported only when the cash book tab is selected.
                if (position == 1) {
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_BOOKCITY_CASHBOOK,
                            ButtonBehavior.CLICK
                        )
                    )
                }
            }

            override fun onTabReselect(position: Int) = Unit
        })
    }

    // The latest read history view is hidden both when the fragment stops and when it is hidden.
    override fun onStop() {
        super.onStop()

        gone(mLatestReadHisView)
    }

    override fun onHidden() {
        super.onHidden()

        gone(mLatestReadHisView)
    }
}
