/*
 * Runs the wallet withdrawal page: a pull-to-refresh list of withdrawal records with a header that
 * gets the page data and a footer that shows a status line. initView builds the list and shows the
 * loading state, and initData may show a full-screen ad before the first load. loadWithdrawData is
 * the one path that fills the header, adapter and footer, and it runs on first load, swipe
 * refresh, header refresh, error retry, resume and after the success-odds dialog. Back handling
 * passes through an intercept ad service, then either returns to the home tab and posts a welfare
 * event or just closes.
 */
package com.zendelia.huangdou.wallet.capital

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.BooleanResponseCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.adapter.WithDrawHisAdapter
import com.zendelia.huangdou.wallet.dialog.AdDialog
import com.zendelia.huangdou.wallet.dialog.GoLoginDialog
import com.zendelia.huangdou.wallet.dialog.WithDrawSuccessCashDialog
import com.zendelia.huangdou.wallet.view.MyNewWalletFooterView
import com.zendelia.huangdou.wallet.view.MyNewWalletHeaderView
import com.zendelia.huangdou.wallet.withdraw2.NewWalletWithDrawDetailEntity
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteBuilder
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.new_my_wallet_activity.*

@Route(path = "/wallet/newMyWallet")
class MyNewWalletActivity : MyBaseActivity() {
    // Both views are null until initRecycleView creates them, and callers use ?. so they do
    // nothing before then; onBackPressed uses !! on headerView instead.
    private var headerView: MyNewWalletHeaderView? = null
    private var footerView: MyNewWalletFooterView? = null
    // One dialog instance is created on first use and shared by the success and error paths of
    // loadWithdrawData.
    val goLoginDialog: GoLoginDialog by lazy { GoLoginDialog() }
    // Holds the most recent dialog from showWithdrawScreenAd so the ad callback stub can reach it
    // later; it stays null if no ad container ever arrives.
    private var adDialog: AdDialog? =null
    // Created at construction, so getAdapter and loadWithdrawData always get a non-null adapter,
    // even before initRecycleView attaches it to the list.
    private var adapter: WithDrawHisAdapter = WithDrawHisAdapter()
    // The initial true holds only until initListener replaces it with the BACK_TO_WELFARE extra,
    // whose default is false.
    private var backToWelfare = true

    /**
     * 提现概率弹窗
     */
    private fun getSuccessProbabilyCash() {
        // The dialog shows only when popupOdds reports true. Its action reloads the page so the
        // header and records reflect the new withdrawal.
        val request = WithdrawApi.popupOdds()
        request.setLifecycleOwner(this)
        (request as GetRequest).execute(object :
            BooleanResponseCallback() {
            override fun onResult(data: Boolean) {
                if (data) {
                    val dialog = WithDrawSuccessCashDialog()
                    val index = this@MyNewWalletActivity.supportFragmentManager
                    dialog.showWithAction(index) {
                        loadWithdrawData()
                    }
                }
            }

            // The error is only passed to the base callback, so a failed odds check shows nothing.
            override fun onError(errorCode: Int, message: String) {
                super.onError(errorCode, message)
            }
        })
    }

