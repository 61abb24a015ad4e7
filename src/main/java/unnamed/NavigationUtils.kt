/*
 * Opens an installed map app for navigation, or offers a fallback when it is missing. Every
 * launcher first asks isInstalled whether the app's package exists. If it does, the launcher
 * builds that app's URI scheme with the destination Uri.encode'd and starts an ACTION_VIEW intent.
 * The two keyword launchers for the autonavi and Baidu packages otherwise show a dialog whose
 * confirm button opens a download page in WebViewActivity. The other launchers show a centered
 * toast instead. No state is shared between calls.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.album.R
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.utils.ToastUtil

/**
 * 用户是否 安装了对应的软件
 * 安装了 返回true
 */
fun isInstalled(context: Context, packageName: String): Boolean {
    // Flags 0 only asks whether the package is known. A missing package throws
    // NameNotFoundException rather than returning null, so the catch turns that case into null and
    // the function returns false.
    val packageInfo: PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    return packageInfo != null
}

/**
 * 跳转高德
 */
fun jumpGaoDe(context: Context, keyWord: String) {
    if (isInstalled(context, "com.autonavi.minimap")) {
        val intent = Intent("android.intent.action.VIEW")
        // setPackage pins the intent to this one app, so no other handler of the URI can take it.
        intent.setPackage("com.autonavi.minimap")
        intent.addCategory("android.intent.category.DEFAULT")
        // Uri.encode percent-encodes the keyword so spaces, ampersands or non-ASCII text cannot
        // split the query; for example "A&B" becomes "A%26B". The app name is inserted as is.
        intent.data = Uri.parse("androidamap://keywordNavi?sourceApplication=${context.getString(R.string.app_name)}&keyword=${Uri.encode(keyWord)}&style=2")
        context.startActivity(intent)
    } else {
        MaterialAlertDialogBuilder(context, R.style.MyMaterialAlertDialogTheme)
            .setMessage(context.getString(R.string.str_gao_de_not_install))
            .setNegativeButton(context.getString(R.string.cancel)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
            .setPositiveButton(context.getString(R.string.btn_sure)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                val title = context.getString(R.string.str_download_map)
                // The dialog is dismissed before the download page opens in the app's own
                // WebViewActivity, titled from a string resource.
                WebViewActivity.startActivity(context, "http://wap.amap.com/", title)
            }
            .show()
    }
}

/**
 * 跳转百度
 */
fun jumpBaidu(context: Context, keyWord: String) {
    if (isInstalled(context, "com.baidu.BaiduMap")) {
        // No package is set, so Android resolves the intent by the baidumap scheme alone.
        val intent = Intent(Intent.ACTION_VIEW)
        val sb = StringBuilder()
        sb.append("baidumap://map/direction?")
        // Only the destination varies per call; the parameters appended after it are fixed values.
        sb.append("destination=${Uri.encode(keyWord)}")
        sb.append("&coord_type=bd09ll")
        sb.append("&mode=driving")
        sb.append("&sy=3")
        sb.append("&index=0")
        sb.append("&target=1")
        sb.append("&src=${context.getString(R.string.app_name)}")
        intent.data = Uri.parse(sb.toString())
        context.startActivity(intent)
    } else {
        MaterialAlertDialogBuilder(context, R.style.MyMaterialAlertDialogTheme)
            .setMessage(context.getString(R.string.str_baidu_not_install))
            .setNegativeButton(context.getString(R.string.cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton(context.getString(R.string.btn_sure)) { dialog, which ->
                dialog.dismiss()
                val title = context.getString(R.string.str_download_map)
                WebViewActivity.startActivity(context, "http://map.baidu.com/zt/client/index/", title)
            }
            .show()
    }
}

/**
 * 跳转腾讯地图
 */
fun jumpTencent(context: Context, keyWord: String) {
    if (isInstalled(context, "com.tencent.map")) {
        val intent = Intent("android.intent.action.VIEW")
        intent.setPackage("com.tencent.map")
        intent.addCategory("android.intent.category.DEFAULT")
        // The drive route plan takes the encoded keyword as its only destination; no start point
        // is passed.
        intent.data = Uri.parse("qqmap://map/routeplan?type=drive&to=${Uri.encode(keyWord)}&style=2")
        context.startActivity(intent)
    } else {
        ToastUtil.showCenterToast(context,context.getString(R.string.str_gao_de_not_install))
    }
}


/**
 * 跳转高德
 */
fun jumpGaoDeLatLon(context: Context, latitude: Double, longitude: Double, poiname: String = "") {
    if (isInstalled(context, "com.autonavi.minimap")) {
        val intent = Intent("android.intent.action.VIEW")
        intent.setPackage("com.autonavi.minimap")
        intent.addCategory("android.intent.category.DEFAULT")
        // Coordinates go in through Double's string form, so 39.9 becomes "lat=39.9". With the
        // default empty poiname the parameter is sent as "poiname=".
        intent.data = Uri.parse("androidamap://navi?sourceApplication=${context.getString(R.string.app_name)}&poiname=${Uri.encode(poiname)}&lat=${latitude}&lon=${longitude}&dev=1&style=2")
        context.startActivity(intent)
    } else {
        ToastUtil.showCenterToast(context,context.getString(R.string.str_gao_de_not_install))
    }
}

/**
 * 跳转百度
 */
 fun jumpBaiduLatLon(context: Context, latitude: Double, longitude: Double, keyWord: String = "") {
    if (isInstalled(context, "com.baidu.BaiduMap")) {
        val intent = Intent(Intent.ACTION_VIEW)
        val sb = StringBuilder()
        // Location is written latitude first, then longitude, separated by a comma. An empty
        // keyWord still sends "query=".
        sb.append("baidumap://map/navi?location=${latitude},${longitude}&query=${Uri.encode(keyWord)}&src=${context.getString(R.string.app_name)}")
        intent.data = Uri.parse(sb.toString())
        context.startActivity(intent)
    } else {
        ToastUtil.showCenterToast(context,context.getString(R.string.str_baidu_not_install))
    }
}
