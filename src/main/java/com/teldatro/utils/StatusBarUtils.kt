package com.teldatro.utils

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏工具类
 */
object StatusBarUtils {

    /**
     * Light mode draws dark status bar icons, for a light status bar background. It is honoured
     * from Android 6.0; older versions keep white icons. Safe to call before super.onCreate.
     */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightMode
    }

    /**
     * 设置状态栏颜色
     *
     * @param color a color value, not a resource id
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
