/*
 * Shows a privacy consent dialog whose text holds two tinted, tappable phrases, each opening a web
 * page in WebViewActivity. initContentView writes 1 under SERVER_STATUS in the default MMKV store,
 * wires the two buttons to the cancel and onSure lambdas, styles a fixed character range in each
 * of two strings and joins them into one TextView. The link handlers read SERVER_STATUS only when
 * tapped and pick one of three addresses by its value.
 */
package com.teldatro.mysteryshopping.widgets.dialog

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.utils.ClickUtil
import com.teldatro.widget.dialog.TeldaTroDialogFragment
import com.tencent.mmkv.MMKV

class PrivacyAgreementDialog(
    val activity: Activity,
    val cancel: () -> Unit = {},
    val onSure: () -> Unit = {},
) : TeldaTroDialogFragment() {
    private lateinit var tvContent: TextView
    private lateinit var tvSure: TextView
    private lateinit var tvCancel: TextView

    override fun getDialogContentResId(): Int {
        return R.layout.dialog_privacy_agreement
    }

    override fun initContentView(view: View) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("SERVER_STATUS", 1)
        tvContent = view.findViewById(R.id.tv)
        tvSure = view.findViewById(R.id.tv_sure)
        tvCancel = view.findViewById(R.id.tv_cancel)

        // The clicked view is compared against the two views to tell which one was tapped.
        ClickUtil.setOnClickListener(tvSure, tvCancel) {
            when (it) {
                tvSure -> onSure.invoke()
                tvCancel -> cancel.invoke()
            }
        }

        // 需要显示的文本
        val ssbTitle = SpannableStringBuilder(getString(R.string.str_warm_tips_3))
        val ssbContent = SpannableStringBuilder(getString(R.string.str_warm_tips_4))
        // 文本着色样式
        val fcsTitle = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_FFFFBF1E))
        val fcsContent = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_FFFFBF1E))
        // setSpan's end is exclusive, so characters 30 to 35 of the title string are tinted. The
        // string must be at least 36 characters long or setSpan throws. The same range gets the
        // clickable span further down.
        ssbTitle.setSpan(fcsTitle, 30, 36, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Characters 0 to 5 of the second string are tinted.
        ssbContent.setSpan(fcsContent, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // 文本可点击样式
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The key is read at tap time. It holds the 1 written when the view was built
                // unless other code changed it since. Any value other than 1, 2 or 3 falls to the
                // else branch.
                val url = when (mmkv.decodeInt("SERVER_STATUS")) {
                    1 -> "http://www.vendor.example/webview/privacy-policy/index.html#/user-agreement"
                    2 -> "http://dev.vendor.example/webview/privacy-policy/index.html#/user-agreement"
                    3 -> "https://dev.storeapp.example/webview/privacy-policy/index.html#/user-agreement"
                    else -> ""
                }

                WebViewActivity.startActivity(activity, url, getString(R.string.str_privacy1))
            }

            // Because super is not called, ClickableSpan's default link colour and underline are
            // skipped, so the ForegroundColorSpan colour shows with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = when (mmkv.decodeInt("SERVER_STATUS")) {
                    1 -> "http://www.vendor.example/webview/privacy-policy/index.html#/privacy-policy"
                    2 -> "http://dev.vendor.example/webview/privacy-policy/index.html#/privacy-policy"
                    3 -> "https://dev.storeapp.example/webview/privacy-policy/index.html#/privacy-policy"
                    else -> ""
                }

                WebViewActivity.startActivity(activity, url, getString(R.string.str_privacy2))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        ssbTitle.setSpan(clickableSpan1, 30, 36, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssbContent.setSpan(clickableSpan2, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // append copies ssbContent's spans shifted by the title's length. With a 40-character
        // title, the second link covers characters 40 to 45 of the joined text. ssbTitle itself is
        // modified and becomes the shown text.
        tvContent.text = ssbTitle.append(ssbContent)
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans, so
        // neither link would open.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

    }

}
