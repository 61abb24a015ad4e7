package com.teldatro.utils

import android.content.Context

/**
 * 屏幕尺寸与单位换算
 */
object DensityUtils {

    /**
     * 屏幕宽度（px）
     */
    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * dp转px，四舍五入
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
