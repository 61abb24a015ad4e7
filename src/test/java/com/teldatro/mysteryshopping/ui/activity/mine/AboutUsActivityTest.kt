/*
 * Opens about us from the mine tab for a logged-in shopper and checks the version text. It then
 * follows the user agreement link into the web view and looks for the agreement address among the
 * extras of the started intent.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.widget.TextView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J48: about us and its agreement link. */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest : AppTest() {

    @Test
    fun showsTheVersionAndOpensTheUserAgreement() {
        loginAs("shopper01")
        // what confirming the privacy agreement on the first launch stores
        com.tencent.mmkv.MMKV.defaultMMKV().encode("SERVER_STATUS", 1)
        val (home, mine) = MineScreens.openMine(this)
        val about = MineScreens.open(home, mine.requireView(), R.id.ll_about_us, AboutUsActivity::class.java)
        // Uses contains, so only the version number has to appear and the rest of the text is
        // free.
        assertTrue(about.findViewById<TextView>(R.id.tv_version).text.toString().contains("1.2.9"))
        MineScreens.click(about.findViewById<TextView>(R.id.tv_privacy_agreement1))
        val web = MineScreens.next(about, WebViewActivity::class.java)
        // No extra key is fixed: the check passes if any key's value equals the address.
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == "http://www.vendor.example/webview/privacy-policy/index.html#/user-agreement" })
    }
}
