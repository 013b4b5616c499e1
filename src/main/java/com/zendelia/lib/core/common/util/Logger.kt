/*
 * Gates Android log output by a numeric level, and sends each message either straight to logcat or
 * through the orhanobut Logger, which formats it and hands lines back to LogPrinter. Both routes
 * end in printLog, which writes with the stored tag. init must run first, because report-mode
 * messages reach logcat only through the adapter it registers. Each call to init registers another
 * adapter, so repeated calls repeat output.
 */
package com.zendelia.lib.core.common.util

import android.text.TextUtils
import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object Logger {
    /**
     * A message prints when its level is at most this value: verbose needs 5, debug and json 4,
     * info 3, error and exceptions 1, and 0 silences all.
     */
    private var logLevel: Int = 5  //默认劲量打印所有的日志，

    var tag: String = "YOC_log"
        private set

    private var flipIndex = 0
    private val separators = arrayOf(  ". ", " ." )

    private fun printLog(priority: Int, tag: String, message: String) {
        // The index toggles on each call, so tags alternate between " ." and ". " prefixes;
        // starting at 0, the first line gets " .YOC_log" and the next ". YOC_log".
        flipIndex = flipIndex xor  1
        Log.println(priority, separators[flipIndex] + tag, message)   }

    private fun isLoggable(level: Int): Boolean {
        return level <= logLevel
    }

    fun debug(msg: Any, isReport: Boolean = true) {
        if (isLoggable(4)) {
            if (isReport) {
                com.orhanobut.logger.Logger.d(msg.toString())
            } else {
                printLog(Log.DEBUG, tag, msg.toString())
            }
        }
    }

    fun info(msg: Any, isReport: Boolean = true) {
        if (isLoggable(3)) {
            if (isReport) {
                com.orhanobut.logger.Logger.i(msg.toString())
            } else {
                printLog(Log.INFO, tag, msg.toString())
            }
        }
    }

    fun verbose(msg: Any, isReport: Boolean) {
        if (isLoggable(5)) {
            if (isReport) {
                com.orhanobut.logger.Logger.v(msg.toString())
            } else {
                printLog(Log.VERBOSE, tag, msg.toString())
            }
        }
    }

    fun disableLogging() {
        logLevel = 0
    }

    fun logException(t: Throwable) {
        if (isLoggable(1)) {
            // The stack trace also goes to standard error, separately from the logcat line written
            // by error.
            t.printStackTrace()
            error(t)

        }
    }

    fun error(msg: Any, isReport: Boolean = true) {
        if (isLoggable(1)) {
            if (isReport) {
                com.orhanobut.logger.Logger.e(msg.toString())
              } else {
                printLog(Log.ERROR, tag, msg.toString())
            }
        }
    }


    fun json(jsonStr: String, isReport: Boolean = true) {
        // The content is printed through verbose, which checks its own level too, so this produces
        // output only at level 5.
        if (isLoggable(4)) {
            if (TextUtils.isEmpty(jsonStr)) {
                verbose("Empty/Null json content", isReport)
                return
            }
            try {
                // Strips spaces and control characters from both ends, so a leading newline does
                // not stop the brace check.
                val jsonStrTmp = jsonStr.trim { it <= ' ' }
                if (jsonStrTmp.startsWith("{")) {
                    val jsonObject = JSONObject(jsonStrTmp)
                    verbose(jsonObject.toString(2), isReport)
                    return
                }
                if (jsonStrTmp.startsWith("[")) {
                    val jsonArray = JSONArray(jsonStrTmp)
                    verbose(jsonArray.toString(2), isReport)
                    return
                }
                verbose(jsonStr, isReport)
            } catch (e: JSONException) {
                verbose(jsonStr, isReport)
            }
        }
    }

    /**
     * By default the current tag is kept, so init can change only the stack-frame count.
     */
    fun init(tag: String = Logger.tag, methodCount: Int = 3) {
        this.tag = tag

        val formatStrategy = com.orhanobut.logger.PrettyFormatStrategy
                    .newBuilder()
                    .showThreadInfo(true)
                    .methodCount(methodCount)
                    .methodOffset(2)
                    .logStrategy(LogPrinter())
                    .tag(tag)
                    .build()

        com.orhanobut.logger.Logger.addLogAdapter(
                com.orhanobut.logger.AndroidLogAdapter(formatStrategy))
        }


    class LogPrinter : com.orhanobut.logger.LogStrategy {
        /**
         * The library can pass a null tag, in which case the stored tag is used.
         */
        override fun log(priority: Int, tag: String?, message: String) {
            Logger.printLog(priority, tag ?: Logger.tag, message)
        }
    }
}
