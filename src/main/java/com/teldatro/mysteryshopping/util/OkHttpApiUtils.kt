/*
 * Sets a common auth header on the OkHttpManager singleton: the token, platform, version, language
 * and time zone joined by spaces. Errors are printed and dropped.
 */
package com.teldatro.mysteryshopping.util

import com.oblaria.okhttplib.okhttp.OkHttpManager
import com.teldatro.utils.TimeUtil

object OkHttpApiUtils {

    fun setOkHttpHeader(token: String) {
        try {
            OkHttpManager.getInstance().updateCommonHeader(
                "Ovo-Authorization",
                token + " Android 1.2.9 SIMPLIFIED_CHINESE " + TimeUtil.getTimeZone()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