    // Because checkPopup is a nullable Boolean, passing null explicitly would make the later
    // checkPopup!! throw; every call shown passes nothing or true.
    private fun loadWithdrawData(checkPopup: Boolean? = false) {
        val request = WithdrawApi.initWithdrawPage()
        request.setLifecycleOwner(this)
        (request as GetRequest).execute(object :
            ObjectCallback<NewWalletWithDrawDetailEntity>(NewWalletWithDrawDetailEntity::class.java) {
            override fun onSuccess(data: NewWalletWithDrawDetailEntity) {
                // The refresh spinner is stopped on success and on error, so a pull-to-refresh
                // never stays spinning after a response.
                swipeRefreshLayout.isRefreshing = false
                statusLayout.showContent()
                headerView?.setData(data)
                adapter.setNewData(data.withdrawRecordList)
                // The footer text depends only on whether the returned record list is empty, so it
                // is set again on every load.
                if (data.withdrawRecordList.isEmpty()) {
                    footerView?.setText("暂无提现记录")
                } else {
                    footerView?.setText("没有更多了")
                }

                // The new-user flag is read from the intent again on each response instead of
                // being cached, so it always matches the intent that started this activity.
                val isNewUser: Boolean = this@MyNewWalletActivity.intent?.getBooleanExtra("IS_FROM_NEW_USER", false)!!
                // checkPopup defaults to false, so the login prompt can only appear from the first
                // load in initData, which passes true; refreshes and resume reloads never show
                // it.
                if (isNewUser && checkPopup!!) {
                    // Even for a new user on the first load, the login dialog is shown only when
                    // UserPrefs reports user type 1.
                    if (UserPrefs.getUserType() == 1) {
                        goLoginDialog.showDialog(supportFragmentManager)
                    }
                }
            }

            // On failure the page switches to the error layout and the adapter's load-more ends,
            // yet the login prompt check still runs exactly as on success.
            override fun onError(errorCode: Int, message: String) {
                swipeRefreshLayout.isRefreshing = false
                statusLayout.showError()
                adapter.loadMoreEnd()
                val isNewUser = this@MyNewWalletActivity.intent?.getBooleanExtra("IS_FROM_NEW_USER", false)!!
                if (isNewUser && checkPopup!!) {
                    if (UserPrefs.getUserType() == 1) {
                        goLoginDialog.showDialog(supportFragmentManager)
                    }
                }
            }
        })
    }

    // Load errors are ignored. A null slot or a slot without a container shows nothing. Otherwise
    // the callback stub is attached before the dialog is built, so the close icon appears late on
    // markFinished, and onFail dismisses the dialog.
    private fun showWithdrawScreenAd() {
        AdManager.getInstance().loadAd(
            this, AdSense.APPLY_WITHDRAW_SCREEN_AD,
            object : AdManager.AdRequestListener() {
                override fun onError(errorCode: Int, message: String?) {
                }

                override fun onResult(data: AdSlot?) {
                    if (data == null) return
                    val adView = data.container
                    if (adView != null) {
                        data.callbackStub = object : AdCallbackStub() {

                            override fun markFinished(ad: Advert, creative: AdvertMaterial?) {
                                super.markFinished(ad, creative)
                                adDialog?.showCloseIconDelayed()
                                Logger.debug("=============showAd")
                            }

                            override fun onFail(errorMsg: String?) {
                                super.onFail(errorMsg)
                                adDialog?.dismissSafely()
                            }
                        }

                        // Each successful ad result creates a new dialog and replaces the field,
                        // so the callbacks act only on the latest one.
                        adDialog = AdDialog()
                        adDialog?.setAdView(adView)
                        adDialog?.showDialog(supportFragmentManager)
                    }
                }
            })
    }



