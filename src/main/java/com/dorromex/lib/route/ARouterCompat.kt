/*
 * Routes an ARouter Postcard through a Navigator, so a route can be launched from either a plain
 * Context or a Fragment, and for-result starts from a Fragment go through that Fragment.
 * navigation resolves the postcard with LogisticsCenter and reports a lost or found route. It then
 * runs the interceptors, unless the route is on the green channel, before performNavigation acts
 * on the route type. Activity starts are always issued on the main thread through runOnMain, while
 * providers and fragment instances are returned to the caller.
 */
package com.dorromex.lib.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.DefaultLogger
import com.alibaba.android.arouter.utils.TextUtils

object ARouterCompat {

    /**
     * Shared by both navigators and by the navigation path; enableDebug switches its output on.
     */
    val logger: ILogger = DefaultLogger("ARouter::")
    /**
     * Resolved through ARouter itself on first use, which happens only when a non-green-channel
     * route is navigated, so ARouter must be initialised before then.
     */
    private val interceptorService by lazy {
        ARouter.getInstance().build("/arouter/service/interceptor").navigation() as InterceptorService
    }
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }


    /**
     * Hides whether a start goes through a Context or a Fragment, so performNavigation and
     * startActivityInternal need not know which one launched the route.
     */
    interface Navigator {
        val context: Context

        fun startActivity(intent: Intent, options: Bundle?)
        fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?)
    }

    class ContextNavigator(override val context: Context) : Navigator {
        override fun startActivity(intent: Intent, options: Bundle?) {
            ContextCompat.startActivity(context, intent, options)
        }

        override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
            // A non-Activity context cannot receive results, so the request is dropped with only a
            // warning and no callback is invoked.
            if (context is Activity) {
                ActivityCompat.startActivityForResult(context, intent, requestCode, options)
            } else {
                logger.warning("ARouter::", "the context must be subclass of Activity")
            }
        }
    }

    class FragmentNavigator(private val fragment: Fragment) : Navigator {
        /**
         * The activity is captured at construction, so this navigator must be created while the
         * fragment is attached, or construction throws.
         */
        override val context: FragmentActivity = fragment.activity
                ?: throw IllegalStateException("Fragment $fragment not attached to Activity")

        override fun startActivity(intent: Intent, options: Bundle?) {
            fragment.startActivity(intent, options)
        }

        override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
            // Going through the Fragment means the result is delivered to that Fragment rather
            // than only to its host activity.
            fragment.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * Returns a provider or fragment instance only on the green-channel path; when interceptors
     * run, this returns null and whatever performNavigation produces in onContinue is discarded.
     */
    fun navigation(launch: Navigator,
                   postcard: Postcard,
                   requestCode: Int,
                   callback: NavigationCallback?): Any? {
        try {
            // Fills in the destination, type and extras from the route table, and throws when the
            // path has no route.
            LogisticsCenter.completion(postcard)
        } catch (ex: Exception) {
            logger.warning("ARouter::", ex.message)
            // A per-call callback takes precedence, and the global DegradeService is consulted
            // only when none was passed.
            if (null != callback) {
                callback.onLost(postcard)
            } else {
                val degradeService = ARouter.getInstance()
                        .navigation(DegradeService::class.java)
                degradeService?.onLost(launch.context, postcard)
            }

            return null
        }

        callback?.onFound(postcard)

        // Routes on the green channel skip the interceptors
        if (postcard.isGreenChannel()) {
            return performNavigation(launch, postcard, requestCode, callback)
        }

        // Navigation proceeds only if an interceptor calls onContinue, and it uses the postcard
        // handed back there, which interceptors may have altered.
        interceptorService.doInterceptions(postcard, object : InterceptorCallback {
            override fun onInterrupt(exception: Throwable?) {
                callback?.onInterrupt(postcard)
                logger.info("ARouter::", "Navigation failed, termination by interceptor : ${exception?.message}")
            }

            override fun onContinue(postcard: Postcard) {
                performNavigation(launch, postcard, requestCode, callback)
            }
        })

        return null
    }

    private fun performNavigation(launch: Navigator,
                                  postCard: Postcard,
                                  requestCode: Int,
                                  callback: NavigationCallback?): Any? {
        val context = launch.context
        when (postCard.getType()) {
            RouteType.ACTIVITY -> {
                val intent = Intent(context, postCard.getDestination())
                intent.putExtras(postCard.getExtras())

                val flags = postCard.getFlags()
                // A flag value of -1 means none were set. Starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK, so it is added in that case.
                if (-1 != flags) {
                    intent.setFlags(flags)
                }
                // For example, a ContextNavigator holding an application context gets NEW_TASK
                // added on top of any explicit flags.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                val action = postCard.getAction()
                if (!TextUtils.isEmpty(action)) {
                    intent.setAction(action)
                }

                // Posted when called off the main thread, so this method returns null before the
                // activity start has actually been issued.
                runOnMain(object : Runnable {
                    override fun run() {
                        startActivityInternal(launch, requestCode, intent, postCard, callback)
                    }
                })
            }

            RouteType.PROVIDER -> return postCard.getProvider()

            // All three route types share one path that instantiates the destination class, and
            // only a Fragment subclass succeeds; anything else throws, is logged below, and falls
            // through to return null.
            RouteType.BOARDCAST, RouteType.CONTENT_PROVIDER, RouteType.FRAGMENT -> {
                val fragmentMeta = postCard.getDestination()
                try {
                    // The destination must have a public no-argument constructor, or this throws
                    // and the route yields null.
                    val instance = fragmentMeta.getConstructor().newInstance()
                    if (instance is Fragment) {
                        instance.setArguments(postCard.getExtras())
                    } else {
                        throw IllegalStateException("please use support fragment.")
                    }

                    return instance
                } catch (ex: Exception) {
                    logger.error("ARouter::", "Fetch fragment instance error, ${TextUtils.formatStackTrace(ex.stackTrace)}")
                }
            }

            else -> return null
        }
        return null
    }

    private fun runOnMain(runnable: Runnable) {
        // Compares thread identity, so a call already on the main thread runs synchronously with
        // no posting.
        if (Looper.getMainLooper().getThread() !== Thread.currentThread()) {
            mainHandler.post(runnable)
        } else {
            runnable.run()
        }
    }

    private fun startActivityInternal(launch: Navigator,
                                      requestCode: Int,
                                      intent: Intent,
                                      postCard: Postcard,
                                      callback: NavigationCallback?) {
        // For example, requestCode -1 uses a plain start, while 0 or any higher value requests a
        // result.
        if (requestCode >= 0) {  // Need start for result
            launch.startActivityForResult(intent, requestCode, postCard.getOptionsBundle())
        } else {
            launch.startActivity(intent, postCard.getOptionsBundle())
        }

        val context = launch.context
        // Both animations must be set, and the context must be an Activity; a FragmentNavigator's
        // context is its FragmentActivity, so the override also applies for fragments.
        if (postCard.getEnterAnim() != -1 && postCard.getExitAnim() != -1 && context is Activity) {
            context.overridePendingTransition(postCard.getEnterAnim(), postCard.getExitAnim())
        }

        // Fires once the start request has been handed to the navigator, on the same thread as the
        // start.
        callback?.onArrival(postCard)
    }

    fun enableDebug() {
        logger.showLog(true)
    }

}
