/*
 * Drives the city picker end to end under Robolectric. The market screen's city bar tap is
 * captured as an intent, and that intent builds the picker, whose list is loaded, filtered by
 * search and tapped. The picker's result is then handed back to the market screen, which must
 * switch city. A second test builds the Room city database twice on one file name to check that a
 * stored version number survives reopening.
 */
package com.teldatro.mysteryshopping.ui.activity.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.teldatro.lib_db.database.CityDatabase
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.MarketSteps.emptyCityTable
import com.teldatro.mysteryshopping.MarketSteps.marketAt
import com.teldatro.mysteryshopping.MarketSteps.rowOf
import com.teldatro.mysteryshopping.MarketSteps.tapRow
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.CityAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: pick a city from the market's city bar. */
@RunWith(RobolectricTestRunner::class)
class SelectCityActivityTest : AppTest() {

    /**
     * Runs before each test, so the picker has to load its cities rather than reuse rows an
     * earlier test stored.
     */
    @Before
    fun freshInstall() = emptyCityTable()

    /**
     * Reads the name shown in one row of the list; the cast fails if the holder at that position
     * is not a CityAdapter.RegionHolder.
     */
    private fun name(list: RecyclerView, position: Int) =
        (rowOf(list, position) as CityAdapter.RegionHolder).viewBinding.tvName.text.toString()

    @Test
    fun pickACityBySearchAndTheMarketFollowsIt() {
        val home = marketAt(30.2590, 120.1310)
        // Waits past the 600 ms tap guard that PushAliasTest describes, so this click is not
        // dropped as a repeat of an earlier tap.
        Thread.sleep(650)
        home.findViewById<View>(R.id.ll_select_area).performClick()
        // The click only records the start under Robolectric. The picker is built by hand from the
        // recorded intent, and the same request is needed again for receiveResult.
        val request = shadowOf(home).nextStartedActivity
        val pick = Robolectric.buildActivity(SelectCityActivity::class.java, request).setup().get()
        val list = pick.findViewById<RecyclerView>(R.id.recycleview)
        // the empty table is filled from home/getXzqhCity, in pinyin order
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("北京", "杭州", "宁波", "上海"), (0..3).map { name(list, it) })
        // Typing one character narrows four rows to one, so the filter matches on the shown name.
        pick.findViewById<EditText>(R.id.et_search).setText("宁")
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals("宁波", name(list, 0))

        tapRow(pick, list, 0)
        // A row tap finishes the picker with RESULT_OK and an intent carrying the city code and
        // the full name, which is longer than the name shown in the list.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        val result = shadowOf(pick).resultIntent
        assertEquals("330200", result.getStringExtra("CITY_CODE"))
        assertEquals("宁波市", result.getStringExtra("CITY_FULL_NAME"))

        // back on the market: Ningbo has no business areas, so the list shows its empty state
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result)
        val areas = home.findViewById<RecyclerView>(R.id.recyclerview)
        // Both conditions are awaited together because the area list and the state view change
        // after the result arrives, not during receiveResult.
        waitFor { areas.adapter!!.itemCount == 0 && home.findViewById<View>(R.id.stateview).visibility == View.VISIBLE }
        // The city bar shows the short name, not the full name from the result.
        assertEquals("宁波", home.findViewById<TextView>(R.id.tvCity).text.toString())
    }

    @Test
    fun aCityDatabaseStoredAtItsDeclaredVersionOpens() {
        // A local function, so each call builds a new database instance on the same stored file.
        fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CityDatabase::class.java, "StoredCityDatabase").build()
        // a city database stored at version 3, the version that CityDatabase declares
        open().apply { openHelper.writableDatabase.version = 3; close() }
        // The second instance reads the version from the file, so the 3 written before close must
        // come back.
        assertEquals(3, open().openHelper.writableDatabase.version)
    }
}