    private fun initRecycleView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.common_blue_00)
        headerView = MyNewWalletHeaderView(this)
        // Refresh requests from the header go through the same loader as a swipe refresh.
        headerView?.refreshUnit={
            loadWithdrawData()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setHeaderAndEmpty(true)
        adapter.setHeaderView(headerView)
        footerView = MyNewWalletFooterView(this)
        adapter.setFooterView(footerView)
        //解决与下拉刷新隐藏的冲突
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is allowed only while the first attached child's top is at or
                // below the list's top edge. If that child's top is -40 after a scroll, it is
                // disabled. A list with no children gives 0, so it stays enabled.
                var topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                    0
                ).top
                swipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
            }
        })

        swipeRefreshLayout.setOnRefreshListener {
            loadWithdrawData()
        }
    }

    // The intercept term depends on headerView.hasNewerVip(). The lambda runs as the follow-up of
    // showInterceptAd. If the service lookup returns null, the call is skipped and back does
    // nothing.
    override fun onBackPressed() {

        val provider = RouteInitializer.getService(INativeadService::class.java)
        provider?.showInterceptAd(
            this,
            PageForm.MY_WALLET_CASH,
            InterceptEvent.BACK,
            if (headerView?.hasNewerVip()!!) {
                InterceptTerm.NO_WITHDRAW_NEW_USER
            } else {
                InterceptTerm.HAS_WITHDRAW_NEW_USER
            }) {
            if (isBackToWelfare()) {
                val appService = RouteInitializer.getService(IAppService::class.java)
                val routeBuilder: RouteBuilder? = appService?.getHomeTab()
                // When returning to the welfare screen, the welfare event is posted and the
                // activity closes only inside the navigation callback, after the home tab route
                // completes.
                routeBuilder?.navigate(this) {
                    BusEvents.goWelfareEvent().post(Unit)
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    fun getHeaderView(): MyNewWalletHeaderView? {
        return headerView
    }

    fun getFooterView(): MyNewWalletFooterView? {
        return footerView
    }

    // The screen ad is requested only when the page was not opened from the new-user flow and
    // getAppVerify is not "0". Only this first load passes true, so it alone can show the login
    // prompt.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val isFromNewUser: Boolean = this.intent.getBooleanExtra("IS_FROM_NEW_USER", false)
        if (!isFromNewUser) {
            if (!TextUtils.equals(CommonSettings.getAppVerify(), "0")) {
                showWithdrawScreenAd()
            }
        }
        loadWithdrawData(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.new_my_wallet_activity
    }

    fun getAdapter(): WithDrawHisAdapter {
        return adapter
    }

    override fun initListener() {
        super.initListener()
        // Every back control on the status and title layouts calls onBackPressed, so each exit
        // goes through the same intercept and welfare logic.
        statusLayout.setOnEmptyLayoutBackClick {
            onBackPressed()
        }
        statusLayout.setOnErrorLayoutBackClick {
            onBackPressed()
        }
        titleLayout.setOnBackClickListener {
            onBackPressed()
        }
        // Retrying shows the loading layout first, and the response then replaces it with content
        // or the error layout again.
        statusLayout.setOnErrorLayoutButtonClick {
            statusLayout.showLoading()
            loadWithdrawData()
        }

        // Observing with this activity as lifecycle owner ties the subscription to the page. When
        // getAppVerify returns "0" the odds request is skipped.
        BusEvents.withdrawSuccessEvent().observe(this, Observer{
            if (CommonSettings.getAppVerify() == "0")return@Observer
            getSuccessProbabilyCash()
        })

        BusEvents.userLoadDetailsSuccessEvent().observe(this, Observer {
            // After user details load, the header reloads its withdrawal lists with the arguments
            // 1 and 2, one call each.
            this.headerView?.loadWithdrawList(1)
            this.headerView?.loadWithdrawList(2)
        })

        titleLayout.setOnRightTextClickListener {

            // The click event is reported before navigating, so it is recorded even when the
            // wallet service or its route is not available.
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WITHDRAW_TOP_GO_COIN_DETAIL,
                    ButtonBehavior.CLICK
                )
            )
            val service = RouteInitializer.getService(IWalletService::class.java)
            val routeBuilder = service?.getWalletInfo()
            routeBuilder?.navigate(this)
        }

        // If the intent were null, the !! here would throw, because intent?. turns it into null
        // first.
        backToWelfare = this.intent?.getBooleanExtra("BACK_TO_WELFARE", false)!!

    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.MY_WALLET_CASH)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The list, header and footer must exist before loading is shown, because the load
        // callbacks write into them.
        initRecycleView()
        statusLayout.showLoading()
    }

    fun isBackToWelfare(): Boolean {
        return backToWelfare
    }

    override fun onResumeEveryTime() {
        super.onResumeEveryTime()
        // The wallet data reloads on every resume through onResumeEveryTime, without checkPopup, so
        // returning to the page never prompts login again.
        loadWithdrawData()
    }
}
