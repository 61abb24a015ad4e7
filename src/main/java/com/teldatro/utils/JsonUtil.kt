package com.teldatro.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.Gson

/**
 * JSON helpers: Gson for models, fastjson for reading single values.
 */
object JsonUtil {

    private val gson = Gson()

    /**
     * Parses [json] into [clazz]; null or empty text gives null.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * The value under [key] of the JSON object in [json], or null when absent or not an object.
     */
    @JvmStatic
    fun getJsonValue(json: String?, key: String): Any? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            JSON.parseObject(json)?.get(key)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads the asset [fileName] as UTF-8 text.
     */
    @JvmStatic
    fun getJson(fileName: String, context: Context): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
