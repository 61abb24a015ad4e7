/*
 * Shows an unread count on the launcher icon, choosing the method from the device brand. Xiaomi
 * and Redmi devices get a posted notification whose count is also set through MIUI's notification
 * extension. Huawei and Honor devices get the count pushed straight to the launcher's content
 * provider. Other brands are left untouched, and the Huawei and reflective Xiaomi steps catch and
 * print their exceptions, so an unsupported device simply shows no badge.
 */
package com.teldatro.mysteryshopping.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.socks.library.KLog

object BadgeUtils {

    /**
     * 通用方法，自动判断数据并处理
     *
     * @param context 应用上下文
     * @param count 应用角标数字
     */
    fun setBadgeCount(context: Context, count: Int) {

        KLog.d("BadgeUtils", Build.BRAND)

        // Brand names are compared in lower case, and with no else branch any unlisted brand does
        // nothing.
        when (Build.BRAND.lowercase()) {
            "xiaomi", "redmi" -> {
                // MIUI reads the count from a notification that is posted
                setNotificationBadge(context, count)
            }
            "huawei", "honor" -> {
                setHuaWeiBadge(context, count)
            }
        }

    }

    private fun setHuaWeiBadge(context: Context, count: Int) {

        try {
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            // If the package has no launch activity, this chain yields null and the !! throws; the
            // catch below prints the error and no badge is sent.
            val launcherClassName: String = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className!!
            bundle.putString("class", launcherClassName)
            bundle.putInt("badgenumber", count)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 主要用于8.0以上的机器，对不一定支持的手机只做了判断和尝试使用
     *
     * @param context 应用上下文
     * @param count 应用角标数字
     */
    fun setNotificationBadge(context: Context, count: Int): Boolean {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8.0, and NotificationCompat ignores the channel id on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setShowBadge(true) //显示角标
            nm.createNotificationChannel(notificationChannel)
        }
        val intent = Intent(context, HomeActivity::class.java)
        // Android 12 and later require a mutability flag on every PendingIntent, hence
        // FLAG_IMMUTABLE.
        val cn = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, "badge")
            .setContentTitle("应用角标")
            .setContentText("您有$count"+"条未读消息")
            .setSmallIcon(R.drawable.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(cn)
            .setChannelId("badge")
            .setNumber(count)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL) //角标类型
            .build()
        // The brand is checked again because this public method can be called directly. The MIUI
        // count must be set before notify so that the posted notification carries it.
        if (Build.BRAND.lowercase() in listOf("xiaomi", "redmi")) {
            setXiaoMiBadge(count, notification)
        }
        // The count doubles as the notification id, so a count of 3 posts or replaces the
        // notification with id 3.
        nm.notify(count, notification)

        return true
    }

    /**
     * 小米
     *
     * @param count        消息数量
     * @param notification notification
     */
    private fun setXiaoMiBadge(count: Int, notification: Notification) {
        try {
            // getDeclaredField searches only the notification's own class, so on builds without
            // this field it throws and no count is set.
            val field = notification.javaClass.getDeclaredField("extraNotification")
            val extraNotification = field[notification]
            val method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
            method.invoke(extraNotification, count)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
