/*
 * Robolectric tests of where SplashActivity sends a launch with no login. With IS_FIRST_IN not yet
 * stored as false, splash finishes and opens GuidePageActivity. Its action button opens
 * NewGuideActivity, whose skip button leads home after seven taps on the animation. With
 * IS_FIRST_IN false, splash goes straight home. The class has no base class and defines its own
 * tap with a pause.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Looper
import com.teldatro.mysteryshopping.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2 and the logged-out J1: where a launch from SplashActivity lands. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstLaunchGoesThroughTheGuideToHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Read straight after setup with no waiting, so splash starts the guide during its own
        // setup.
        val guide = shadowOf(splash).nextStartedActivity
        assertEquals(GuidePageActivity::class.java.name, guide.component!!.className)
        assertTrue(splash.isFinishing)

        val guidePage = Robolectric.buildActivity(GuidePageActivity::class.java, guide).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        guidePage.findViewById<android.view.View>(R.id.tv_action).performClick()
        val newGuide = shadowOf(guidePage).nextStartedActivity
        assertEquals(NewGuideActivity::class.java.name, newGuide.component!!.className)

        // the tutorial's pages follow one tap at a time; from the eighth on, "skip" leaves for Home
        val tutorial = Robolectric.buildActivity(NewGuideActivity::class.java, newGuide).setup().get()
        // Seven taps at 610 ms each take over four seconds of real time before the skip tap.
        repeat(7) { tap(tutorial.findViewById(R.id.lottieView)) }
        tap(tutorial.findViewById(R.id.tv_jump))
        assertEquals(HomeActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
    }

    /** Taps closer than 600 ms apart are dropped as repeats. */
    private fun tap(view: android.view.View) {
        // 610 ms is just over the 600 ms window, so each tap counts as a new click and not as a
        // repeat.
        Thread.sleep(610)
        view.performClick()
    }

    @Test
    fun laterLaunchGoesHome() {
        // Marks the install as already launched, so the guide is skipped.
        MMKV.defaultMMKV().encode("IS_FIRST_IN", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
