/*
 * Sets up shared libraries when the app starts, and forwards foreground and background changes of
 * the whole process to hooks that subclasses can override. In onCreate, initLibs runs only when
 * the current process is the app's main process. initLibs sets AppUtil's context and debug flag,
 * initialises Utils and Joda time, and then registers a process-wide lifecycle observer.
 */
package com.zendelia.lib.core.common.application

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.blankj.utilcode.util.Utils
import com.zendelia.lib.core.common.util.AppUtil

import net.danlew.android.joda.JodaTimeAndroid

abstract class LibApplication : Application() {

    protected open fun onAppForeground() {}

    protected open fun onAppBackground() {}

    /**
     * Looks for an entry among the running processes whose pid is this process and whose name
     * equals the package name; a process with any other name returns false.
     */
    private fun isMainProcess(context: Context):Boolean{
        var runningProcess: List<ActivityManager.RunningAppProcessInfo>
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        runningProcess = activityManager.runningAppProcesses
        for (processInfo in runningProcess) {
            if (processInfo.pid == android.os.Process.myPid() &&
                processInfo.processName == context.packageName) {
                return true
            }
        }
        return false
    }

    private fun initLibs(){
        //工具类
        AppUtil.apply {
            // AppUtil gets its context before setDebug runs.
            context = this@LibApplication
            setDebug(isDebuggable())
        }
        //Android工具类
        Utils.init(this)
        //Joda时间初始化
        JodaTimeAndroid.init(this)
        registerLifecycleObserver()
    }

    private fun registerLifecycleObserver() {
        // ProcessLifecycleOwner sends ON_START when the first activity starts, and ON_STOP shortly
        // after the last activity stops.
        val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onBackground() {
                onAppBackground()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onForeground() {
                onAppForeground()
            }
        })
    }

    /**
     * Subclasses override this to choose the value passed to AppUtil.setDebug.
     */
    protected open fun isDebuggable() = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Other processes of the app skip all library setup, and their foreground and background
        // hooks never fire.
        if (isMainProcess(this)){
            initLibs()
        }
    }
}
