/*
 * Turns a tapped push message into in-app navigation. handlePushAction branches on afterAction
 * and, for OPEN_PAGE, on afterActionParam.pageCode. When ActivityStackManager has a top activity,
 * it navigates directly. Otherwise it first opens the home tab through IAppService and does the
 * real step in that navigation's callback, usually after runDelayed's 300 ms wait. Each service is
 * looked up through RouteInitializer on every call, and a null service ends its ?. chain silently,
 * although the branch still returns true. openApp is separate and only brings the app to the
 * foreground.
 */
package com.zendelia.huangdou.message.push

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.google.gson.Gson
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.route.RouteInitializer

/**
 * Holds no state, so every call reads the activity stack and the services afresh.
 */
object MessageActionUtil {

    /**
     * Opens the welfare service's rule text as an inner link; nothing happens if either service or
     * the text is null.
     */
    private fun showLuckdrawAd(context: Context) {
        RouteInitializer.getService(IWelfareService::class.java)?.getRuleText()?.let { ruleText ->
            RouteInitializer.getService(INativeadService::class.java)
                ?.toInnerLink(ruleText)
                ?.navigate(context)
        }
    }

    /**
     * afterActionParam!! throws a NullPointerException when the message carries no parameters.
     * bookId is passed to the book-city route unchanged.
     */
    private fun showBookAd(context: Context, messageEntity: PushExtrasEntity) {
        RouteInitializer.getService(IBookCityService::class.java)?.toBookCityDetail(
            messageEntity.afterActionParam!!.bookId
        )?.navigate(context)
    }

