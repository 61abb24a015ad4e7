package com.teldatro.utils

import android.os.Build

/**
 * 设备工具类
 */
object DeviceUtils{

    /**
     * Rebuilt on each call as "BRAND MODEL/MANUFACTURER".
     */
    fun getProductInfo(): String? =
        Build.BRAND + " " + Build.MODEL + "/" + Build.MANUFACTURER

    fun getBuildVersion(): String = Build.VERSION.RELEASE

}
