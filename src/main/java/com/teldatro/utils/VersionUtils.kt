/*
 * Reads the running app's version code and version name from PackageManager, using the app's own
 * package name.
 */
package com.teldatro.utils

import android.content.Context
import android.content.pm.PackageManager
import com.teldatro.api.data.AppDataAttach

object VersionUtils {
    fun getVersionCode(mContext: Context): Int {
        var versionCode = 0
        try {
            val packageInfo = mContext.packageManager
                    .getPackageInfo(mContext.packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // NameNotFoundException is only logged, so the method returns 0.
            e.printStackTrace()
        }

        return versionCode
    }

    fun getVersionName():String{
        var versionName:String =""
        try {
            // Uses the application context from AppDataAttach, so that context must be set before
            // the call.
            val packageInfo = AppDataAttach.applicationContext.packageManager
                    .getPackageInfo(AppDataAttach.applicationContext.packageName, 0)
             // A null versionName, or a NameNotFoundException, leaves the result as "".
             versionName = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }
}
