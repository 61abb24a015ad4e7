package com.teldatro.mysteryshopping.util

import android.app.Activity
import android.webkit.JsPromptResult
import android.webkit.WebView

import cn.pedant.SafeWebViewBridge.InjectedChromeClient

import com.teldatro.eventbus.EventBusEntity
import com.teldatro.mysteryshopping.ui.activity.ImageViewerActivity
import com.teldatro.utils.CommonUtils

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class CustomChromeClient(
    val activity: Activity,
    injectedName: String,
    injectedCls: Class<*>
) : InjectedChromeClient(injectedName, injectedCls) {

    /**
     * The message is handled here when it is a JSON object with a known "method" string; anything
     * else is passed on to the bridge.
     */
    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        val jsonObject = try {
            JSONObject(message)
        } catch (e: JSONException) {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }
        if (jsonObject.optString("method") == "getWebviewImg") {
            val imgSet = jsonObject.getJSONArray("args")
            // args[0] is turned into text and parsed again, so it may be a nested object or a JSON
            // string, as long as it has "url".
            val imgJson = imgSet.get(0).toString()
            val img = JSONObject(imgJson)
            val imgUrl = img.getString("url")
            val images = ArrayList<String>()
            images.add(imgUrl.toString())
            ImageViewerActivity.startActivity(
                activity,
                CommonUtils.makeSceneTransitionAnimation(activity, view, "image"),
                images,
                0
            )
        } else if (jsonObject.optString("method") == "isPassExam") {
            val imgSet = jsonObject.getJSONArray("args")
            // args[0] must be a JSON boolean, or the cast throws.
            val boo = imgSet.get(0) as Boolean
            EventBus.getDefault().post(EventBusEntity(202104, boo))
        } else {
            // Other methods go to the injected bridge, which runs them and answers the prompt.
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }
        // Handled above, so the bridge must not run the injected class's method of the same name
        // a second time; the page gets the bridge's success answer.
        result.confirm("{\"code\":200,\"result\":null}")
        return true
    }
}
