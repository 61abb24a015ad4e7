/*
 * Assorted helpers for UI and device state: the soft keyboard, status bar height, a time-based
 * repeat-click guard, resource lookups, location-provider and notification checks,
 * package-presence checks, a blocking image load and opening the notification settings screen.
 * Apart from isFastRepeatClick, the helpers keep no state; that method stores the time of the last
 * accepted click in this object, shared by all callers. Most failures are caught and returned as
 * false or 0.
 */
package com.teldatro.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.teldatro.api.data.AppDataAttach
import com.teldatro.lib_common.R
import com.teldatro.mysteryshopping.GlideApp
import java.util.concurrent.ExecutionException
import kotlin.jvm.JvmStatic

object CommonUtils {

    @Suppress("unused")
    fun hideInputMethod(context: Context?, view: View?): Boolean {
        // Returns false without touching the input method when either argument is null; otherwise
        // it returns what the InputMethodManager reports.
        if (context == null || view == null) {
            return false
        }

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Suppress("unused")
    fun showInputMethod(context: Context?, view: View?): Boolean {
        if (context == null || view == null) {
            return false
        }

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.showSoftInput(view, 0)
    }

    @Suppress("unused")
    fun getStatusBarHeight(context: Context): Int {
        try {
            // Reads the internal status_bar_height resource id by reflection, then converts it to
            // pixels. Any failure, such as a missing class or field, gives 0.
            val asClass = Class.forName("com.android.internal.R\$dimen")
            val obj = asClass.newInstance()
            val height = asClass.getField("status_bar_height")[obj].toString().toInt()
            //px
            return context.resources.getDimensionPixelSize(height)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    // 上次点击的时间
    private var lastClickTime: Long = 0

    /**
     * 判断两次点击的间隔，如果小于duration，则认为是快速点击
     *
     * @return 是否快速点击
     */
    @JvmStatic
    @Suppress("unused")
    fun isFastRepeatClick(duration: Long): Boolean {
        val curClickTime = System.currentTimeMillis()
        val timeD = curClickTime - lastClickTime
        // A gap from 1 to duration minus 1 ms counts as a repeat and leaves lastClickTime
        // unchanged, so the window runs from the last accepted click. Example: with duration 500
        // and the last accepted click at 1000, a click at 1300 has a gap of 300 and returns true.
        // A click at 1500 has a gap of 500, which is outside the range, so it returns false and
        // records 1500. A gap of 0 is not treated as a repeat.
        if (timeD in 1 until duration) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }

    @JvmStatic
    fun getSupportFastClick(v: View): Boolean {
        try {
            // A missing tag gives false. A tag that is not a Boolean throws on the cast, which is
            // caught and also gives false.
            val `object` = v.getTag(R.id.is_support_fast_click)
            if (`object` != null) {
                return `object` as Boolean
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * 设置View的OnClickListener
     *
     * @param views 设置的View
     */
    @JvmStatic
    @Suppress("unused")
    fun setSomeOnClickListeners(listener: View.OnClickListener?, vararg views: View?) {
        // Null views are skipped; a null listener clears each view's listener.
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    @Suppress("unused")
    fun makeSceneTransitionAnimation(
        activity: Activity,
        view: View,
        string: String
    ): ActivityOptionsCompat {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, string)
    }

    @Suppress("unused")
    fun getString(resId: Int): String {
        // Looks the string up through the system Resources, not through a Context.
        return Resources.getSystem().getString(resId)
    }

    @Suppress("unused")
    fun getColor(context: Context, resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    @Suppress("unused")
    fun getDimension(context: Context, resId: Int): Float {
        return context.resources.getDimension(resId)
    }

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     * @param context
     * @return true 表示开启
     */
    fun gpsIsOPen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        val gps =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等)密集的地方定位）
        val network = locationManager
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // True if either the GPS or the network provider is enabled.
        return if (!gps && !network) {
            false
        } else true
    }

    @Suppress("unused")
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getUrlBitmap(context: Context, url: String): Bitmap {
        // get() blocks the caller until Glide finishes loading a 60 by 60 bitmap and rethrows a
        // load failure as ExecutionException, so this must not run on the main thread.
        return GlideApp.with(context).asBitmap().load(url).submit(60, 60).get()
    }


    private fun isInstalled(packageName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; it
            // is caught, so packageInfo stays null and the result is false.
            packageInfo = AppDataAttach.applicationContext.packageManager
                .getPackageInfo(packageName, 0)
        } catch (ignore: PackageManager.NameNotFoundException) {
        }
        return packageInfo != null
    }

    /**
     * Each of these three checks passes a fixed package name to isInstalled.
     */
    fun isQQInstalled(): Boolean{
        return isInstalled("com.tencent.mobileqq")
    }

    fun isWechatInstalled(): Boolean{
        return isInstalled("com.tencent.mm")
    }

    fun isWeiboInstalled(): Boolean{
        return isInstalled("com.sina.weibo")
    }

    /**
     * 判断通知权限是否打开
     * @param context
     * @return
     */
    fun isNotificationEnabled(context: Context): Boolean {
        try {
            // Any exception from the check is reported as disabled.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 跳到通知栏设置界面
     * @param context
     */
    fun openNotificationSetting(context: Context) {
        val localIntent = Intent()
        try {
            // API 26 and later open the app's notification settings with the package extra. Older
            // versions use the same action with package and uid extras.
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                // From API 26, the package goes under the platform's extra key.
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            } else  {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                // Before API 26, the same action gets the package and uid under plain keys.
                localIntent.putExtra("app_package", context.packageName)
                localIntent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(localIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the notification settings screen cannot be started, the same intent is reused for
            // the app details screen. The extras from the first attempt stay on it, and a failure
            // here is not caught.
            localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            localIntent.data = Uri.fromParts("package", context.packageName, null)
            localIntent.putExtra("package", context.packageName)
            context.startActivity(localIntent)
        }

    }
}
