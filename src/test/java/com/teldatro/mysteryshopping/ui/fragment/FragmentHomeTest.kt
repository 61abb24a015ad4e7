/*
 * Tests the market tab of HomeActivity, placing the device with the MarketSteps helpers (a
 * position, or none) and then reading the city label, the area rows, toasts, the share dialog and
 * the clipboard. Every check polls with waitFor or reads after the helper has opened the screen,
 * since areas load asynchronously. Taps are preceded by sleeps past the screen's guard against
 * fast repeated taps; otherwise a tap is dropped and a fast-click toast shows instead. The share
 * tests also cover the poster's layout, the WeChat fallback and saving the picture to an album
 * installed by installAlbum.
 */
package com.teldatro.mysteryshopping.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.MarketSteps.marketAt
import com.teldatro.mysteryshopping.MarketSteps.openHome
import com.teldatro.mysteryshopping.MarketSteps.placeAt
import com.teldatro.mysteryshopping.MarketSteps.rowOf
import com.teldatro.mysteryshopping.MarketSteps.installAlbum
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.task.RecommendAdapter
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J13, J18, J19: the market tab of HomeActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class FragmentHomeTest : AppTest() {

    /**
     * Casts to RecommendViewHolder to reach its viewBinding; the cast fails if the row's holder is
     * of another type.
     */
    private fun row(home: HomeActivity, position: Int) =
        rowOf(home.findViewById(R.id.recyclerview), position) as RecommendAdapter.RecommendViewHolder

    @Test
    fun marketListsTheAreasNearThePositionNearestFirst() {
        val home = marketAt(30.2590, 120.1310) // by the West Lake, Hangzhou
        assertEquals("杭州市", home.findViewById<TextView>(R.id.tvCity).text.toString())
        // Three areas near that position, nearest first, so row 0 is the closest and row 2 the
        // farthest.
        assertEquals(3, home.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        val first = row(home, 0).viewBinding
        assertEquals("西湖区", first.tvArea.text.toString())
        assertEquals("20", first.tvRecommend.text.toString())
        assertTrue(first.tvDistance.text.endsWith("m"))
        // 1200 places left in 滨江区, the farthest: shown with "+"
        assertEquals(View.VISIBLE, row(home, 2).viewBinding.tvMore.visibility)
        // The nearest area has fewer places (20), so it shows no "+".
        assertEquals(View.GONE, first.tvMore.visibility)
    }

    @Test
    fun laterLaunchWithConsentAndPermissionListsTheAreasNearby() {
        placeAt(30.2590, 120.1310)
        MMKV.defaultMMKV().encode("IS_FIRST_IN", false)
        // With these flags set before launch, the splash is expected to start the home screen,
        // whose intent the next line takes from the splash's shadow.
        MMKV.defaultMMKV().encode("IS_CONFIRM_PRIVACY_AGREEMENT", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitFor { (home.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount ?: 0) > 0 }
        assertEquals("西湖区", row(home, 0).viewBinding.tvArea.text.toString())
    }

    @Test
    fun aPositionThatCannotBeHadShowsItsMessage() {
        // A null position means no location can be had, so the list must stay empty and the retry
        // message must be the toast.
        placeAt(null, null)
        val home = openHome()
        waitFor { lastToast() != null }
        assertEquals(home.getString(R.string.str_location_failure_retry), lastToast())
        assertEquals(0, home.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
    }

    @Test
    fun sharePosterOffersWeChatAndSavesToTheAlbum() {
        val album = installAlbum()
        loginAs("shopper01")
        val home = marketAt(30.2590, 120.1310)
        Thread.sleep(650) // past the double-tap guard of the earlier taps
        home.findViewById<View>(R.id.tvShare).performClick()
        // The second tap 50 ms after the first falls inside the guard, so it only shows the
        // fast-click toast while the first tap still opens the dialog.
        Thread.sleep(50)
        home.findViewById<View>(R.id.tvShare).performClick()
        assertEquals(home.getString(R.string.str_fast_click), lastToast())
        waitFor { home.supportFragmentManager.findFragmentByTag("SHARE_DIALOG")?.view != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("SHARE_DIALOG")!!.requireView()
        // 3 shops in Hangzhou, 1221 places, best reward 60
        assertEquals("杭州市", dialog.findViewById<TextView>(R.id.tv_city).text.toString())
        // The description is formatted from the same resource with the place count 1221 and the
        // best reward "60".
        assertEquals(home.getString(R.string.str_share_city_desc, 1221, "60"),
            dialog.findViewById<TextView>(R.id.tv_share_city_desc).text.toString())
        // the picture is drawn from rl: it holds the poster's views, not the buttons
        val poster = dialog.findViewById<View>(R.id.rl)
        for (id in listOf(R.id.iv_top_bg, R.id.recyclerview, R.id.tv_city, R.id.tv_invite_code, R.id.tv_share_city_desc)) {
            assertTrue(poster.findViewById<View>(id) != null)
        }
        // The WeChat button lies outside rl, so it is not drawn into the saved picture.
        assertEquals(null, poster.findViewById<View>(R.id.tv_wechat))
        dialog.findViewById<View>(R.id.tv_wechat).performClick()
        // No WeChat app is installed in the test environment, so the tap only shows the install
        // message.
        assertEquals(home.getString(R.string.your_phone_does_not_install_wechat), lastToast())
        dialog.findViewById<View>(R.id.tv_download).performClick()
        // The download tap writes exactly one file into the album, and the toast quotes that
        // file's absolute path.
        val saved = album.files.single()
        assertEquals(home.getString(R.string.str_share_pic_save_to_album, saved.absolutePath), lastToast())
        assertTrue(saved.length() > 0)
    }

    @Test
    fun shareWhereNoPlacesAreLeftOnlySaysSo() {
        loginAs("shopper01")
        placeAt(29.8690, 121.5440) // Ningbo: no areas
        val home = openHome()
        waitFor { home.findViewById<TextView>(R.id.tvCity).text.toString() == "宁波市" }
        Thread.sleep(650)
        home.findViewById<View>(R.id.tvShare).performClick()
        waitFor { lastToast() == home.getString(R.string.str_current_location_no_have_task) }
        // The tap only shows a toast, and no share dialog is added.
        assertTrue(home.supportFragmentManager.findFragmentByTag("SHARE_DIALOG") == null)
        // and the list shows its empty state
        waitFor { home.findViewById<View>(R.id.stateview).visibility == View.VISIBLE }
    }

    @Test
    fun copyInviteCodePutsItOnTheClipboard() {
        loginAs("shopper01")
        val home = marketAt(30.2590, 120.1310)
        Thread.sleep(650)
        home.findViewById<View>(R.id.llCopyInviteCode).performClick()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must equal the invite code shown on screen, not a separately
        // stored value.
        assertEquals(home.findViewById<TextView>(R.id.tvInviteCode).text.toString(),
            clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(home.getString(R.string.already_copy), lastToast())
    }
}
