/*
 * Assembles an HTTP user-agent string from the device's OS release, default locale, model and
 * build ID, then tries to wrap it in the platform's internal web user-agent template, read by
 * reflection. If that template can't be read or is empty, the string is returned behind a fixed
 * Retrofit prefix instead.
 */
package com.zendelia.lib.net.retrofit.model

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import java.util.Locale

object UserAgent {

    @SuppressLint("PrivateApi")
    fun buildUserAgent(): String {
        /*
         * 0号 Android系统版本号
         * 1号 手机当前选择的语言
         * 2号 机型名称
         */
        val ua = StringBuilder()
        val version = Build.VERSION.RELEASE
        when {
            version.isNotEmpty() -> ua.append(version)
            else -> ua.append("1.0")
        }
        ua.append("; ")
        val language: String
        val current = Locale.getDefault()
        if (current.language != null) {
            // Lowercases with the default locale itself, so en_US becomes "en-us"; a locale with
            // no country adds only the language.
            language = current.language!!.lowercase(current)
            ua.append(language)
            val country = current.country
            if (!TextUtils.isEmpty(country)) {
                ua.append("-").append(country.lowercase(current))
            }
        } else {
            ua.append("en")
        }
        // The model is added only on release builds; preview builds go straight to the build ID.
        if ("REL" == Build.VERSION.CODENAME) {
            val model = Build.MODEL
            if (model.isNotEmpty()) {
                ua.append("; ").append(model)
            }
        }
        val id = Build.ID
        if (id.isNotEmpty()) {
            ua.append(" Build/").append(id)
        }
        var mobile = ""
        try {
            // Any failure here, such as the class or field not existing, leaves mobile empty.
            val cl = Class.forName("com.android.internal.R\$string")
            val field = cl.getDeclaredField("web_user_agent")
            val resId = field[null] as Int
            mobile = ResourcesUtil.getString2(resId)
        } catch (e: Exception) {
            // falls back to the default user agent below
        }
        return if (TextUtils.isEmpty(mobile)) {
            "Retrofit/PandaCustomer Android$ua"
        } else {
            String.format(mobile, ua, "Mobile ")
        }
    }
}
