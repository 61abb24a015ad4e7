/*
 * Shows a bottom sheet of task precautions: a WebView page keyed by the task's id, an optional
 * two-column picture grid, and a confirm area that stays disabled through a 15-second countdown.
 * Callers must pass the task through setContent and the texts through setTextViewTitle before the
 * view is built, because initContentView reads those fields once. When the countdown ends, the
 * confirm area is enabled and restyled, and tapping it runs callback. The close button runs
 * cancelCallback, and the timer is cancelled in onDestroyView.
 */
package com.teldatro.mysteryshopping.widgets.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.AttentionImgAdapter
import com.teldatro.mysteryshopping.ui.activity.ImageViewerActivity
import com.teldatro.mysteryshopping.util.CustomChromeClient
import com.teldatro.utils.CommonUtils
import com.teldatro.webview.JsCallNative
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment
import com.tencent.mmkv.MMKV

class TaskAttentionDialog(
    val activity: Activity,
    val cancelCallback: () -> Unit = {},
    val callback: () -> Unit = {},
) : TeldaTroBottomSheetDialogFragment() {
    // Android makes a shown sheet anew through this constructor after a rotation. Its content and
    // callbacks stay with the screen that opened it, so that copy closes and the claim opens the
    // sheet again.
    constructor() : this(Activity())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle occurs only when the fragment is restored from saved state, never on a
        // first show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Label put on tvSure, which is made visible once the countdown finishes.
    private var mTitle: String = ""
    // Hint shown during the countdown and hidden when it finishes.
    private var attentionText: String = ""
    // Supplies the id for the page address and the picture list. While it is null, no pictures are
    // shown.
    private var attentionModel: TaskModel.Records? = null
    private var countDownTimer: CountDownTimer? = null

    // Nothing runs here; confirming goes through the countdown layout's listener, which calls
    // callback.
    override fun onSureClick() {

    }

    override fun onCancelClick() {
        cancelCallback.invoke()
    }

    override fun setTitle(): String = getString(R.string.str_attention)

    override fun setCancelBtnText(): String = getString(R.string.str_close)

    override fun setContentPadding() = true

    override fun getDialogContentResId(): Int = R.layout.dialog_task_attention

    override fun setSubTitle(): String = ""

    override fun setSureBtnInVisible() = true

    override fun initContentView(view: View) {
        val webView = view.findViewById<WebView>(R.id.webView)
        val rvAttentionPic = view.findViewById<RecyclerView>(R.id.rv_attention_pic)
        val tvCountDownTimer = view.findViewById<TextView>(R.id.tv_countdown_timer)
        val llCountDownTimer = view.findViewById<LinearLayout>(R.id.ll_count_down_timer)
        val tvAttentionText = view.findViewById<TextView>(R.id.tv_attention_text)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        tvSure.text = mTitle
        tvAttentionText.text = attentionText
        // A transparent colour plus zero background alpha let the sheet's own background show
        // behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.background.alpha = 0
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true // 允许执行js
        webSettings.allowContentAccess = true // 内容可访问
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setAppCacheEnabled(true) // 使用缓存模式
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.setSupportZoom(true) // 设置支持缩放
        // Read once when the view is built. Values 1 to 3 pick an address prefix, and any other
        // value falls to the else branch.
        val url = when (MMKV.defaultMMKV().decodeInt("SERVER_STATUS")) {
            1 -> "https://www.vendor.example/webview/privacy-policy/index.html#/precautions?id="
            2 -> "https://dev.vendor.example/webview/privacy-policy/index.html#/precautions?id="
            3 -> "https://dev.storeapp.example/webview/privacy-policy/index.html#/precautions?id="
            else -> ""
        }
        val customChromeClient = CustomChromeClient(activity, "webview", JsCallNative::class.java)
        webView.webChromeClient = customChromeClient
        // The id follows "id=", so id 42 ends the address with "?id=42". With no model set, the
        // Kotlin string template inserts the text "null".
        webView.loadUrl("$url${attentionModel?.id}")
        // 注意事项图片
        val attentionPic = attentionModel?.mattersNeedAttentionPicUrl
        if (!attentionPic.isNullOrEmpty()) {
            val adapter =
                AttentionImgAdapter(activity) { v: View, list: List<String>, index: Int ->
                    ImageViewerActivity.startActivity(
                        activity,
                        CommonUtils.makeSceneTransitionAnimation(activity, v, "image"),
                        list,
                        index
                    )
                }
            rvAttentionPic.layoutManager = GridLayoutManager(activity, 2)
            rvAttentionPic.adapter = adapter
            // Each comma-separated entry becomes one cell, so "a.jpg,b.jpg,c.jpg" fills three
            // cells over two rows.
            adapter.refreshList(attentionPic.split(","))
        }

        // 设置倒计时，需要倒计时15s
        llCountDownTimer.isEnabled = false
        // Runs 15,000 ms in total, with a tick every 1,000 ms.
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: 9,400 ms left shows "9s".
                tvCountDownTimer.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                llCountDownTimer.isEnabled = true
                llCountDownTimer.setBackgroundResource(R.drawable.bg_radius_6_gradient)
                tvSure.visibility = View.VISIBLE
                tvSure.setTextColor(ContextCompat.getColor(activity, R.color.color_FFD6AD1F))
                tvAttentionText.visibility = View.GONE
                tvCountDownTimer.visibility = View.GONE
            }

        }
        if (countDownTimer != null) countDownTimer!!.start()
        llCountDownTimer.setOnClickListener {
            // callback runs only when isFastRepeatClick(600) returns false. Otherwise the tap is
            // dropped.
            if (!CommonUtils.isFastRepeatClick(600)) {
                callback.invoke()
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling stops later ticks and onFinish from touching views of a destroyed layout.
        // Clearing the field releases the timer.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    // Must be called before the sheet's view is created, since a later call does not update an
    // already built view.
    fun setContent(model: TaskModel.Records) {
        attentionModel = model
    }

    fun setTextViewTitle(atText: String, text: String) {
        attentionText = atText
        mTitle = text
    }
}
