/*
 * Shows the about screen: it sets the title and the version line, then makes the two agreement
 * labels open a web page. Both labels share one click handler, which tells them apart by identity.
 * It reads the stored server status to pick the page address and passes that address with a
 * localized title to WebViewActivity.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.view.View
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityAboutUsBinding
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.ui.base.ToolbarActivity
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.VersionUtils

class AboutUsActivity : ToolbarActivity() {

    /**
     * Assigned only in provideViewBindingView; because it is lateinit, any read before that call
     * throws.
     */
    private lateinit var viewBinding: ActivityAboutUsBinding

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View? {
        viewBinding = ActivityAboutUsBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        setTitle(getString(R.string.str_about_us))

        // The version name from VersionUtils is formatted into the str_version_name string
        // resource.
        viewBinding.tvVersion.text = getString(R.string.str_version_name, VersionUtils.getVersionName())
    }

    override fun addEvents() {
        ClickUtil.setOnClickListener(
            viewBinding.tvPrivacyAgreement1,
            viewBinding.tvPrivacyAgreement2
        ) { views: View ->
            var url = ""
            // Identity comparison (===) picks which of the two registered labels was clicked; a
            // click on any other view does nothing.
            when {
                views === viewBinding.tvPrivacyAgreement1 -> {
                    // the stored server status picks the host the page is loaded from
                    when (mmkv.decodeInt("SERVER_STATUS")) {
                        1 -> url =
                            "http://www.vendor.example/webview/privacy-policy/index.html#/user-agreement"
                        2 -> url =
                            "http://dev.vendor.example/webview/privacy-policy/index.html#/user-agreement"
                        3 -> {
                            url =
                                "https://dev.storeplatform.example/webview/privacy-policy/index.html#/user-agreement"
                        }
                    }
                    val name: String = getString(R.string.str_privacy1)
                    // If the stored status is not 1, 2 or 3, url stays empty and the web view is
                    // still started with it.
                    WebViewActivity.startActivity(this@AboutUsActivity, url, name)
                }
                // Same flow as the first label, but it uses the privacy-policy fragment of the
                // same page and the str_privacy2 title.
                views === viewBinding.tvPrivacyAgreement2 -> {
                    when (mmkv.decodeInt("SERVER_STATUS")) {
                        1 -> url =
                            "http://www.vendor.example/webview/privacy-policy/index.html#/privacy-policy"
                        2 -> url =
                            "http://dev.vendor.example/webview/privacy-policy/index.html#/privacy-policy"
                        3 -> {
                            url =
                                "https://dev.storeplatform.example/webview/privacy-policy/index.html#/privacy-policy"
                        }
                    }
                    val name: String = getString(R.string.str_privacy2)
                    WebViewActivity.startActivity(this@AboutUsActivity, url, name)
                }
            }
        }
    }

    /**
     * Clicks are routed through ClickUtil in addEvents, so this override does nothing.
     */
    override fun onClick(v: View) {
    }


}
