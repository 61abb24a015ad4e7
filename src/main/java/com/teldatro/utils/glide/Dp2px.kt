package com.teldatro.utils.glide

import android.content.res.Resources

/**
 * dp转px with the system display density, so no Context is needed; rounds to the nearest pixel.
 */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
