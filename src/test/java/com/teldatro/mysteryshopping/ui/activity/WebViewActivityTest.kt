/*
 * Robolectric tests of WebViewActivity. One opens the user-agreement page from AboutUsActivity and
 * checks the loaded URL and the toolbar title. Another sends a plain prompt to the page's chrome
 * client and expects it to be handled. The rest drive the exam page with bridge calls that arrive
 * as JS prompts and check the activity result. examResult builds the exam page and feeds it one
 * prompt per report. It then presses back and destroys the activity, and returns the result code.
 * A pass stands only if the last report was true.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JsPromptResult
import android.webkit.WebView
import android.widget.TextView
import java.lang.reflect.Proxy
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.mine.AboutUsActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J48 the agreement pages and J26's exam page in WebViewActivity. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest : AppTest() {

    /**
     * Every test looks up the same WebView id.
     */
    private fun webView(activity: WebViewActivity): WebView = activity.findViewById(R.id.webView)

    @Test
    fun aboutUsUserAgreementOpensItsPage() {
        // the consent dialog leaves SERVER_STATUS 1 (formal)
        MMKV.defaultMMKV().encode("SERVER_STATUS", 1)
        // With SERVER_STATUS 1, the agreement link should load the formal server's page.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<TextView>(R.id.tv_privacy_agreement1).performClick()
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(
            "http://www.vendor.example/webview/privacy-policy/index.html#/user-agreement",
            shadowOf(webView(page)).lastLoadedUrl
        )
        // The toolbar shows the same string resource as the link that was tapped.
        assertEquals(about.getString(R.string.str_privacy1), page.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun aPlainTextPromptOfThePageGoesToTheBridge() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("EXAM_URL", "https://exam.vendor.example/exam/7?type=1&userName=1001")
            .putExtra("EXAM_TITLE", RuntimeEnvironment.getApplication().getString(R.string.str_exam))
        val web = webView(Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get())
        // JsResult.ResultReceiver is a hidden nested type, so it is reached by reflection. A proxy
        // whose methods all return null serves as the receiver needed to construct a
        // JsPromptResult. The chrome client's true return means it handled the prompt.
        val receiver = Class.forName("android.webkit.JsResult\$ResultReceiver")
        val result = JsPromptResult::class.java.getConstructor(receiver)
            .newInstance(Proxy.newProxyInstance(receiver.classLoader, arrayOf(receiver)) { _, _, _ -> null })
        // the page's window.prompt("Your name?")
        assertTrue(shadowOf(web).webChromeClient!!.onJsPrompt(web, web.url, "Your name?", "", result))
    }

    /** The exam page as FragmentTaskStatus and TaskDetailActivity open it; [reports] are what the page reports, in order. */
    private fun examResult(vararg reports: Boolean): Int {
        val extras = Bundle().apply {
            putString("EXAM_URL", "https://exam.vendor.example/exam/7?type=1&userName=1001")
            putString("EXAM_TITLE", RuntimeEnvironment.getApplication().getString(R.string.str_exam))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtras(extras)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val web = webView(controller.get())
        // The page loads exactly the EXAM_URL extra.
        assertEquals("https://exam.vendor.example/exam/7?type=1&userName=1001", shadowOf(web).lastLoadedUrl)
        for (pass in reports) {
            // the page's bridge call window.webview.isPassExam(pass) arrives as a JS prompt
            val receiver = Class.forName("android.webkit.JsResult\$ResultReceiver")
            val result = JsPromptResult::class.java.getConstructor(receiver)
                .newInstance(Proxy.newProxyInstance(receiver.classLoader, arrayOf(receiver)) { _, _, _ -> null })
            // The bridge message names the method, its argument types and its arguments. $pass
            // puts the literal true or false into the JSON.
            shadowOf(web).webChromeClient!!.onJsPrompt(web, web.url, "{\"method\":\"isPassExam\",\"types\":[\"boolean\"],\"args\":[$pass]}", "", result)
        }
        waitFor { true }
        controller.get().onBackPressed()
        // Pause, stop and destroy run before the result code is read.
        controller.pause().stop().destroy()
        return shadowOf(controller.get()).resultCode
    }

    @Test
    fun examReturnsOkOnlyAfterThePageReportsAPass() {
        assertEquals(Activity.RESULT_OK, examResult(true))
        assertEquals(Activity.RESULT_CANCELED, examResult(false))
        // leaving before the page reports anything, or after a pass turned into a fail
        assertEquals(Activity.RESULT_CANCELED, examResult())
        // A pass followed by a fail ends canceled, so only the last report counts.
        assertEquals(Activity.RESULT_CANCELED, examResult(true, false))
    }
}