    // Posts the callback to run after 300 ms.
    private fun runDelayed(callback: () -> Unit) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler().postDelayed(callback, 300L)
    }

    fun openApp(context: Context) {
        // The top FragmentActivity decides whether the app has visible UI to return to.
        val currentFragmentActivity = ActivityStackManager.getTopFragmentActivity()

        if (currentFragmentActivity == null) {
            // With no activity on the stack, this app's MAIN/LAUNCHER entry is started in a new
            // task, as the context may be a push receiver's.
            val launcherIntent = Intent().apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                setPackage(context.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(launcherIntent)
        } else {
            // Relaunches the class of the current top activity. With SINGLE_TOP, an instance
            // already on top of its task gets the intent instead of a duplicate being created, and
            // NEW_TASK lets a non-activity context start it.
            val intent = Intent(context, currentFragmentActivity.javaClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Same flow as showLuckdrawAd, but it uses the welfare service's subtitle as the link.
     */
    private fun showTurntableAd(context: Context) {
        RouteInitializer.getService(IWelfareService::class.java)?.getSubtitle()?.let { subtitle ->
            RouteInitializer.getService(INativeadService::class.java)
                ?.toInnerLink(subtitle)
                ?.navigate(context)
        }
    }

    /**
     * Same flow again, using the welfare service's description; INVITE_FRIEND is routed here.
     */
    private fun showWelfareAd(context: Context) {
        RouteInitializer.getService(IWelfareService::class.java)?.getDescription()?.let { description ->
            RouteInitializer.getService(INativeadService::class.java)
                ?.toInnerLink(description)
                ?.navigate(context)
        }
    }

    /**
     * Opens the withdraw-result page for the parsed withdrawId, or does nothing if the wallet
     * service or route is null.
     */
    private fun showWallet(context: Context, withdrawId: Int) {
        RouteInitializer.getService(IWalletService::class.java)
            ?.getWithdrawResult(withdrawId)
            ?.navigate(context)
    }

    // Runs the push message's after-action; when no activity is open, the home page
    // is opened first and the action follows. Returns whether the action was handled.
    fun handlePushAction(context: Context, messageEntity: PushExtrasEntity): Boolean {
        // Serializes the whole entity on every call, only for the debug log.
        Logger.debug("result===${Gson().toJson(messageEntity)}")
        // afterAction is matched against exact string literals. Any other value, including null,
        // skips every branch and reaches the final return false.
        when (messageEntity.afterAction) {
            "OPEN_APP" -> {
                // OPEN_APP navigates nowhere and reports the action as not handled.
                return false
            }

            "OPEN_PAGE" -> {
                // Throws if an OPEN_PAGE message has no afterActionParam.
                when (messageEntity.afterActionParam!!.pageCode) {
                    PageForm.BOOK_STORE.pageName -> {
                        // The four tab pages always go through the home tab, even when an activity
                        // is already open. The tab itself is chosen by a bus event posted after
                        // the home page has been navigated to.
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            context
                        ) {
                            runDelayed {
                                // Posted 300 ms after the home tab's navigate callback fires, not
                                // immediately.
                                BusEvents.goBookCityEvent().post(Unit)
                            }
                        }
                        return true
                    }

                    PageForm.BOOK_SELF.pageName -> {
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            context
                        ) {
                            runDelayed {
                                BusEvents.goBookShelfEvent().post(Unit)
                            }
                        }
                        return true
                    }

                    PageForm.USER_CENTER.pageName -> {
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            context
                        ) {
                            runDelayed {
                                BusEvents.goUserEvent().post(Unit)
                            }
                        }
                        return true
                    }

                    PageForm.WEL_FARE.pageName -> {
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            context
                        ) {
                            runDelayed {
                                BusEvents.goWelfareEvent().post(Unit)
                            }
                        }
                        return true
                    }

                    PageForm.INVITE_FRIEND.pageName -> {
                        // The next three pages check the stack first. With no activity, the home
                        // page is opened and the ad follows 300 ms later; otherwise the ad opens
                        // over the current screen.
                        val currentFragmentActivity =
                            ActivityStackManager.getTopFragmentActivity()
                        if (currentFragmentActivity == null) {
                            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                                context
                            ) {
                                runDelayed {
                                    showWelfareAd(context)
                                }
                            }
                        } else {
                            showWelfareAd(context)
                        }
                        return true
                    }

                    // Identical to INVITE_FRIEND except it shows the subtitle link.
                    PageForm.TURNTABLE.pageName -> {
                        val currentFragmentActivity =
                            ActivityStackManager.getTopFragmentActivity()
                        if (currentFragmentActivity == null) {
                            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                                context
                            ) {
                                runDelayed {
                                    showTurntableAd(context)
                                }
                            }
                        } else {
                            showTurntableAd(context)
                        }
                        return true
                    }

                    // Identical again, showing the rule-text link.
                    PageForm.FRAGMENT_LUCKDRAW.pageName -> {
                        val currentFragmentActivity =
                            ActivityStackManager.getTopFragmentActivity()
                        if (currentFragmentActivity == null) {
                            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                                context
                            ) {
                                runDelayed {
                                    showLuckdrawAd(context)
                                }
                            }
                        } else {
                            showLuckdrawAd(context)
                        }
                        return true
                    }
                }

                // Checked only when no earlier page matched. A pageCode matching neither block
                // leaves the OPEN_PAGE branch and returns false at the end.
                when (messageEntity.afterActionParam!!.pageCode) {
                    // The activity is read before withdrawId is parsed, but it is only used when
                    // parsing succeeds.
                    PageForm.WITHDRAW_PROGRESS.pageName -> {
                        val currentFragmentActivity =
                            ActivityStackManager.getTopFragmentActivity()
                        // withdrawId is carried as a string; toIntOrNull turns "12" into 12 and
                        // anything unparsable into null, which makes handlePushAction return false without
                        // navigating.
                        messageEntity.afterActionParam?.withdrawId?.toIntOrNull()?.also { withdrawId ->
                            if (currentFragmentActivity == null) {
                                RouteInitializer.getService(IAppService::class.java)
                                    ?.getHomeTab()?.navigate(
                                        context
                                    ) {
                                        runDelayed {
                                            showWallet(context, withdrawId)
                                        }
                                    }
                            } else {
                                showWallet(context, withdrawId)
                            }
                        } ?: return false
                        // Reached only when withdrawId parsed, even if the wallet route itself was
                        // null.
                        return true
                    }
                }
            }

            "OPEN_BOOK" -> {
                // Same stack check as the page ads. showBookAd reads bookId from the message only
                // when it runs, after the 300 ms delay when the stack is empty.
                val currentFragmentActivity =
                    ActivityStackManager.getTopFragmentActivity()
                if (currentFragmentActivity == null) {
                    RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context) {
                        runDelayed {
                            showBookAd(context, messageEntity)
                        }
                    }
                } else {
                    showBookAd(context, messageEntity)
                }
                return true
            }

            "OPEN_LINK" -> {
                val currentFragmentActivity =
                    ActivityStackManager.getTopFragmentActivity()
                // Unlike the other branches, the cold-start path opens the link directly in the
                // navigate callback, without runDelayed.
                if (currentFragmentActivity == null) {
                    RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context) {
                        // The url from afterActionParam is opened as an inner link with a fixed
                        // title string, and !! throws if the message has no parameters.
                        RouteInitializer.getService(INativeadService::class.java)
                            ?.toInnerLink(messageEntity.afterActionParam!!.url, "活动")
                            ?.navigate(context)
                    }
                } else {
                    RouteInitializer.getService(INativeadService::class.java)
                        ?.toInnerLink(messageEntity.afterActionParam!!.url, "活动")
                        ?.navigate(context)
                }
                return true
            }
        }
        // Reached for unknown afterAction values and for OPEN_PAGE codes not handled above.
        return false
    }
}
