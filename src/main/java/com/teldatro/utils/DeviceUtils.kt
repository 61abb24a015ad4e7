package com.teldatro.utils

import android.os.Build

/**
 * 设备工具类
 */
object DeviceUtils{

    /**
     * Rebuilt on each read as "BRAND MODEL/MANUFACTURER".
     */
    val productInfo: String?
        get() = Build.BRAND + " " + Build.MODEL + "/" + Build.MANUFACTURER

    val buildVersion: String
        get() = Build.VERSION.RELEASE

}
