package com.teldatro.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.ProgressBar

/**
 * WebView with a thin progress bar along its top edge, shown while a page loads. A chrome client
 * set by the caller still gets its callbacks: it is wrapped, not replaced.
 */
@Suppress("DEPRECATION")
class ProgressWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    private val progressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            visibility = View.GONE
        }

    private var delegate: WebChromeClient? = null

    init {
        val barHeight = (3 * resources.displayMetrics.density).toInt()
        addView(progressBar, AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight, 0, 0))
        super.setWebChromeClient(ProgressChromeClient())
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        delegate = client
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Keeps the bar pinned to the visible top while the page scrolls.
        progressBar.layoutParams = (progressBar.layoutParams as AbsoluteLayout.LayoutParams).apply {
            x = l
            y = t
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    private fun showProgress(newProgress: Int) {
        if (newProgress >= 100) {
            progressBar.visibility = View.GONE
        } else {
            if (progressBar.visibility != View.VISIBLE) progressBar.visibility = View.VISIBLE
            progressBar.progress = newProgress
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            showProgress(newProgress)
            delegate?.onProgressChanged(view, newProgress) ?: super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            delegate?.onReceivedTitle(view, title) ?: super.onReceivedTitle(view, title)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
            delegate?.onReceivedIcon(view, icon) ?: super.onReceivedIcon(view, icon)
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            delegate?.onShowCustomView(view, callback) ?: super.onShowCustomView(view, callback)
        }

        override fun onHideCustomView() {
            delegate?.onHideCustomView() ?: super.onHideCustomView()
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean = delegate?.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            ?: super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)

        override fun onCloseWindow(window: WebView?) {
            delegate?.onCloseWindow(window) ?: super.onCloseWindow(window)
        }

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
            delegate?.onJsAlert(view, url, message, result) ?: super.onJsAlert(view, url, message, result)

        override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
            delegate?.onJsConfirm(view, url, message, result)
                ?: super.onJsConfirm(view, url, message, result)

        override fun onJsPrompt(
            view: WebView,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult
        ): Boolean = delegate?.onJsPrompt(view, url, message, defaultValue, result)
            ?: super.onJsPrompt(view, url, message, defaultValue, result)

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean =
            delegate?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)

        override fun onPermissionRequest(request: PermissionRequest) {
            delegate?.onPermissionRequest(request) ?: super.onPermissionRequest(request)
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest?) {
            delegate?.onPermissionRequestCanceled(request) ?: super.onPermissionRequestCanceled(request)
        }

        override fun onGeolocationPermissionsHidePrompt() {
            delegate?.onGeolocationPermissionsHidePrompt() ?: super.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            delegate?.onGeolocationPermissionsShowPrompt(origin, callback)
                ?: super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean = delegate?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
