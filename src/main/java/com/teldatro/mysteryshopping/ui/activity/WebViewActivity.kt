package com.teldatro.mysteryshopping.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebViewClient
import com.teldatro.common.Constants
import com.teldatro.eventbus.EventBusConfig
import com.teldatro.eventbus.EventBusEntity
import com.teldatro.mysteryshopping.databinding.ActivityWebViewBinding
import com.teldatro.mysteryshopping.util.CustomChromeClient
import com.teldatro.ui.base.ToolbarActivity
import com.teldatro.webview.JsCallNative
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * In-app browser for agreements and articles. Opened with EXAM_URL/EXAM_TITLE it is the task exam:
 * the page reports its result through the JS bridge (EventBus 202104), and a pass returns RESULT_OK.
 */
class WebViewActivity : ToolbarActivity() {

    companion object {
        private const val WEB_URL = "WEB_URL"
        private const val WEB_TITLE = "WEB_TITLE"
        private const val WITH_JS_BRIDGE = "WITH_JS_BRIDGE"

        fun startActivity(context: Context, url: String, title: String) {
            startActivity(context, url, title, false)
        }

        /**
         * withJsBridge (articles) installs the JS bridge, so the page can open its images in the
         * image viewer.
         */
        fun startActivity(context: Context, url: String, title: String, withJsBridge: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(WEB_URL, url)
                .putExtra(WEB_TITLE, title)
                .putExtra(WITH_JS_BRIDGE, withJsBridge)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var viewBinding: ActivityWebViewBinding
    private var isExam = false

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        val examUrl = intent.getStringExtra(Constants.EXAM_URL)
        isExam = examUrl != null
        val url = examUrl ?: intent.getStringExtra(WEB_URL).orEmpty()
        val title = if (isExam) intent.getStringExtra(Constants.EXAM_TITLE) else intent.getStringExtra(WEB_TITLE)
        setTitle(title.orEmpty())

        with(viewBinding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // keeps links inside this screen
            webViewClient = WebViewClient()
            if (isExam || intent.getBooleanExtra(WITH_JS_BRIDGE, false)) {
                webChromeClient = CustomChromeClient(this@WebViewActivity, "webview", JsCallNative::class.java)
            }
            loadUrl(url)
        }
    }

    override fun addEvents() {
    }

    override fun onClick(v: View?) {
    }

    /**
     * The exam page reports pass (true) or fail (false); the latest report decides the result the
     * caller gets when the user leaves the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExamResult(event: EventBusEntity) {
        if (!isExam || event.status != EventBusConfig.IS_PASS_EXAM) return
        setResult(if (event.result == true) RESULT_OK else RESULT_CANCELED)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        viewBinding.webView.destroy()
        super.onDestroy()
    }
}
