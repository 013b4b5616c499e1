/*
 * Converts JSON text to objects with one lazily created shared Gson, logging any parse failure and
 * returning null instead of throwing.
 */
package com.zendelia.lib.core.common.util

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * json工具
 */
object JsonUtil {

    val gson: Gson by lazy { Gson() }

    /**
     * List转化
     * val list : List<InfoBean>? = JsonUtil.fromJsonList(json, InfoBean::class.java);
     */
    fun <T> fromJsonList(json: String, clazz: Class<T>): ArrayList<T>? {
        // Returns null rather than a partial list if any element fails; an empty array gives an
        // empty list.
        val list = arrayListOf<T>();
        try {
            JsonParser().parse(json).asJsonArray.forEach {
                list.add(gson.fromJson(it, clazz))
            }
        } catch (e: Exception) {
            Logger.logException(e);
            return null
        }
        return list;
    }

    fun <T> fromJson2(json: String, clazz: Class<T>): T? {
        try {
            return gson.fromJson(json, clazz);
        } catch (e: Exception) {
            Logger.logException(e);
        }
        return null
    }
}
