/*
 * Tests HomeActivity as started by SplashActivity. launchHome marks the app as not on its first
 * run, waits until Splash starts its next activity, checks that it is Home and builds Home from
 * that intent. The consent test declines, relaunches, follows the agreement link and accepts,
 * checking the stored flag and the market list. The update tests set the version and force flag in
 * the backend, find the update dialog among the shown dialogs by its version view, and run
 * UpdateService by hand until the install prompt appears. The last test revokes the token and
 * moves the clock so the scheduled refresh fails, which must clear the login and offer the login
 * screen.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.backend.HomeRoutes
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.service.RefreshTokenService
import com.teldatro.mysteryshopping.service.update.UpdateService
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J3 privacy consent, J49 update check, N1/N2 the token refresher and the token-invalid prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : AppTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    /** Splash -> the intent it starts for HomeActivity -> the activity, set up. */
    private fun launchHome(): HomeActivity {
        // IS_FIRST_IN is set false before every launch, so each call takes the same path through
        // Splash.
        mmkv.encode("IS_FIRST_IN", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // a logged-in start goes on after the token refresh answered
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // Consumes the intent, so a second launchHome reads a new one.
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
    }

    /**
     * Returns null when no fragment has that tag.
     */
    private fun dialog(activity: HomeActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The update dialog, once shown (the market tab may show its permission dialog too). */
    private fun updateDialog(): android.app.Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_version) != null }

    /**
     * The fragment is found by its simple class name; first throws if no such fragment is
     * attached.
     */
    private fun marketList(activity: HomeActivity): RecyclerView =
        activity.supportFragmentManager.fragments.first { it.javaClass.simpleName == "FragmentHome" }
            .requireView().findViewById(R.id.recyclerview)

    @Test
    fun privacyConsentIsAskedUntilAcceptedThenTheMarketLoads() {
        // Location permissions are granted before any launch, so they are already held when the
        // market tab is created.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // declining leaves the app; the next start asks again
        var home = launchHome()
        // tv_cancel is the decline button; declining must finish Home and leave the consent flag
        // false.
        dialog(home, "PRIVACY_AGREEMENT_DIALOG")!!.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(home.isFinishing)
        assertFalse(mmkv.decodeBool("IS_CONFIRM_PRIVACY_AGREEMENT"))

        home = launchHome()
        val consent = dialog(home, "PRIVACY_AGREEMENT_DIALOG")!!
        // The market list has no adapter while consent is pending, so nothing has been loaded yet.
        assertNull(marketList(home).adapter)
        // its user-agreement link opens the page
        val text = consent.requireView().findViewById<TextView>(R.id.tv)
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).first().onClick(text)
        val page = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The page is passed as the WEB_URL extra of the WebViewActivity intent.
        assertEquals("http://www.vendor.example/webview/privacy-policy/index.html#/user-agreement", page.getStringExtra("WEB_URL"))

        consent.requireView().findViewById<View>(R.id.tv_sure).performClick()
        // Acceptance removes the dialog, so the test waits for the tag to disappear.
        waitFor { dialog(home, "PRIVACY_AGREEMENT_DIALOG") == null }
        assertTrue(mmkv.decodeBool("IS_CONFIRM_PRIVACY_AGREEMENT"))
        assertFalse(home.isFinishing)
        assertNotNull(marketList(home).adapter)
    }

    @Test
    fun newerVersionOffersTheUpdateAndTheDownloadIsOfferedForInstall() {
        // Consent is preset so no privacy dialog appears, and the update dialog is the only one
        // the test deals with.
        mmkv.encode("IS_CONFIRM_PRIVACY_AGREEMENT", true)
        HomeRoutes.appVersion(StandInBackend.state).androidVersion = "1.3.0"
        val home = launchHome()
        waitFor { updateDialog() != null }
        val update = updateDialog()!!
        // A visible cancel button marks an update that may be declined.
        assertEquals(View.VISIBLE, update.findViewById<View>(R.id.tv_cancel).visibility)
        update.findViewById<View>(R.id.tv_sure).performClick()

        val start = shadowOf(app).nextStartedService
        assertEquals(UpdateService::class.java.name, start.component!!.className)
        // Robolectric only records service starts, so the service is created and given its start
        // command by the test.
        Robolectric.buildService(UpdateService::class.java, start).create().startCommand(0, 1)
        waitFor { dialog(home, "INSTALL_DIALOG") != null }
        val apk = File(app.filesDir, "update/mysteryshopping-1.3.0.apk")
        // The downloaded file must match the backend's stored object byte for byte.
        assertArrayEquals(StandInBackend.state.objects["download/mysteryshopping-1.3.0.apk"]!!.bytes, apk.readBytes())

        dialog(home, "INSTALL_DIALOG")!!.requireView().findViewById<View>(R.id.tv_sure).performClick()
        val install = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent is ACTION_VIEW with the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun updateDialogFollowsTheVersionAndTheForceFlag() {
        mmkv.encode("IS_CONFIRM_PRIVACY_AGREEMENT", true)
        val version = HomeRoutes.appVersion(StandInBackend.state)
        // 1.2.10 is newer than the installed 1.2.9, and a forced update cannot be declined
        version.androidVersion = "1.2.10"
        version.androidForceStatus = 1
        launchHome()
        waitFor { updateDialog() != null }
        val forced = updateDialog()!!
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tv_cancel).visibility)
        assertFalse(shadowOf(forced).isCancelable)
        // Dismissed so that updateDialog, which skips dialogs that are not showing, cannot find it
        // again after the next launch.
        forced.dismiss()

        // the installed version itself offers nothing
        version.androidVersion = "1.2.9"
        val home = launchHome()
        // the answer comes, and no dialog with it
        val until = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > until }
        assertNull(updateDialog())
        assertFalse(home.isFinishing)
    }

    @Test
    fun rejectedTokenEndsTheLoginAndOffersToLogInAgain() {
        loginAs("shopper01")
        val home = launchHome()
        // N1: the token refresher runs while logged in
        val refresher = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == RefreshTokenService::class.java.name }
        Robolectric.buildService(RefreshTokenService::class.java, refresher).create().startCommand(0, 1)

        // the backend drops the login (the token Splash refreshed); the refresh due 5 minutes
        // before expiry is refused
        synchronized(StandInBackend.state) { StandInBackend.state.revokeToken(mmkv.decodeString("TOKEN")!!) }
        // Moves the looper clock 116 minutes ahead so the delayed refresh runs and the backend
        // refuses the revoked token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(116))
        waitFor { dialog(home, "GO_LOGIN_DIALOG") != null }
        // The refusal must clear the local login before the dialog is used.
        assertFalse(mmkv.decodeBool("IS_LOGIN"))
        assertNull(mmkv.decodeString("TOKEN"))

        dialog(home, "GO_LOGIN_DIALOG")!!.requireView().findViewById<View>(R.id.tv_sure).performClick()
        // Tapping the dialog's confirm button starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
