/*
 * Opens the earnings detail for shopper02 through the mine tab's verify entry. The monthly list is
 * read from the adapter: the month labels newest first, and the first month's total as text.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.EarningsDetailAdapter
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J40: a verified user's earnings, by month. */
@RunWith(RobolectricTestRunner::class)
class EarningsDetailActivityTest : AppTest() {

    @Test
    fun earningsAreListedByMonthNewestFirst() {
        loginAs("shopper02")
        val (home, mine) = MineScreens.openMine(this)
        val screen = MineScreens.open(home, mine.requireView(), R.id.tv_authentication_right_now, EarningsDetailActivity::class.java)
        val adapter = screen.findViewById<RecyclerView>(R.id.recycleview).adapter as EarningsDetailAdapter
        // The wait ends once the adapter has any month, which means the load is done.
        MineScreens.await(this) { adapter.currentList.isNotEmpty() }
        assertEquals(listOf("2026-11", "2026-09"), adapter.currentList.map { it.dateConversion })
        // The total is kept as a string, so the comparison is against "85" and not a number.
        assertEquals("85", adapter.currentList[0].everyMonthSum)
    }
}
