/*
 * Opens the credit centre from the mine tab for two users and reads the screens' adapters
 * directly, checking their current lists rather than drawn rows. The first user has a score
 * history, and both the bars and the monthly detail screen are checked. The second user has no
 * history but still gets a full set of bars.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.CreditDifferDetailAdapter
import com.teldatro.mysteryshopping.adapter.CreditScoreAdapter
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J41: the credit centre and its history. */
@RunWith(RobolectricTestRunner::class)
class CreditActivityTest : AppTest() {

    @Test
    fun scoreCurveAndHistoryAreShown() {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val credit = MineScreens.open(home, mine.requireView(), R.id.tv_credit, CreditActivity::class.java)
        // The score list is bound to a CreditScoreAdapter; a non-zero item count is the sign that
        // the data arrived.
        val bars = credit.findViewById<RecyclerView>(R.id.recyclerView).adapter as CreditScoreAdapter
        MineScreens.await(this) { bars.itemCount > 0 }
        assertEquals("80", credit.findViewById<TextView>(R.id.tv_my_credit).text.toString())
        assertEquals("信用良好", credit.findViewById<TextView>(R.id.tv_credit_type).text.toString())
        // A score of 80 gets the 信用良好 label and the third tips string.
        assertEquals(credit.getString(R.string.str_credit_tips_3), credit.findViewById<TextView>(R.id.tv_credit_tips).text.toString())
        // the score after each change, oldest first
        assertEquals(listOf("80", "75", "80"), bars.currentList.map { it.creditScore })

        // The detail link sits in the credit screen's own view tree, so the decor view is passed
        // instead of a fragment view.
        val detail = MineScreens.open(credit, credit.window.decorView, R.id.tv_credit_detail, CreditDetailActivity::class.java)
        val months = detail.findViewById<RecyclerView>(R.id.recycleview).adapter as CreditDifferDetailAdapter
        MineScreens.await(this) { months.itemCount > 0 }
        // Months run newest first, the reverse of the bars.
        assertEquals(listOf("2026年11月", "2026年10月"), months.currentList.map { it.date })
        // The newest month holds two score changes.
        assertEquals(2, months.currentList[0].creditDetailVos.size)
    }

    @Test
    fun aUserWithoutHistoryGetsEmptyBars() {
        loginAs("shopper02")
        val (home, mine) = MineScreens.openMine(this)
        val credit = MineScreens.open(home, mine.requireView(), R.id.tv_credit, CreditActivity::class.java)
        val bars = credit.findViewById<RecyclerView>(R.id.recyclerView).adapter as CreditScoreAdapter
        MineScreens.await(this) { bars.itemCount > 0 }
        assertEquals("92", credit.findViewById<TextView>(R.id.tv_my_credit).text.toString())
        // Even with no score changes, the list holds 14 bars.
        assertEquals(14, bars.itemCount)
    }
}
