package com.teldatro.webview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.webkit.WebView
import androidx.core.app.ActivityOptionsCompat

import com.teldatro.eventbus.EventBusConfig
import com.teldatro.eventbus.EventBusEntity
import com.teldatro.mysteryshopping.ui.activity.ImageViewerActivity
import com.teldatro.utils.CommonUtils

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Methods the web pages call through the SafeWebViewBridge (window.webview.<name>). The bridge
 * exposes the public static methods whose first parameter is the WebView.
 */
object JsCallNative {

    /**
     * Opens the page's image ({"url": ...}) in the image viewer.
     */
    @JvmStatic
    fun getWebviewImg(webView: WebView, img: JSONObject) {
        val images = arrayListOf(img.getString("url"))
        val activity = findActivity(webView.context)
        val options = if (activity != null) {
            CommonUtils.makeSceneTransitionAnimation(activity, webView, "image")
        } else {
            ActivityOptionsCompat.makeBasic()
        }
        ImageViewerActivity.startActivity(activity ?: webView.context, options, images, 0)
    }

    /**
     * The exam page reports whether the exam was passed; WebViewActivity turns it into its result.
     */
    @JvmStatic
    fun isPassExam(webView: WebView, isPass: Boolean) {
        EventBus.getDefault().post(EventBusEntity(EventBusConfig.IS_PASS_EXAM, isPass))
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
