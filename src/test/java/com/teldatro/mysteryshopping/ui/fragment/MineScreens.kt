package com.teldatro.mysteryshopping.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.teldatro.mysteryshopping.R

/** The way into the mine screens the app takes: Splash -> Home -> the mine tab. */
object MineScreens {

    /** Launches the app logged in and opens the mine tab once its user info, earnings and unread count arrived. */
    fun openMine(test: AppTest): Pair<HomeActivity, FragmentMine> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the splash refreshes the stored login before it goes home
        test.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next(splash, HomeActivity::class.java)).setup().get()
        val tabs = home.findViewById<com.flyco.tablayout.CommonTabLayout>(com.teldatro.mysteryshopping.R.id.main_tab_layout)
        (tabs.getTitleView(3).parent as View).performClick()
        val mine = home.supportFragmentManager.fragments.filterIsInstance<FragmentMine>().single()
        test.waitFor { mine.view?.findViewById<View>(com.teldatro.mysteryshopping.R.id.tv_msg_count)?.let { it.visibility == View.VISIBLE } == true }
        return home to mine
    }

    /** The texts of the toasts shown so far (ToastUtil's toasts carry their text in a custom view). */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map {
        it.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString() ?: ""
    }

    /** Waits for [done]; on a timeout the failure names the toasts shown. */
    fun await(test: AppTest, done: () -> Boolean) {
        try {
            test.waitFor(8000, done)
        } catch (e: IllegalStateException) {
            throw AssertionError("timed out; toasts: " + toasts())
        }
    }

    /** The intent [from] started last, checked to open [target]. */
    fun next(from: Activity, target: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(target.name, intent.component!!.className)
        return intent
    }

    /** Clicks [view] as a user would: clicks within 600 ms of the last one are dropped by the app. */
    fun click(view: View) {
        Thread.sleep(610)
        view.performClick()
    }

    /** Clicks view [id] of [from] and builds the screen it opens. */
    fun <T : AppCompatActivity> open(from: Activity, root: View, id: Int, target: Class<T>): T {
        click(root.findViewById<View>(id))
        return Robolectric.buildActivity(target, next(from, target)).setup().get()
    }
}
