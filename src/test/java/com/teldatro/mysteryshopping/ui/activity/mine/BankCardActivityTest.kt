/*
 * Checks the payout account screen opened from the mine tab. A bound account can be chosen, which
 * finishes the screen and records a status per user id in the backend. A stored card number is
 * shown in groups of four. A card that is not yet bound is refused with a toast. Backend data is
 * read and changed through MineRoutes.data inside a synchronized block on StandInBackend.state.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.teldatro.backend.MineRoutes
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J39: choosing the payout account. */
@RunWith(RobolectricTestRunner::class)
class BankCardActivityTest : AppTest() {

    @Test
    fun aBoundAlipayAccountIsChosen() {
        loginAs("shopper02")
        val (home, mine) = MineScreens.openMine(this)
        val screen = MineScreens.open(home, mine.requireView(), R.id.ll_bank_card, BankCardActivity::class.java)
        // The card number is filled asynchronously, so the grouped text showing up means the load
        // is done.
        MineScreens.await(this) { screen.findViewById<TextView>(R.id.tv_bank_card_num).text.toString() == "6222 0202 0011 2233 446" }
        assertEquals("zhangmin@example.com", screen.findViewById<TextView>(R.id.tv_bind).text.toString())
        // Choosing this account must record status 1 for user 1002 and finish with RESULT_OK.
        MineScreens.click(screen.findViewById<View>(R.id.ll_ali_pay))
        MineScreens.await(this) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(1, synchronized(StandInBackend.state) { MineRoutes.data(StandInBackend.state).payStatus[1002] })
    }

    @Test
    fun aFifteenDigitCardIsShownInGroups() {
        loginAs("shopper02")
        // Overwrites user 1002's stored card number before the screen opens, so the screen loads
        // the 15-digit value.
        synchronized(StandInBackend.state) { MineRoutes.data(StandInBackend.state).bank[1002]!!.addProperty("cardNumber", "622202020011223") }
        val (home, mine) = MineScreens.openMine(this)
        val screen = MineScreens.open(home, mine.requireView(), R.id.ll_bank_card, BankCardActivity::class.java)
        // Grouping by four from the left leaves a short last group: 622202020011223 shows as 6222
        // 0202 0011 223. trim drops any space around the shown text before comparing.
        MineScreens.await(this) { screen.findViewById<TextView>(R.id.tv_bank_card_num).text.toString().trim() == "6222 0202 0011 223" }
    }

    @Test
    fun anUnboundBankCardCannotBeChosen() {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val screen = MineScreens.open(home, mine.requireView(), R.id.ll_bank_card, BankCardActivity::class.java)
        // User 1001 has no bound card, so the name row shows the prompt to bind one.
        MineScreens.await(this) { screen.findViewById<TextView>(R.id.tv_bank_name).text.toString() == screen.getString(R.string.srt_click_auth_bank_card) }
        MineScreens.click(screen.findViewById<View>(R.id.ll_bank_card))
        assertTrue(MineScreens.toasts().contains(screen.getString(R.string.srt_plz_auth_bank_card)))
        // The refused tap leaves no pay status for user 1001.
        assertNull(synchronized(StandInBackend.state) { MineRoutes.data(StandInBackend.state).payStatus[1001] })
    }
}
