/*
 * Robolectric tests of RegionTaskActivity reached from HomeActivity's market list at fixed
 * coordinates, with the city table emptied before each test. The tests cover signing up and
 * cancelling against a district's places, the last place being taken by another user, and a
 * logged-out user being sent through the login dialog. They also cover picking a district without
 * shops via SelectRegionActivity. Sign-ups live in the backend, so opening the area again shows
 * the count another session or an earlier tap left.
 */
package com.teldatro.mysteryshopping.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.MarketSteps.emptyCityTable
import com.teldatro.mysteryshopping.MarketSteps.marketAt
import com.teldatro.mysteryshopping.MarketSteps.tapRow
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J15, J16: a business area's shops, sign-up and cancel, picking a district. */
@RunWith(RobolectricTestRunner::class)
class RegionTaskActivityTest : AppTest() {

    /**
     * Runs before every test so each one starts with an empty city table.
     */
    @Before
    fun freshInstall() = emptyCityTable()

    /**
     * Set only by areaIntent, so any use before that throws.
     */
    private lateinit var home: HomeActivity

    /** Market by the West Lake; row 0 is 西湖区 (20 places), row 1 下城区 (1 place). */
    private fun areaIntent(row: Int): Intent {
        // These coordinates give a market whose rows are the two districts described above. The !!
        // fails if tapping the row started no activity.
        home = marketAt(30.2590, 120.1310)
        return tapRow(home, home.findViewById(R.id.recyclerview), row)!!
    }

    private fun open(intent: Intent): RegionTaskActivity {
        val area = Robolectric.buildActivity(RegionTaskActivity::class.java, intent).setup().get()
        // Waits for both the region name and at least one shop. A district without shops would
        // never pass, so the empty-state test updates its open page instead of calling open.
        waitFor { area.findViewById<TextView>(R.id.tvRegion).text.isNotEmpty() && area.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount > 0 }
        return area
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun tapBottom(area: Activity) {
        // 650 ms keeps each tap clear of the repeat-click window.
        Thread.sleep(650)
        area.findViewById<View>(R.id.tvBottomClick).performClick()
    }

    @Test
    fun signUpThenCancelCountsAgainstThePlaces() {
        loginAs("shopper01")
        val intent = areaIntent(0)
        assertEquals("330106", intent.getStringExtra("REGION_CODE"))
        val area = open(intent)
        assertEquals("西湖区", text(area, R.id.tvRegion))
        // Place counts show as text: 20 before any sign-up here.
        assertEquals("20", text(area, R.id.tvResidue))
        assertEquals(2, area.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        assertEquals(area.getString(R.string.str_sign_up_right_now), text(area, R.id.tvBottomClick))

        tapBottom(area)
        waitFor { lastToast() == area.getString(R.string.str_sign_up_success) }
        assertEquals(area.getString(R.string.str_cancel_sign_up), text(area, R.id.tvBottomClick))
        // A sign-up sets RESULT_OK on the area page.
        assertEquals(Activity.RESULT_OK, shadowOf(area).resultCode)
        // the backend holds the sign-up: the area opened again shows one place less and the flag
        val again = open(intent)
        assertEquals("19", text(again, R.id.tvResidue))
        assertEquals(again.getString(R.string.str_cancel_sign_up), text(again, R.id.tvBottomClick))

        tapBottom(again)
        waitFor { lastToast() == again.getString(R.string.str_cancel_sign_up) }
        assertEquals(again.getString(R.string.str_sign_up_right_now), text(again, R.id.tvBottomClick))
        // Cancelling returns the place: 20 again on a fresh open.
        assertEquals("20", text(open(intent), R.id.tvResidue))
    }

    @Test
    fun theLastPlaceTakenLeavesNoneForOthers() {
        // shopper02 takes the only place in row 1, leaving 0 for shopper01 below.
        loginAs("shopper02")
        val intent = areaIntent(1)
        val area = open(intent)
        assertEquals("下城区", text(area, R.id.tvRegion))
        tapBottom(area)
        waitFor { lastToast() == area.getString(R.string.str_sign_up_success) }

        loginAs("shopper01")
        val other = open(intent)
        assertEquals("0", text(other, R.id.tvResidue))
        tapBottom(other)
        // The backend's refusal for a full area; the button keeps its sign-up label.
        waitFor { lastToast() == "该商圈名额已满" }
        assertEquals(other.getString(R.string.str_sign_up_right_now), text(other, R.id.tvBottomClick))
    }

    @Test
    fun loggedOutSignUpOrShopAsksToLogIn() {
        // No loginAs here, so the area is opened logged out.
        val area = open(areaIntent(0))
        tapBottom(area)
        waitFor { area.supportFragmentManager.findFragmentByTag("GO_LOGIN_DIALOG")?.view != null }
        val dialog = area.supportFragmentManager.findFragmentByTag("GO_LOGIN_DIALOG")!!
        assertEquals(area.getString(R.string.str_login_tips), dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        // Waits for the cancel to remove the dialog before the shop-row tap shows it again.
        waitFor { area.supportFragmentManager.findFragmentByTag("GO_LOGIN_DIALOG") == null }

        // a shop row too
        val shopTap = tapRow(area, area.findViewById(R.id.recyclerview), 0)
        // tapRow gives null when the tap started no activity; here the login dialog shows instead.
        assertEquals(null, shopTap)
        waitFor { area.supportFragmentManager.findFragmentByTag("GO_LOGIN_DIALOG")?.view != null }
        area.supportFragmentManager.findFragmentByTag("GO_LOGIN_DIALOG")!!.requireView().findViewById<View>(R.id.tv_sure).performClick()
        val login = shadowOf(area).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("GO_LOGIN_DIALOG", false))
    }

    @Test
    fun pickADistrictWithoutShopsShowsTheEmptyState() {
        val area = open(areaIntent(0))
        // the located city (AMap code 0571) is looked up by name in the city table, which the
        // app filled when it started: the districts of 杭州市 are offered
        settle()
        // 650 ms clears the repeat-click window before the region tap.
        Thread.sleep(650)
        area.findViewById<View>(R.id.tvRegion).performClick()
        waitFor { shadowOf(area).peekNextStartedActivity() != null }
        val request = shadowOf(area).nextStartedActivity
        assertEquals(SelectRegionActivity::class.java.name, request.component!!.className)
        // The picker gets the code of the city that matches the located city's name in the table.
        assertEquals("330100", request.getStringExtra("CITY_CODE"))
        val regions = Robolectric.buildActivity(SelectRegionActivity::class.java, request).setup().get()
        val list = regions.findViewById<RecyclerView>(R.id.recycleview)
        // Waits for all five districts to load before tapping row 4.
        waitFor { list.adapter!!.itemCount == 5 }
        tapRow(regions, list, 4) // 萧山区
        // Picking a row puts its region code in SelectRegionActivity's result intent.
        assertEquals("330109", shadowOf(regions).resultIntent.getStringExtra("REGION_CODE"))

        // Feeds the picker's result back to the same area page, as a return from
        // SelectRegionActivity would.
        shadowOf(area).receiveResult(request, Activity.RESULT_OK, shadowOf(regions).resultIntent)
        // The list empties, the count reads 0, the empty state shows and the sign-up button is
        // hidden.
        waitFor { area.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 0 }
        assertEquals("萧山区", text(area, R.id.tvRegion))
        assertEquals("0", text(area, R.id.tvResidue))
        assertEquals(View.VISIBLE, area.findViewById<View>(R.id.stateview).visibility)
        assertEquals(View.GONE, area.findViewById<View>(R.id.tvBottomClick).visibility)
    }
}
