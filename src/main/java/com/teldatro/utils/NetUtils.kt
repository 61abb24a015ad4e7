package com.teldatro.utils

import android.content.Context
import android.net.ConnectivityManager

object NetUtils {

    /**
     * True when the device has a connected network (it may still have no route to the server).
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected
    }
}
